package com.talvaria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvaria.server.AppServer;
import com.talvaria.util.UrlPartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the server stand-in on loopback with the app pointed at it, and the app's
 * singletons (which keep the first Context they see) forgotten between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
		UrlPartPath.baseURL = server.baseUrl();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		forgetSingletons(new File("target/classes/com/talvaria"), "com.talvaria");
	}

	/** Clears each static field of the app's classes that holds instances or caches of them. */
	private void forgetSingletons(File dir, String pkg) throws Exception {
		for (File f : dir.listFiles()) {
			String name = pkg + "." + f.getName().replace(".class", "");
			if (f.isDirectory()) {
				forgetSingletons(f, name);
			} else if (f.getName().endsWith(".class") && !name.contains("R$")) {
				for (Field field : Class.forName(name, false, getClass().getClassLoader()).getDeclaredFields()) {
					int m = field.getModifiers();
					if (!Modifier.isStatic(m) || field.getType().isPrimitive() || field.getType() == String.class) continue;
					field.setAccessible(true);
					if (field.getType() == field.getDeclaringClass() && !Modifier.isFinal(m)) {
						field.set(null, null);
					} else if (Map.class.isAssignableFrom(field.getType()) && field.get(null) != null) {
						((Map<?, ?>) field.get(null)).clear();
					}
				}
			}
		}
	}

	/** Runs the main looper until the condition holds: the server's answers arrive through it. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

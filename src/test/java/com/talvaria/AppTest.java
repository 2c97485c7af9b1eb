package com.talvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.certification.utils.Constants;
import com.talvaria.activity.LoginActivity;
import com.talvaria.activity.MainActivity;
import com.talvaria.activity.RegistActivity;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.server.AppServer;
import com.talvaria.server.PluginGateway;
import com.talvaria.server.SinaGateway;
import com.talvaria.util.UrlPartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the server stand-in on loopback with the app, the Sina pay classes and the
 * certification plug-in pointed at it, and the app's singletons (which keep the first Context they
 * see) forgotten between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
		UrlPartPath.baseURL = server.baseUrl();
		SinaUrlPartPath.TestMemeberBaseURL = server.baseUrl() + SinaGateway.PATH;
		Constants.baseUrl = server.baseUrl() + PluginGateway.PATH;
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		PluginGateway.paid = false;
		forgetSingletons(new File("target/classes/com/talvaria"), "com.talvaria");
		forgetSingletons(new File("target/classes/com/easemob"), "com.easemob");
	}

	/** Clears each static field of the app's (and the chat stand-in's) classes that holds instances or caches of them. */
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

	protected static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app as the launcher does and gives the screen MainActivity opens. */
	protected static Class<?> launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		return classOf(shadowOf(main).getNextStartedActivity());
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** RegistActivity filled in for this phone with the SMS code the server sent; not yet sent. */
	protected RegistActivity registForm(String phone, String password) throws Exception {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(regist, R.id.et_phoneNum, phone);
		regist.findViewById(R.id.tv_get_captcha).performClick();
		waitFor(() -> server.lastCode(phone) != null);
		type(regist, R.id.et_username, "投资新人");
		type(regist, R.id.et_password, password);
		type(regist, R.id.et_pwd_confirm, password);
		type(regist, R.id.et_captcha, server.lastCode(phone));
		((CheckBox) regist.findViewById(R.id.cb_rigist_agree)).setChecked(true);
		((CheckBox) regist.findViewById(R.id.cb_lisk_agree)).setChecked(true);
		return regist;
	}

	protected LoginActivity login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, phone);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** Signs this phone up and logs it in through the app's screens. */
	protected void logIn(String phone, String password) throws Exception {
		RegistActivity regist = registForm(phone, password);
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(regist::isFinishing);
		LoginActivity login = login(phone, password);
		waitFor(login::isFinishing);
	}

	/** logIn, then forgets the screens that opened on the way. */
	protected void signIn(String phone, String password) throws Exception {
		logIn(phone, password);
		drainStarted();
	}

	/** Forgets the screens started so far (the record is the whole app's, not one activity's). */
	protected static void drainStarted() {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}

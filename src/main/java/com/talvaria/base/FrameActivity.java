/*
 * Base activity that shows whole fragments in the fragment_container view, one at a time, and
 * offers helpers to remove the window title. Subclasses must call initBeforeCreate before content
 * is set, or call initWindow.
 */
package com.talvaria.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.talvaria.R;

/**
 * 所有页面的基类：在布局的fragment_container中打开Fragment
 */
public class FrameActivity extends FragmentActivity {

	/** 打开Fragment时的切换动画 */
	public enum AnimType {
		DISABLE
	}

	/** 在super.onCreate之前调用：页面使用自己的标题栏，去掉窗口标题 */
	protected void initBeforeCreate() {
		// requestWindowFeature has to run before any content is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 同initBeforeCreate；在super.onCreate之后（已有内容视图）调用时不再改窗口 */
	protected void initWindow() {
		// peekDecorView stays null until the decor exists, so the title is only requested while
		// that is still allowed.
		if (getWindow().peekDecorView() == null) initBeforeCreate();
	}

	public void openFragment(Class<? extends Fragment> fragmentClass, Bundle args,
			String tag, boolean addToBackStack, AnimType animType) {
		// Fragment.instantiate builds the fragment through its public no-argument constructor and
		// attaches args as its arguments.
		Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace removes whatever fragment is in the container before adding the new one.
		ft.replace(R.id.fragment_container, fragment, tag);
		if (addToBackStack) {
			// The tag also names the back-stack entry, so it can later be popped by name.
			ft.addToBackStack(tag);
		}
		// commit runs later, not at once, and throws if it is called after the activity has saved
		// its state.
		ft.commit();
	}
}

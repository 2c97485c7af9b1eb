/*
 * Helper that an activity holds to share navigation, dialog and support ActionBar code: it starts
 * other activities with a fade transition, hands fragment opening to FrameActivity, offers a
 * network-error dialog and an app launcher, and sets the ActionBar title, icon, background and
 * custom-view option. The methods that open screens or show dialogs read mActivity, so the helper
 * has to be built through the Activity overload. The theme hooks are empty and run after the bar
 * and menu are set up.
 */
package com.talvaria.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.util.CustomAlertDialogBuilder;

/**
 * Activity辅助类，完成常见的检测、Toast显示，添加功能只要在本类中添加函数即可方便调用
 * 
 */

public class ActivityHelper {

	// 目前实际只用到了Activity
	private Context mContext;
	
	private Activity mActivity;
	/**
	 * Created with the helper, so its toasts run on the Looper of the thread that built the
	 * helper; each message's what is read as a string resource id.
	 */
	private ShowToastHandler showToastHandler = new ShowToastHandler();

	public interface OnClickActionBarListener {
		public boolean onClickLogo(View view);

		public boolean onClickSearchButton(View view);

		public void onClickShareButton(View view);

		public void onClickAboutButton(View view);
	}

	protected ActivityHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Sets only mContext and leaves mActivity null; overloads are chosen by static type, so an
	 * Activity passed as a Context lands here.
	 */
	protected ActivityHelper(Context context) {
		mContext = context;
	}

	public static ActivityHelper createInstance(Activity activity) {
		return new ActivityHelper(activity);
	}

	public static ActivityHelper createInstance(Context context) {
		return new ActivityHelper(context);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the Menu key as handled, so the activity does no default menu
		// handling for it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		}
		return false;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press on Back is consumed and routed to goHome instead of the normal back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
			return true;
		}

		return false;
	}
	
	public void setupHomeActivity(){
		
	}
	
	public void setupSubActivity(){
		
	}
	

	public void goHome() {
		// 判断是不是主Activity
		if (mActivity instanceof FrameActivity) {
			
		}
	}

	public void goToTarget(Class<?> targetClass, boolean clearTop,
			boolean finish, Intent intentInput, boolean filt) {
		try {
			// With filt set, nothing happens when the current activity is already an instance of
			// targetClass, so the same screen is not stacked twice.
			if (!filt || !targetClass.isInstance(mActivity)) {
				Intent intent = new Intent(mActivity, targetClass);
				// setFlags replaces any flags and NEW_TASK is then added, so clearTop yields
				// CLEAR_TOP|NEW_TASK and otherwise only NEW_TASK is set.
				if (clearTop)
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				if (intentInput != null) {
					// Copies the extras of intentInput into the new intent; intentInput's
					// component and flags are not used.
					intent.putExtras(intentInput);
				}
				mActivity.startActivity(intent);
				// The transition override must follow startActivity to apply to this launch;
				// finish comes after, once the next screen has been requested.
				mActivity.overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				if (finish)
					mActivity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goToTarget(Class<?> targetClass, boolean clearTop,
			boolean finish, Intent intentInput) {

		// Defaults filt to true, so a request to open the screen already showing is ignored.
		goToTarget(targetClass, clearTop, finish, intentInput, true);
	}

	public void openFragment(Class<? extends Fragment> class1, Bundle args,
			String tag, boolean addToBackStack, FrameActivity.AnimType animType) {

		// Precondition: mActivity must be a FrameActivity, or the cast throws ClassCastException.
		FrameActivity frameActivity = ((FrameActivity) mActivity);
		frameActivity.openFragment(class1, args, tag, addToBackStack,
				animType);
	}

	public void showNetworkExceptionDialog() {

		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(
				mActivity);
		// Not cancelable, so the user must pick a button, and both choices finish the activity:
		// Check opens Wi-Fi settings first, Exit just closes.
		builder.setTitle(mActivity.getString(R.string.Notify))
				.setMessage(mActivity.getResources().getString(R.string.Network_Error))
				.setCancelable(false)
				.setPositiveButton(mActivity.getResources().getString(R.string.Check),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(
										Settings.ACTION_WIFI_SETTINGS);
								mActivity.startActivity(intent);
								mActivity.finish();
							}
						})

				.setNegativeButton(mActivity.getResources().getString(R.string.Exit),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								mActivity.finish();
							}
						}).show();
	}

	public void doLaunchApplication(String strPackagePath) {
		try {
			if ((strPackagePath == null) || (strPackagePath.length() == 0))
				return;

			PackageManager pm = mActivity.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(strPackagePath);
			// getLaunchIntentForPackage gives null when the package is not installed or has no
			// launcher activity, which is reported with a short toast.
			if (intent == null) {
				Toast.makeText(
						mActivity,
						mActivity.getResources().getString(
								R.string.Local_app_not_found), Toast.LENGTH_SHORT).show();
				return;
			}
			mActivity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public boolean onCreateOptionsMenu(AppCompatActivity activity, Menu menu,
			boolean showShare, boolean showSearch) {

		MenuInflater menuInflater = activity.getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		setupActionBarThemePart2(activity, menu, showShare);

		return true;
	}

	public boolean onOptionsItemSelected(BaseActivity baseActivity,
			MenuItem item) {

		boolean processed = true;
		switch (item.getItemId()) {
		case android.R.id.home:

			FragmentManager fm = baseActivity.getSupportFragmentManager();
			// Home pops one fragment off the back stack when there is one and then reports false;
			// every other item reports true.
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStackImmediate();
			}
			processed = false;
			break;
		default:
			processed = true;

		}
		return processed;
	}

	public android.support.v7.app.ActionBar setupActionBar(
			AppCompatActivity activity, String title) {

		return setupActionBar(activity, 0, title, false);
	}

	public android.support.v7.app.ActionBar setupActionBar(
			AppCompatActivity activity, int resource_id, String title) {

		return setupActionBar(activity, resource_id, title, false);
	}

	public android.support.v7.app.ActionBar setupActionBar(
			AppCompatActivity activity, int resource_id, String title,
			boolean useOfficialLogo) {

		return setupActionBar(activity, resource_id, title, useOfficialLogo,
				false);

	}

	public android.support.v7.app.ActionBar setupActionBar(
			AppCompatActivity activity, int resource_id, String title,
			boolean useOfficialLogo, boolean customize) {
		ActionBar ab = activity.getSupportActionBar();

		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(title);
		ab.setDisplayShowCustomEnabled(false);

		// An id of 0 or below keeps the current icon.
		if (resource_id > 0) {
			ab.setIcon(resource_id);
		}
		if (customize) {
			// DISPLAY_SHOW_CUSTOM was just cleared by setDisplayShowCustomEnabled(false), so XOR
			// turns the bit on; the mask limits setDisplayOptions to that one bit.
			int newOptions = ab.getDisplayOptions()
					^ ActionBar.DISPLAY_SHOW_CUSTOM;
			ab.setDisplayOptions(newOptions, ActionBar.DISPLAY_SHOW_CUSTOM);
		}
		setupActionBarThemePart1(activity, ab, title, useOfficialLogo);

		return ab;
	}

	public void setDisplayHomeAsUpEnabled(Activity activity, boolean isUp) {
		ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(isUp);
	}

	public void setupActionBarBackground(AppCompatActivity activity,
			int resource_id) {
		ActionBar ab = activity.getSupportActionBar();

		// Decodes the resource to a bitmap and wraps it with the activity's resources so the
		// drawable uses the screen density.
		ab.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
				BitmapFactory.decodeResource(activity.getResources(),
						resource_id)));

	}

	public void setupActionBarThemePart1(Context context, ActionBar ab,
			String title, boolean useOfficialLogo) {
	}

	public void setupActionBarThemePart2(Context context, Menu menu,
			boolean showShare) {
	}

	public void setTitleName(AppCompatActivity activityHost, String title) {

		ActionBar ab = activityHost.getSupportActionBar();
		ab.setTitle(title);
	}
	
	private class ShowToastHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(mActivity, mActivity.getResources().getString(msg.what), Toast.LENGTH_LONG).show();
		}
	}
}

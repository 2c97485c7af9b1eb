/*
 * Base for settings screens whose rows are TextViews, each built from parallel arrays supplied by
 * the subclass: layout id, label, left icon, right icon and the activity to open. On every resume
 * it reloads the user's real-name and investor status, rebuilds all rows and makes itself their
 * click handler. A click starts the activity stored in the row's tag unless the status rules in
 * onClick stop it.
 */
package com.talvaria.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.activity.QualifiedInvestorActivity;
import com.talvaria.activity.RealNameAuthentication;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

public abstract class SettingActivityBase extends ActionBarBase implements
		View.OnClickListener {

	protected int realNameStatus = 0;
	protected int investorStatus = 0;
	protected int gestureStatus = 0;

	/**
	 * These arrays are indexed together by row, and each must be at least as long as mBtnLayoutIds
	 * or initBtnLayout throws.
	 */
	protected int[] mBtnLayoutIds;
	protected Class<?>[] mChildActivities;
	protected int[] mBtnTextIds;
	protected int[] mBtnIconIds;
	protected int[] mNextIconIds;

	@Override
	protected void onResume() {
		super.onResume();
		JSONParser factory = JSONParser.getInstance();

		User_InfoProto.User_Info userInfo = factory.getUserInfo(getApplicationContext());

		// Status codes other than 1 and 2 leave realNameStatus as it was, so a value set on an
		// earlier resume stays.
		if (userInfo.getUserRealNameStatus() == 1) {
			realNameStatus = 1;
		} else if (userInfo.getUserRealNameStatus() == 2) {
			realNameStatus = 2;
		}

		if (userInfo.getUserInvestorStatus() == 1) {
			investorStatus = 1;
		}

		// The subclass arrays are fetched before initView, which indexes all of them.
		mBtnLayoutIds = getBtnLayoutIds();
		mBtnTextIds = getBtnTextIds();
		mBtnIconIds = getBtnIconIds();
		mNextIconIds = getNextIconIds();
		mChildActivities = getChildActivities();
		initView();

	}

	protected abstract int[] getBtnLayoutIds();

	protected abstract int[] getBtnTextIds();

	protected abstract int[] getBtnIconIds();

	protected abstract int[] getNextIconIds();

	protected abstract Class<?>[] getChildActivities();

	private void initView() {
		for (int i = 0; i < mBtnLayoutIds.length; i++) {
			initBtnLayout(mBtnLayoutIds[i], i);
		}
	}

	private void initBtnLayout(int settingLayoutId, int pos) {
		TextView btn = (TextView) findViewById(settingLayoutId);
		btn.setText(getResources().getString(mBtnTextIds[pos]));
		Drawable doIcon = createBtnDrawable(mBtnIconIds[pos]);
		Drawable itemIcon = createBtnDrawable(mNextIconIds[pos]);
		btn.setCompoundDrawables(doIcon, null, itemIcon, null);
		btn.setTag(mChildActivities[pos]);
		btn.setOnClickListener(this);

	}

	private Drawable createBtnDrawable(int iconId) {
		Drawable result;
		// An icon id of 0 means no icon on that side; other icons get bounds from their minimum
		// size, which setCompoundDrawables needs in order to draw them.
		if (iconId == 0) {
			result = null;
		} else {
			result = getResources().getDrawable(iconId);
			result.setBounds(0, 0, result.getMinimumWidth(),
					result.getMinimumHeight());
		}
		return result;
	}

	@Override
	public void onClick(View v) {

		if (v.getTag() != null) {
			// The investor screen opens only when the user is not yet an investor and the
			// real-name status is non-zero.
			if ((Class<?>) v.getTag() == QualifiedInvestorActivity.class) {
				Log.d("SettingActivityBase",
						"== QualifiedInvestorActivity.class");
				if (investorStatus == 1) {
					return;
				}

				if (realNameStatus == 0) {
					Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();

					return;
				}

			} else if ((Class<?>) v.getTag() == RealNameAuthentication.class) {
				Log.d("SettingActivityBase", "== RealNameAuthentication.class");

				// The real-name screen is skipped once the status is 1 or 2.
				if (realNameStatus == 1 || realNameStatus == 2) {
					return;
				}

			}

			startActivity(new Intent(this, (Class<?>) v.getTag()));
		}
	}

}

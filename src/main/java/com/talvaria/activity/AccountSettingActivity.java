/*
 * Describes the account settings screen for SettingActivityBase. Six tables give each row its
 * layout, label, icon, trailing icon and target activity, and the overridden getters hand them
 * over. getNextIconIds sets the trailing icons of the first two rows from the inherited real-name
 * and investor status fields. onResume rebinds the share row so it opens ShareDialog with a
 * share-type extra.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

import com.talvaria.R;
import com.talvaria.base.SettingActivityBase;

public class AccountSettingActivity extends SettingActivityBase implements View.OnClickListener {
	/**
	 * All six arrays are kept in the same row order and length, so entry i in each belongs to the
	 * same row.
	 */
	private static final int[] LAYOUT_IDS = {
		R.id.layout_realnamea_uthentication,
		R.id.layout_investor_uthentication,
		R.id.layout_bind_card,
		R.id.layout_security_center,
		R.id.layout_nickname,
		R.id.layout_share
	};
	private static final int[] BTN_TEXT_IDS = {
		R.string.layout_realnamea_uthentication,
		R.string.layout_investor_uthentication,
		R.string.layout_bind_card,
		R.string.layout_security_center,
		R.string.layout_nickname,
		R.string.layout_share
	};
	private static final int[] BTN_ICON_IDS = {
		R.drawable.icon_realname_authentication,
		R.drawable.icon_investor_authentication,
		R.drawable.icon_bank_card,
		R.drawable.icon_safety,
		R.drawable.icon_nickname,
		R.drawable.icon_share
	};
	private static final int[] NEXT_ICON_IDS = {
		R.drawable.selector_setting_btn,
		R.drawable.selector_setting_btn,
		R.drawable.selector_setting_btn,
		R.drawable.selector_setting_btn,
		R.drawable.selector_setting_btn,
		R.drawable.selector_setting_btn
	};
	private static final Class<?>[] CHILD_ACTIVITIES = {
		RealNameAuthentication.class,
		QualifiedInvestorActivity.class,
		AddCardActivity.class,
		SafetyCenterActivity.class,
		ResetNickNameActivity.class,
		ShareDialog.class,
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, this listener replaces any click listener already on the share row,
		// so that row always opens ShareDialog with flag_share_type 2.
		View callBtn = findViewById(R.id.layout_share);
		
		callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSettingActivity.this, ShareDialog.class);
				intent.putExtra("flag_share_type", 2);
				startActivity(intent);
			}
		});

	}
	
	@Override
	protected int[] getBtnLayoutIds() {
		return LAYOUT_IDS;
	}
	@Override
	protected int[] getBtnTextIds() {
		return BTN_TEXT_IDS;
	}
	@Override
	protected int[] getBtnIconIds() {
		return BTN_ICON_IDS;
	}
	@Override
	protected int[] getNextIconIds() {
		// This is the static array itself, so the writes below persist across calls and instances.
		// Each branch rewrites both slot 0 and slot 1, so every call sets them afresh: real-name
		// status 1 gives the doing icon, 2 the done icon, anything else the normal selector.
		// Investor status 1 gives done.
		int[] nextIconIds = NEXT_ICON_IDS;
		if (realNameStatus == 1) {
			
			nextIconIds[0] = R.drawable.doing;
		}else if (realNameStatus == 2) {
			nextIconIds[0] = R.drawable.done;
		}else{
			nextIconIds[0] = R.drawable.selector_setting_btn;
		}
		if (investorStatus == 1) {
			nextIconIds[1] = R.drawable.done;
		}else{
			nextIconIds[1] = R.drawable.selector_setting_btn;
		}
		return nextIconIds;
	}
	@Override
	protected Class<?>[] getChildActivities() {
		return CHILD_ACTIVITIES;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_setting;
	}
	@Override
	protected String getActionBarTitle() {
		return "账户设置";
	}
}

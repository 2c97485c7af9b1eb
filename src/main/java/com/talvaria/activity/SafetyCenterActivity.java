/*
 * Supplies the two rows of the safety centre page, login password and gesture password, to
 * SettingActivityBase through the overridden getters, along with its layout and title.
 */
package com.talvaria.activity;

import android.view.View;

import com.talvaria.R;
import com.talvaria.base.SettingActivityBase;

/**
 *
 * @category 设置－－安全中心
 */

public class SafetyCenterActivity extends SettingActivityBase implements View.OnClickListener {

    /**
     * The five arrays line up by position. Index 0 pairs the input_password row with its text, its
     * reset icon and ResetPasswordActivity, and index 1 pairs the gesture row with
     * GestureCenterActivity. A new row needs an entry at the same index in every array.
     */
    private static final int[] LAYOUT_IDS = {R.id.input_password, R.id.gesture_password};
    private static final int[] BTN_TEXT_IDS = {R.string.input_password, R.string.gesture_password};
    private static final int[] BTN_ICON_IDS = {R.drawable.icon_reset_password, R.drawable.icon_gesture_reset_password};
    private static final int[] NEXT_ICON_IDS = {R.drawable.selector_setting_btn, R.drawable.selector_setting_btn};
    private static final Class<?>[] CHILD_ACTIVITIES = {ResetPasswordActivity.class, GestureCenterActivity.class};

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
        return NEXT_ICON_IDS;
    }

    @Override
    protected Class<?>[] getChildActivities() {
        return CHILD_ACTIVITIES;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_center;
    }

    @Override
    protected String getActionBarTitle() {
        return "安全中心";
    }
}

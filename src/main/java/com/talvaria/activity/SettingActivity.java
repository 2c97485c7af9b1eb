/*
 * Main settings page: five rows are described to SettingActivityBase through parallel arrays, and
 * this class handles the rows that need more than opening a child activity, plus the logout
 * button. About opens DarkViewActivity with a web view id, help opens ActivityHelpCenter, clear
 * cache opens a confirmation dialog activity, and customer service opens the phone dialer. Any
 * other click is passed to the base onClick. Logout calls LogoutIF and, on success, clears the
 * session through TalvaRiaHelper and restarts at LoginActivity in a new task.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.SettingActivityBase;
import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.framwork.httprequestif.LogoutIF;
import com.talvaria.util.NetWorkStatus;

/**
 * @category 设置－－所有设置项的地方
 */

public class SettingActivity extends SettingActivityBase implements View.OnClickListener {



    private static final int[] SETTING_LAYOUT_IDS = {R.id.layout_about,
            R.id.layout_help, R.id.layout_feedback, R.id.layout_clear_cache, R.id.layout_customer_service};
    private static final int[] SETTING_BTN_TEXT_IDS = {R.string.about, R.string.help_center,
            R.string.feedback, R.string.clear_cache, R.string.customer_service};
    private static final int[] SETTING_BTN_ICON_IDS = {R.drawable.icon_u, R.drawable.icon_help,
            R.drawable.icon_opinion, R.drawable.icon_clear, R.drawable.icon_consultation};
    /**
     * Only the feedback row has a child activity here. The rows at null positions are handled by
     * this class instead: about, help and clear cache in onClick, and customer service in
     * onResume.
     */
    private static final Class<?>[] CHILDACTIVITIES = {null, null, FeedBackActivity.class, null, null};
    private static final int[] SETTING_NEXT_ICON_IDS = {R.drawable.selector_setting_btn, R.drawable.selector_setting_btn,
            R.drawable.selector_setting_btn, R.drawable.selector_setting_btn, R.drawable.selector_setting_btn};

    private View btn_safe_exit;
    private View layout_help;
    private View layout_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btn_safe_exit = findViewById(R.id.btn_safe_exit);
        // This activity is the click listener for logout, help and about; the switch in onClick
        // tells them apart by view id.
        btn_safe_exit.setOnClickListener(this);

        layout_help = findViewById(R.id.layout_help);
        layout_help.setOnClickListener(this);
        layout_about = findViewById(R.id.layout_about);
        layout_about.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The dial listener is attached again on every resume and replaces the previous one on the
        // same view.
        View callBtn = findViewById(R.id.layout_customer_service);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:01000000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.layout_about):
                Intent aboutIntent = new Intent(this,DarkViewActivity.class);
                aboutIntent.putExtra("webviewid", 3);
                startActivity(aboutIntent);
                break;
            case (R.id.layout_help):
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, ActivityHelpCenter.class);
                startActivity(intent);
                break;
            case (R.id.layout_clear_cache):
                Intent intent2 = new Intent();
                intent2.setClass(SettingActivity.this, DeleteCacheConfirmDialog.class);
                startActivity(intent2);
                break;
            case (R.id.btn_safe_exit):
                // Logout waits for the server, and the local session is cleared only when the
                // request reports success.
                Log.d("SettingActivity", "btn_safe_exit");
                LogoutIF request_instance = LogoutIF.getInstance(getApplicationContext());
                request_instance.setRequestListener(new LogoutIF.LogoutRequestListener() {
                    @Override
                    public void onFinish(int should_quit) {
                        Log.d("SettingActivity", "LogoutIF obj:" + should_quit);
                        if (should_quit == NetWorkStatus.SUCCESS) {
                            TalvaRiaHelper.getInstance().logout(false, null);
                            Intent intent = new Intent();
                            intent.setClass(SettingActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity of the
                            // current task, so pressing back on the login screen cannot return to
                            // settings.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (should_quit == NetWorkStatus.ERROR) {
                            Toast.makeText(SettingActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SettingActivity.this, "网络不稳定，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                request_instance.requestLogOut();
                break;
            default:
                // Any id not handled above goes to SettingActivityBase.onClick.
                super.onClick(v);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    protected int[] getBtnLayoutIds() {
        return SETTING_LAYOUT_IDS;
    }

    @Override
    protected int[] getBtnTextIds() {
        return SETTING_BTN_TEXT_IDS;
    }


    @Override
    protected int[] getBtnIconIds() {
        return SETTING_BTN_ICON_IDS;
    }

    @Override
    protected Class<?>[] getChildActivities() {
        return CHILDACTIVITIES;
    }

    @Override
    protected int[] getNextIconIds() {
        return SETTING_NEXT_ICON_IDS;
    }
}

/*
 * Confirmation dialog shown after a deposit. It fills the base dialog's title and formats the
 * "deposit_amount" extra, or 0.0 if that extra is missing, into the description string. On confirm
 * it sets the app's start-list flag, opens NBPageActivity and closes itself.
 */
package com.talvaria.customwidget;

import android.content.Intent;
import android.os.Bundle;

import com.talvaria.R;
import com.talvaria.activity.NBPageActivity;
import com.talvaria.base.TalvaRia;

public class DepositSuccessDialogActivity extends CancelableDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("充值成功");
        tv_content.setText(String.format(getResources().getString(R.string.str_deposit_success_desc),
                getIntent().getDoubleExtra("deposit_amount", 0.0)));
        confirmButton.setText("去投资");
    }

    @Override
    protected void onConfirm() {
        TalvaRia.getInstance().setStartListFlag(true);
        Intent intent = new Intent();
        intent.setClass(DepositSuccessDialogActivity.this, NBPageActivity.class);
        startActivity(intent);
        finish();
    }

}

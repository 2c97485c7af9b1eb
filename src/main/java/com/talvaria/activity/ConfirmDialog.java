/*
 * Confirmation dialog for placing a reservation, driven by the product_id, product_type and pMoney
 * intent extras. The send button registers a result listener on the AddOrderRequestIF singleton
 * and submits the order. On success the stored new-user status is updated and OrderSucessActivity
 * opens; on failure a toast is shown. Cancel, or any touch the views do not handle, closes the
 * dialog, and onDestroy removes the listener if one was installed.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.money.AddOrderRequestIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 预约confirm
 * 
 */
public class ConfirmDialog extends Activity implements View.OnClickListener {

    private Button btnCancel;
    private Button btnSend;
    private int p_Id;
    private int productType;
    private int pMoney;
    /**
     * True once this dialog has put its listener on the shared singleton, which is the only case
     * in which onDestroy clears it.
     */
    private boolean listenerSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing product_id gives -1 and a missing type or amount gives 0, and these values are
        // sent to the request as they are.
        p_Id = getIntent().getIntExtra("product_id", -1);
        productType = getIntent().getIntExtra("product_type", 0);
        pMoney = getIntent().getIntExtra("pMoney", 0);
        Log.d("AddOrderRequestIF", "onCreate p_Id:" + p_Id);
        setContentView(R.layout.confirm_dialog_layout);

        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnSend = (Button) findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_send: {
                AddOrderRequestIF addOrderRequestIF = AddOrderRequestIF
                        .getInstance(getApplicationContext());
                addOrderRequestIF
                        .setRequestListener(new AddOrderRequestIF.AddOrderRequestListener() {

                            @Override
                            public void onFinish(int obj) {
                                Log.d("AddOrderRequestIF", "obj:" + obj);
                                if (obj == NetWorkStatus.SUCCESS) {
                                    JSONParser factory = JSONParser.getInstance();
                                    // Sets the user's new-user status to 0 through JSONParser
                                    // before moving on to the success screen.
                                    factory.UpdateNewUserStatus(ConfirmDialog.this, 0);
                                    Intent intent = new Intent(ConfirmDialog.this,
                                            OrderSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(ConfirmDialog.this, "预约失败", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        });

                // Set before the request goes out, so the listener is detached on destroy even if
                // no reply ever arrives.
                listenerSet = true;
                Log.d("AddOrderRequestIF", "p_Id:" + p_Id);
                addOrderRequestIF.addOrderRequest(p_Id, productType, pMoney);// 提交预约
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called only for touches that no child view consumed, so tapping outside the buttons
        // closes the dialog.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (listenerSet)
            AddOrderRequestIF.getInstance(getApplicationContext()).setRequestListener(null);
        super.onDestroy();
    }
}

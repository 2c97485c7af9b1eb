/*
 * Shows an alert screen with one OK button. OK opens LoginActivity in a fresh task. Any touch that
 * reaches the activity itself closes it.
 */
package com.talvaria.customwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;
import com.talvaria.activity.LoginActivity;

public class MyAlertDialog extends Activity implements View.OnClickListener{
    
    private Button btn_ok;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        btn_ok=(Button) this.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        
        switch(v.getId()){
                case R.id.btn_ok:  
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task first, so
                    // LoginActivity becomes its only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
                }
        
    }

    /**
     * This runs only for touches that no view consumed, such as touches off the button. Returning
     * true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}

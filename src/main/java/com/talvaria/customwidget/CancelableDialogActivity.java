/*
 * Base activity for dialog-style screens with a title, content text, a confirm button and a close
 * icon. onCreate sets the shared layout and wires up both buttons. Subclasses call super.onCreate
 * first, then fill tv_title, tv_content and confirmButton, and implement onConfirm to handle the
 * confirm tap. The close icon just finishes the activity.
 */
package com.talvaria.customwidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;

public abstract class CancelableDialogActivity extends Activity {

    public TextView tv_title;
    public TextView tv_content;
    protected TextView confirmButton;

    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancelable_dialog);

        // 标题+内容
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected abstract void onConfirm();

    /**
     * This consumes every touch and never calls super, so the default Activity handling that can
     * finish a dialog-themed window on an outside tap never runs. Only the close icon or onConfirm
     * can end the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

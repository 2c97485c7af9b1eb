/*
 * Shows a notice whose title and content come from the "title" and "content" Intent extras, and
 * closes when the confirm button is tapped. A missing extra is read as null, so that view shows no
 * text.
 */
package com.talvaria.customwidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;

public class CommenNoticeDialog extends Activity {
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;

    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_notice_dialog_layout);

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns true without calling super, so touches outside the window skip the Activity's
     * default close-on-outside-touch check. The confirm button is the only way out.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

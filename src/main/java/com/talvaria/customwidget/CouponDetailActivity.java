/*
 * Shows the details of one coupon from Intent extras. The type name, display name and remark go
 * into text views. The reason button takes its text from the "reason" extra and is enabled only
 * when "availability" is true. Both the close icon and the reason button simply finish the
 * activity.
 */
package com.talvaria.customwidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;

public class CouponDetailActivity extends Activity {

    private ImageView closeButton;
    private TextView typeNameText;
    private TextView displayNameText;
    private TextView remarkText;
    private TextView reasonButton;

    /**
     * These start as "" but are replaced by getStringExtra, which returns null when the extra is
     * absent. A TextView shows null as empty.
     */
    private String typeName = "";
    private String displayName = "";
    private String remark = "";
    private String extraTitle = "";
    String couponId = "";
    private boolean available;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_detail);

        closeButton = (ImageView) findViewById(R.id.btn_close);
        typeNameText = (TextView) findViewById(R.id.tv_type_name);
        displayNameText = (TextView) findViewById(R.id.tv_display_name);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        reasonButton = (TextView) findViewById(R.id.btn_reason);

        typeName = getIntent().getStringExtra("type_name");
        displayName = getIntent().getStringExtra("display_name");
        remark = getIntent().getStringExtra("remark");
        extraTitle = getIntent().getStringExtra("extra_title");
        couponId = getIntent().getStringExtra("coupon_id");
        // Defaults to false when the extra is missing. That leaves the reason button disabled, so
        // its click handler does not fire.
        available = getIntent().getBooleanExtra("availability", false);

        typeNameText.setText(typeName);
        displayNameText.setText(displayName);
        remarkText.setText(remark);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reasonButton.setEnabled(available);
        reasonButton.setText(getIntent().getStringExtra("reason"));
        reasonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

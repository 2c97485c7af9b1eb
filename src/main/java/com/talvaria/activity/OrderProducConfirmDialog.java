package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;

/**
 * Shown for an unpaid reservation (type 1) order: the reservation is confirmed by the platform's
 * staff, so the dialog tells the user so and closes on confirm or a touch outside.
 */
public class OrderProducConfirmDialog extends Activity implements View.OnClickListener {
	private TextView messageText;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_produc_confirm_dialog);
		messageText = (TextView) findViewById(R.id.txt_message);
		messageText.setText("您的预约已提交，工作人员确认后将与您联系完成支付");
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}

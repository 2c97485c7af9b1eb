/*
 * Shows the order success screen, which closes itself from the go-ahead image, the back arrow or
 * the system back key. It builds its own action bar in place of the base version through
 * initActionBar.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class OrderSucessActivity extends ActionBarBase {

	private TextView mAuthenticatedEt;

	private ImageView iv_go_ahead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		mAuthenticatedEt = (TextView) findViewById(R.id.cb_authenticated);
		iv_go_ahead = (ImageView) findViewById(R.id.iv_go_ahead);
	}

	private void initData() {

		iv_go_ahead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initActionBar() {
		// Leaves the layout's title text as it is when getActionBarTitle returns null; here it
		// always returns a fixed string.
		TextView title = (TextView) findViewById(R.id.tv_title);
		String titleStr = getActionBarTitle();
		if (titleStr != null) {
			title.setText(titleStr);
		}
		backBtn = findViewById(R.id.iv_back);
		// backBtn and showBackBtn are inherited; the back arrow is shown and wired only when
		// showBackBtn is set.
		if (showBackBtn) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_success;
	}

	@Override
	protected String getActionBarTitle() {
		return "预约";
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}

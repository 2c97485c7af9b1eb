/*
 * Shows the risk-management list: a ListView backed by a RiskManagementAdapter given the eight
 * drawable ids in iconIds, with a non-selectable footer whose text clicks go to a
 * RiskFooterClickListener. Page views are reported to the Baidu StatService in onResume and
 * onPause. loadBitmap is a static helper that decodes a raw resource into a 16-bit bitmap.
 */
package com.talvaria.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class RiskManagementActivity extends ActionBarBase {
	private TextView footerTextView;
	private LinearLayout contentLayout;
	private ListView listView;
	private final Integer[] iconIds = new Integer[] { R.drawable.hint, R.drawable.ic_1, R.drawable.ic_2,
			R.drawable.ic_3, R.drawable.ic_4, R.drawable.ic_5, R.drawable.ic_6, R.drawable.ic_7 };

	@Override
	protected int getLayoutId() {
		return R.layout.risk_management_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return this.getResources().getString(R.string.risk_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.list_view);
		contentLayout = (LinearLayout) findViewById(R.id.risk_content_layout);
		View footerView = LayoutInflater.from(RiskManagementActivity.this).inflate(R.layout.item_hint_footer, null);
		// The footer is added before setAdapter, which older ListView versions require. Passing
		// null data and false makes it not selectable.
		listView.addFooterView(footerView, null, false);
		footerTextView = (TextView) footerView.findViewById(R.id.footer_txt);
		footerTextView.setOnClickListener(new RiskFooterClickListener(this));
		RiskManagementAdapter adapter = new RiskManagementAdapter(this, this, iconIds);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
		// System.gc only asks the VM to collect and may return without collecting.
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public static Bitmap loadBitmap(Context context, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel, with no alpha, instead of the 4 of ARGB_8888: a
		// 100×100 image takes 20,000 bytes instead of 40,000.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		try {
			return BitmapFactory.decodeStream(is, null, opts);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}

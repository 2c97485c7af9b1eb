package com.talvaria.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.talvaria.base.ChoiceCouponAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.protobuf.Coupon;

/**
 * A coupon was picked: it becomes the app-wide chosen coupon and the screen returns to the
 * investment screen, which asks for the fee again.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private final ChoiceCouponActivity activity;
	private final ChoiceCouponAdapter adapter;

	CouponItemClickListener(ChoiceCouponActivity activity, ChoiceCouponAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header view takes position 0.
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= adapter.getCount()) {
			return;
		}
		activity.app.setChoicedCouponID(((Coupon) adapter.getItem(index)).getCouponID());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}

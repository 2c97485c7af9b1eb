/*
 * Supplies a ViewPager with a short list of page views repeated many times over, so the pager can
 * be swiped a long way as if it looped. The page count is the list size times LIST_LENGTH_SCALE,
 * and each position maps back to a real view by modulo. The constructor fills three placeholder
 * image pages, and setData replaces them and refreshes the pager.
 */
package com.talvaria.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.talvaria.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	public static final int LIST_LENGTH_SCALE = 4000;
	private Context mContext = null;
	private ArrayList<View> mImageViews;

	public ImagePagerAdapter(Context context) {
		mContext = context;
		initViewList();
	}

	public void setData(ArrayList<View> list) {
		mImageViews = list;
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getCount() {
		// With three views the pager reports 3 × 4000 = 12000 pages; a null list gives 0.
		return mImageViews != null ? mImageViews.size() * LIST_LENGTH_SCALE : 0;
	}

	public void destroyItem(View view, int position, Object object) {
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// Position 7 with three views maps to view 1, so one view object serves many positions.
		int relPosition = position % mImageViews.size();
		View v = mImageViews.get(relPosition);
		// destroyItem leaves views attached, so the view may still have a parent and must be
		// detached before addView, which rejects a view that already has one.
		ViewParent parent = v.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(v);
		}
		((ViewPager) container).addView(v);
		return v;
	}

	private void initViewList() {
		mImageViews = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setBackgroundResource(R.drawable.viewpager_pic);
			mImageViews.add(imageView);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}

/*
 * A ListView with a pull-to-refresh header and a load-more footer that reports both to one
 * IXListViewListener. While the list is at its top, touch moves change the header's height by a
 * fraction of the finger's travel. Releasing past 60dp starts a refresh, and a Scroller then
 * animates the height through computeScroll. Pulling up at the last row, or tapping the footer,
 * starts a load when that is enabled. Each busy flag stays set until the caller calls stopRefresh
 * or stopLoadMore.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with a pull-down header at position 0 (so callers subtract 1 from a row position) that
 * asks its listener to refresh, and a footer that asks it to load more when pulled up or tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * The header grows by the finger's movement divided by 1.8: a 90px drag adds 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 400;

	/**
	 * -1 means there is no earlier y; onTouchEvent takes the current raw y on seeing -1, so the
	 * first move after a reset has a zero delta.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private TextView mFooterText;
	private LinearLayout mFooterView;
	private boolean mFooterAdded = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	/** true when the list sits inside a scroll view of the layout and so shows all its rows */
	private boolean mIsUseingDefinedScrollView = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scroll events; the overridden setOnScrollListener only
		// stores the caller's listener, and onScroll and onScrollStateChanged forward to it.
		super.setOnScrollListener(this);
		// 60dp, 120px at density 2, is both the release threshold for a refresh and the height the
		// header holds while refreshing.
		mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());

		// The header is a wrapping container around content whose height is changed while pulling.
		LinearLayout header = new LinearLayout(context);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		// Height 0 hides the content until a pull, while the header row itself stays at list
		// position 0.
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		mFooterView = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		int padding = mHeaderHeight / 4;
		mFooterText.setPadding(padding, padding, padding, padding);
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(View.GONE);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it stays the last row.
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Disabling closes the header at once, with no animation.
			setHeaderVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// This also clears any load in progress and resets the footer text, so enabling again
		// after a load shows the plain prompt.
		mPullLoading = false;
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setIsUseingDefinedScrollView(boolean isUseing) {
		mIsUseingDefinedScrollView = isUseing;
		requestLayout();
	}

	/**
	 * Acts only while refreshing: the hint is reset and, with the flag already false,
	 * resetHeaderHeight animates the header shut.
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderHint.setText("下拉刷新");
			resetHeaderHeight();
		}
	}

	/**
	 * Resets the footer prompt but does not hide the footer; setPullLoadEnable(false) does that.
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterText.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mIsUseingDefinedScrollView) {
			// An AT_MOST spec this large lets ListView measure every row, so the list is as tall
			// as all its content and a scroll view around it does the scrolling.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulling counts only at the top row and when no refresh is running; once the header
			// is partly open, upward moves also come here, since the height check passes, and
			// shrink it again.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			// Up, cancel and any other action end the gesture: a header pulled past its full
			// height fires one refresh, and an open header is then animated back.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing
						&& getHeaderVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					mHeaderHint.setText("正在刷新...");
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// The footer tap and the pull-up both arrive here; the busy flag keeps onLoadMore from
		// firing again until stopLoadMore or setPullLoadEnable clears it.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterText.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int getHeaderVisibleHeight() {
		// Reads the height last set on the content's layout params, not a measured size, so it is
		// current even before the next layout.
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Negative heights clamp to 0, so pushing up past closed keeps the header shut.
		lp.height = height < 0 ? 0 : height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		// The hint switches once the height passes 60dp: with 120px, a header at 130px shows the
		// release prompt; setSelection(0) keeps the header row at the top while it grows.
		mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
		setSelection(0);
	}

	/** Scrolls the header back: to its full height while refreshing, else out of sight. */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// Nothing moves when the header is closed, or when a refresh is running and it is at or
		// under full height, where it stays as it is.
		if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
			return;
		}
		int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
		// Example while refreshing from 200px: the scroll runs by 120 - 200 = -80 over 400ms; with
		// no refresh running it runs down to 0.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each Scroller frame sets the header height to the current y, and postInvalidate asks
			// for the next frame until the scroll ends.
			setHeaderVisibleHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		/**
		 * Called once per release past the threshold; the header stays open until stopRefresh.
		 */
		public void onRefresh();

		/**
		 * Called when a load starts from pull-up or a footer tap; stopLoadMore must come before
		 * the next call can happen.
		 */
		public void onLoadMore();
	}
}

/*
 * Shows the friends' activity feed, loaded through ComListCache and backed by the public static
 * uiList. Each refresh or load-more calls loadList, which picks a cache by c_flag, attaches this
 * activity through MessageRequestListener and asks the cache for data. showMessages then appends
 * what arrives. onResume re-syncs with the app-wide TalvaRia state: a finished publish triggers a
 * refresh, and a remembered comment position has that item replaced by its cached copy.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.MessageListAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.listcashe.ComListCache;
import com.talvaria.protobuf.M_MessageListItemProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友动态列表
 * 
 */
public class MessageListOfFriendsActivity extends ActionBarBase implements
		XListViewListener {
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private XListView listView;
	/**
	 * Static list that the adapter displays. onCreate replaces it, onResume points it back at this
	 * instance's list, and onDestroy sets it to null while it still holds this instance's list.
	 */
	public static List uiList;
	/**
	 * This is the list this instance created and passed to its adapter; onResume restores the
	 * static uiList from it because another instance's onCreate may have replaced it.
	 */
	private List ownList;
	MessageListAdapter messageAdapter;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private int listFlag;// c_flag，为2时使用主列表缓存
	int listType;
	private TextView publishButton;
	ComListCache listCache = null;
	int pendingCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the position so that the first onResume does not try to replace an item in the
		// still-empty list.
		TalvaRia.getInstance().setCurrentCommentPosition(-1);
		uiList = new ArrayList();
		ownList = uiList;
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setIsUseingDefinedScrollView(false);
		listView.setOnItemClickListener(new MessageItemClickListener(
				MessageListOfFriendsActivity.this));
		// 1 (FIRSTSTART) for the first load only; each load then sets it to NOTFIRSTSTART.
		listType = 1;
		// Defaults to 2, which selects the main-list cache in loadList.
		listFlag = getIntent().getIntExtra("c_flag", 2);
		publishButton = (TextView) findViewById(R.id.btn_topright);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setBackgroundResource(R.drawable.main_stroke_btn_compose);
		publishButton.setOnClickListener(new PublishClickListener(MessageListOfFriendsActivity.this));
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		ImageLoader imageLoader = ImageLoader.getInstance(
				getApplicationContext(), 100);
		messageAdapter = new MessageListAdapter(
				MessageListOfFriendsActivity.this, uiList, imageLoader, "0");
		listView.setAdapter(messageAdapter);
		onRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiList = ownList;
		StatService.onResume(this);
		if (TalvaRia.getInstance().getPublishSuccessFlag()) {
			TalvaRia.getInstance().setPublishSuccessFlag(false);
			loadList(ComListCache.REFRESH_SCROLLER);
		}

		if (TalvaRia.getInstance().getCurrentCommentPosition() != -1) {
			int value = TalvaRia.getInstance().getCurrentCommentPosition();
			// Looks up the entry at the remembered position by its CID and puts the cached copy in
			// its place; the position must still lie inside uiList or get throws
			// IndexOutOfBoundsException.
			M_MessageListItemProto.M_MessageListItem item = ComListCache
					.getOneDataFromCashe(((M_MessageListItemProto.M_MessageListItem) uiList
							.get(value)).getCID());
			uiList.set(TalvaRia.getInstance().getCurrentCommentPosition(),
					item);
			messageAdapter.notifyDataSetChanged();
			// Resetting to -1 keeps the next resume from replacing the item again.
			TalvaRia.getInstance().setCurrentCommentPosition(-1);
		}

		if (messageAdapter.getCount() != 0) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_layout1;
	}

	@Override
	protected String getActionBarTitle() {
		return "动态";
	}

	/**
	 * 刷新
	 * 
	 */
	@Override
	public void onRefresh() {
		loadList(ComListCache.REFRESH_SCROLLER);
	}

	/**
	 * 加载更多
	 * 
	 */
	@Override
	public void onLoadMore() {
		loadList(ComListCache.LOAD_MORE_SCROLLER);
	}

	/**
	 * 加载列表数据
	 * 
	 * @param loadType
	 */
	private void loadList(int loadType) {
		// A c_flag of 2 uses "com_main_list", and any other value uses "com_my_list".
		String cacheKey = listFlag == 2 ? "com_main_list"
				: "com_my_list";
		listCache = ComListCache.getInstance(MessageListOfFriendsActivity.this,
				cacheKey);
		listCache
				.setRequestNetListener(new MessageRequestListener(
						MessageListOfFriendsActivity.this));
		listCache.getComListFromCache(MessageListOfFriendsActivity.this,
				loadType, listFlag, listType);
		listType = ComListCache.NOTFIRSTSTART;

	}

	/**
	 * 显示动态列表
	 * 
	 * @param results
	 * @param myAdapter
	 */
	void showMessages(List results, MessageListAdapter myAdapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		// An empty result stops the indicators and hides the empty view when rows are already
		// shown; this path never makes the empty view visible.
		if (results == null || results.size() == 0) {
			stopRefreshing();
			if (messageAdapter.getCount() != 0) {
				emptyLayout.setVisibility(View.GONE);
			}
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		for (int i = 0; i <= results.size() - 1; i = (i + 1)) {
			// Appends to ownList, the list passed to the adapter, so the rows land in this
			// instance's list even if the static field now points elsewhere.
			ownList.add((M_MessageListItemProto.M_MessageListItem) results.get(i));
		}
		myAdapter.notifyDataSetChanged();
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ownList != null) {
			ownList.clear();
		}
		// Nulls the static only while it still holds this instance's list, so a live instance that
		// replaced it keeps its own list.
		if (uiList == ownList) {
			uiList = null;
		}
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		messageAdapter = null;
		if (listCache != null) {
			listCache.destroyHttpInstance();
			// Clearing the listener keeps a late response from reaching this destroyed activity
			// through the cache.
			listCache.setRequestNetListener(null);
			listCache = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches the StatService.onResume call in onResume, so the two calls come in pairs for
		// each visible period.
		StatService.onPause(this);
	}
}

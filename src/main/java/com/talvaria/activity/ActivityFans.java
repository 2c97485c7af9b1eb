/*
 * Shows a paged list of fan users in a pull-to-refresh XListView. onCreate sets two follow-state
 * IDs in the TalvaRia instance to "0", creates the static list and adapter, and requests page 1
 * through FansRequest with a FansCallback. onFansLoaded appends each reply. A pull-up asks for the
 * next page, while a pull-down only stops the indicators. onResume reads the two IDs back and,
 * when either one is not "0", updates that user's attention status in the list.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.FansAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.socialif.FansRequest;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 * 
 * 
 */
public class ActivityFans extends ActionBarBase implements XListViewListener {
	private XListView listView;
	/**
	 * Static list wrapped by the adapter; it is created in onCreate and nulled in onDestroy when
	 * this instance created it.
	 */
	static List fansList;
	/**
	 * Identity guard for onDestroy, so a list assigned to the static field by a newer instance is
	 * not cleared.
	 */
	private List createdList;
	FansAdapter fansAdapter;

	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	LinearLayout loadingLayout, emptyLayout;

	private FansRequest fansRequest;
	private int currentPage = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fans_layout;
	}

	@Override
	protected String getActionBarTitle() {
		return "粉丝";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initWindow();

		listView = (XListView) this.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// "0" means no pending follow change; onResume compares both IDs against it.
		TalvaRia.getInstance().setAttentionCanceledUserID("0");
		TalvaRia.getInstance().setAttentionUserID("0");
		fansList = new ArrayList();
		createdList = fansList;

		currentPage = 1;

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();// 开始动画

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		ImageLoader loader = ImageLoader.getInstance(this.getApplicationContext(), 100);
		fansAdapter = new FansAdapter(this.getApplication(), fansList, loader);
		listView.setAdapter(fansAdapter);
		listView.setOnItemClickListener(new FansItemClickListener(this));
		fansList.clear();

		requestFans();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		// 更新(取消)关注
		String cancelUserID = TalvaRia.getInstance()
				.getAttentionCanceledUserID();
		String addUserID = TalvaRia.getInstance().getAttentionUserID();
		// A set cancel ID takes precedence over the add ID. The matched user gets status 0 for a
		// cancel and 1 for an add. Example: cancel "0" and add "42" lead to user 42 getting status
		// 1.
		String userID = cancelUserID.equals("0") ? addUserID : cancelUserID;

		// This method does not reset the IDs, so the same update is applied again on every resume
		// until something else sets them back to "0".
		if (!cancelUserID.equals("0") || !addUserID.equals("0")) {

			// 刷新状态
			if (fansList != null) {

				for (int i = 0; i < fansList.size(); i++) {
					// Matches on the string form of getUserId. After the first match the method
					// returns, so at most one row changes.
					if (String.valueOf(((User_Info) fansList.get(i)).getUserId()).equals(userID)) {

						User_Info user = (User_Info) fansList.get(i);
						if (null != user) {
							user.setUMyAttentionStatus(cancelUserID.equals("0") ? 1
									: 0);
							fansList.set(i, user);
							fansAdapter.notifyDataSetChanged();
						}
						return;
					}
				}
			}
		}
	}

	private void requestFans() {

		fansRequest = FansRequest.getInstance(this.getApplication());
		fansRequest.setListener(new FansCallback(this));
		// Each call fetches the request instance again and re-registers the listener before asking
		// for currentPage.
		fansRequest.requestFans(currentPage);

	}

	/**
	 * 用户列表拉取后的回调
	 * 
	 * @param fanList
	 *            用户列表
	 * @param fanAdapter
	 *            实现用户列表的Adapter
	 */
	void onFansLoaded(List fanList, FansAdapter fanAdapter) {

		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();// 停止动画

		/*
		 * 返回数据为空
		 */

		if (null == fanList || fanList.size() == 0) {
			// Refresh indicators are stopped in this method on every reply.
			stopRefreshing();
			// The empty layout appears only if nothing has been loaded yet; an empty later page
			// keeps the current rows.
			if (fansList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		// Each item is cast to User_Info and appended after the rows already shown.
		for (int i = 0; i <= fanList.size() - 1; i++) {
			fansList.add((User_Info) fanList.get(i));
		}
		fanAdapter.notifyDataSetChanged();
		stopRefreshing();
	}

	@Override
	public void onRefresh() {
		// A pull-down does not reload; it only stops the indicators, so the loaded rows stay.
		stopRefreshing();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request and whatever the reply holds. After page 1, a
		// pull-up asks for page 2, and if that is empty the next pull-up asks for page 3.
		currentPage += 1;
		requestFans();
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (fansList != null && fansList == createdList) {
			fansList.clear();
			fansList = null;
		}

		if (loadingAnimation != null && loadingAnimation.isRunning()) {

			loadingAnimation.stop();
		}
		loadingAnimation = null;

		fansAdapter = null;

		if (fansRequest != null) {
			// Detaching the listener drops the request object's reference to this screen's
			// FansCallback.
			fansRequest.setListener(null);
			fansRequest = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

/*
 * Shows a paged list of new users backed by the static uiList, the list passed to the adapter.
 * onCreate starts the loading animation and requests page 1 through UserListRequester, handing it
 * this activity through UserRequestListener. showUsers appends each page. Pulling up requests the
 * next page, while pulling down only ends the indicators. onDestroy detaches the requester and
 * releases the list this instance created.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.request.UserListRequester;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.User_InfoProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户列表
 */
public class NewUserListActivity extends ActionBarBase implements XListViewListener{
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
    LinearLayout loadingLayout;
	LinearLayout emptyLayout;
    private XListView listView;
	/**
	 * Static list that the adapter displays. onCreate replaces it and onDestroy sets it to null
	 * when this instance created it.
	 */
	public static List uiList;
	/**
	 * Lets onDestroy tell whether the static uiList still holds this instance's list.
	 */
	private List createdList;
	private int pageIndex = 1;// 请求页从第1页开始
	UserListAdapter userAdapter;
	private UserListRequester userRequester;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (XListView) findViewById(R.id.new_user_listview);
		listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        uiList = new ArrayList();
        createdList = uiList;
        loadingLayout = (LinearLayout)findViewById(R.id.loadingLayout);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        emptyLayout = (LinearLayout)findViewById(R.id.emptyLayout);
        ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext(), 100);
        userAdapter = new UserListAdapter(this, NewUserListActivity.this, uiList, imageLoader);
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(new UserItemClickListener(NewUserListActivity.this));
        uiList.clear();
        requestUsers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * 请求新用户列表数据
	 */
	private void requestUsers(){
		userRequester = UserListRequester.getInstance(getApplication());
        userRequester.setListener(new UserRequestListener(NewUserListActivity.this));
        // Sends the current pageIndex; onLoadMore increments it first, so the first load-more asks
        // for page 2.
        userRequester.request(pageIndex);
	}

	/**
	 * 显示新用户列表数据
	 * @param results
	 * @param myAdapter
	 */
	void showUsers(List results, UserListAdapter myAdapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		// A null or empty page ends the indicators and shows the empty view only if no users are
		// loaded yet; later empty pages leave the list as it is.
		if (results == null || results.size() == 0) {
			stopRefreshing();
            if(uiList.size()==0){
            	emptyLayout.setVisibility(View.VISIBLE);
            }
			return;
		}
		for(int i=0; i<=results.size()-1;i=i+1){
			// Each element must be a User_Info or the cast throws ClassCastException.
			uiList.add((User_InfoProto.User_Info) results.get(i));
		}
		myAdapter.notifyDataSetChanged();
		stopRefreshing();
	}
	
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.list_layout4;
	}

	@Override
	protected String getActionBarTitle() {
		return "新用户列表";
	}

	
	@Override
    public void onDestroy() {
	  super.onDestroy();
	  // Clears and nulls the static only while it still points at this instance's list, so a newer
	  // instance's list is left alone.
	  if(uiList!=null && uiList==createdList){
		  uiList.clear();
		  uiList = null;
	  }
	  if(loadingAnimation!=null && loadingAnimation.isRunning()){
		  loadingAnimation.stop();
	  }
	  loadingAnimation = null;
	  userAdapter = null;
	  if(userRequester!=null){
		  // Clearing the listener keeps a late response from reaching this destroyed activity.
		  userRequester.setListener(null);
		  userRequester = null;
	  }
    }
	
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Only ends the indicators: pageIndex and uiList stay as they are, and no request is made.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		pageIndex++;
		requestUsers();
	}
   
}

/*
 * Shows a paged list of users loaded through UserListRequest, with loading and empty states. The
 * rows live in the static uiList, which the UserListAdapter also holds. showUsers appends each
 * page, and onLoadMore moves on to the next page number. On resume, a user whose ID TalvaRia holds
 * as canceled is removed from the list; onCreate resets that ID to "0", the value that means none.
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
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.user.UserListRequest;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.ArrayList;
import java.util.List;

public class AttendedPeopleActivity extends ActionBarBase 
  implements XListViewListener{
	
	
	private XListView listView;
	UserListAdapter adapter = null;
	/**
	 * Static, so every instance shares it. onDestroy sets it to null when this instance created it.
	 */
	public static List<User_Info> uiList = null;
	/**
	 * Remembers the list this instance made. Say A made L1 and B then made L2: destroying A leaves
	 * L2 untouched, because uiList no longer equals L1.
	 */
	private List<User_Info> createdList = null;
	private ImageView loadingImage;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;

	private UserListRequest userListRequest;
	private AnimationDrawable loadingAnimation;
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		listView = (XListView)findViewById(R.id.attend_person_list_view); 
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		TalvaRia.getInstance().setAttentionCanceledUserID("0");
		page = 1;
		
		uiList = new ArrayList<User_Info>();
		createdList = uiList;
		
		loadingLayout = (LinearLayout) findViewById(R.id.no_chat_user_loading_layout);
		loadingImage = (ImageView) findViewById(R.id.no_chat_user_loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		
		emptyLayout = (LinearLayout) findViewById(R.id.no_chat_user_empty_layout);
		ImageLoader cache = ImageLoader.getInstance(getApplicationContext(), 100);

		adapter = new UserListAdapter(this, AttendedPeopleActivity.this,uiList, cache);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UserItemClickListener(AttendedPeopleActivity.this));
		
		uiList.clear();
		loadUsers();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		String canceledUserID = TalvaRia.getInstance().getAttentionCanceledUserID();
		// Only the first row with that ID is removed. The ID is not reset here, so later resumes
		// search again and simply find nothing.
		if(!canceledUserID.equals("0")){
			if(uiList != null){
				for(int i=0;i<uiList.size();i++){
					if(String.valueOf(uiList.get(i).getUserId()).equals(canceledUserID)){
						uiList.remove(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	private void loadUsers(){
		userListRequest = UserListRequest.getInstance(this);
		userListRequest.setListener(new UserListCallback(this));
		userListRequest.load(page);
	}
	
	/**
	 * An empty or null page stops the pull indicators. It shows the empty view only if no rows
	 * were loaded before, so an empty second page keeps the first page on screen. Each item is
	 * cast to User_Info, so a list of another type would throw ClassCastException.
	 */
	void showUsers(List<?> users, UserListAdapter userAdapter){
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		if(users == null || users.size() == 0){
			stopRefreshing();
			if(uiList.size() == 0){
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		for(int _i=0; _i<=users.size()-1; _i++){
			uiList.add((User_Info) users.get(_i));
		}
		userAdapter.notifyDataSetChanged();
		stopRefreshing();
	}
	@Override
	protected int getLayoutId(){
		return R.layout.activity_attendedpeople;
	}
	@Override
	protected String getActionBarTitle(){
		return "关注";
	}
	
	@Override  
    public void onDestroy() {
		super.onDestroy();
		if (uiList != null && uiList == createdList) {
			uiList.clear();
			uiList = null;
		}

		if (loadingAnimation != null && loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		adapter = null;
		if(userListRequest != null){
			// Detaches the callback, which was built with this activity, from the request obtained
			// through getInstance.
			userListRequest.setListener(null);
			userListRequest = null;
		}
    }
	
	@Override
	public void onRefresh() {
		
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		
	}
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request, so the first load-more asks for page 2.
		page++;
		loadUsers();
		
	}
}

/*
 * Shows a paged list of comments for one user, with a comment input box underneath. onCreate wires
 * the list, the input box and the loading animation, then requests page 1 through
 * CommentListRequester, handing it this activity through CommentRequestListener. showComments
 * appends each page to commentList, the list passed to the adapter. Pulling up requests the next
 * page, while pulling down only ends the indicators. The input box's watcher and updateRemainCount
 * keep a remaining-length counter against a limit of 60.
 */
package com.talvaria.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.CommentListAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.CommentListRequester;
import com.talvaria.framwork.httprequestif.RequestHandle;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.P_CommentListItemProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有评论列表页
 * 
 */
public class ManagerCommentListActivity extends ActionBarBase implements
		XListViewListener {
	XListView listView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	CommentListAdapter commentAdapter = null;
	List commentList;
	String userId;
	RequestHandle requestHandle;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private int pageIndex = 1;// 请求页从第1页开始
	EditText inputEdit;
	/**
	 * 弹出软键盘
	 */
	InputMethodManager inputMethodManager;
	/**
	 * 评论输入框监听器
	 */
	TextWatcher inputWatcher = new CommentInputWatcher(ManagerCommentListActivity.this);
	/**
	 * 显示输入剩余字数
	 */
	private TextView remainCountView;
	private TextView sendButton;
	private CommentListRequester commentRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		listView = (XListView) findViewById(R.id.listview);
		// A missing or empty EXTRA_USER_ID falls back to "0", so request always receives a
		// non-empty id.
		userId = getIntent().getStringExtra("EXTRA_USER_ID");
		if (userId == null || userId.equals("")) {
			userId = "0";
		}
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		commentList = new ArrayList();
		inputEdit = (EditText) findViewById(R.id.msgedit);
		inputEdit.addTextChangedListener(inputWatcher);
		remainCountView = (TextView) findViewById(R.id.text_count);
		updateRemainCount();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		sendButton = (TextView) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new CommentSendListener(
				ManagerCommentListActivity.this));
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext(), 100);
		commentAdapter = new CommentListAdapter(getApplication(),
				commentList, imageLoader);
		listView.setAdapter(commentAdapter);
		commentList.clear();
		requestComments();
	}

	/**
	 * onCreate looks every view up itself, so nothing is left to do here.
	 */
	private void initViews() {
	}

	/**
	 * 请求评论列表数据
	 */
	private void requestComments() {
		commentRequester = CommentListRequester.getInstance(getApplication());
		commentRequester.setListener(new CommentRequestListener(
				ManagerCommentListActivity.this));
		// Sends the current pageIndex; onLoadMore increments it first, so the first load-more asks
		// for page 2.
		commentRequester.request(userId,pageIndex);
	}

	/**
	 * 显示评论列表数据
	 * 
	 * @param results
	 * @param myAdapter
	 */
	void showComments(List results, CommentListAdapter myAdapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		// A null or empty page ends the pull indicators and shows the empty view only if nothing
		// was loaded before, so an empty later page leaves the loaded comments on screen.
		if (results == null || results.size() == 0) {
			stopListRefresh();
			if (commentList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		// Appends after the existing items in the order received; each element must be a
		// P_CommentListItem or the cast throws ClassCastException.
		for (int i = 0; i <= results.size() - 1; i = (i + 1)) {
			commentList
					.add((P_CommentListItemProto.P_CommentListItem) results.get(i));
		}
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 字数统计：ASCII字符记半个字，其余记一个字
	 */
	long countChars(CharSequence sequence) {
		// Counts in halves, then Math.round rounds .5 up: "abc" gives 1.5 and counts as 2, and
		// "ab中" gives 0.5+0.5+1 = 2; chars 0 and 127 fall outside the range and count as a full
		// unit.
		double count = 0;
		char tempChar;
		for (int i = 0; i < sequence.length(); i++) {
			tempChar = sequence.charAt(i);
			if (tempChar > 0 && tempChar < 127) {
				count += 0.5;
			} else {
				count++;
			}
		}

		return Math.round(count);
	}

	/**
	 * Shows 60 minus the rounded length, and goes negative once the text passes 60 units; for
	 * example, 61 full-width chars show -1.
	 */
	final void updateRemainCount() {
		// 评论最多60字
		remainCountView.setText(String.valueOf(60L
				- getCommentLength()));
	}

	private long getCommentLength() {
		return countChars(inputEdit.getText().toString());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_layout3;
	}

	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 刷新
	 * 
	 */
	@Override
	public void onRefresh() {
		// Only ends the indicators: pageIndex and commentList stay as they are, and no request is
		// made.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 加载更多
	 * 
	 */
	@Override
	public void onLoadMore() {
		pageIndex++;
		requestComments();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commentList != null) {
			commentList.clear();
			commentList = null;
		}
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		commentAdapter = null;
		// Clearing the listener keeps a response that arrives after destruction from reaching this
		// activity through the requester obtained from getInstance.
		if(commentRequester!=null){
			commentRequester.setListener(null);
			commentRequester = null;
		}
		if(requestHandle!=null){
			requestHandle.setListener(null);
		}
		requestHandle = null;
	}

	@Override
	protected String getActionBarTitle() {
		return "评论列表";
	}
}

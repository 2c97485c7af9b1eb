/*
 * Member profile screen for the user ID passed in EXTRA_USER_ID. On resume, unless the picture
 * flag handled in onResume is set, it requests the profile through UserInfoRequest, and the result
 * goes to UserInfoCallback, which is built with this screen. The header views are package-visible.
 * The rows open that user's other screens, and the chat button opens ChatActivity.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.UserInfoRequest;
import com.talvaria.framwork.imagecache.ImageLoader;

public class AttentionActivity extends ActionBarBase implements View.OnClickListener{
	
	private RelativeLayout infoLayout;
	LinearLayout headerLayout;
	ImageView avatarImage;
	ImageView backgroundImage;
	TextView nameText;
	TextView idText;
	TextView levelText;
	TextView titleText;
	Button chatButton;
	ImageLoader imageCache;
	String userId;
	private RelativeLayout dynamicLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout productLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dynamicLayout = (RelativeLayout) findViewById(R.id.relativelayout);
		dynamicLayout.setOnClickListener(this);
		commentLayout = (RelativeLayout) findViewById(R.id.relativelayout_comment);
		commentLayout.setOnClickListener(this);
		productLayout=(RelativeLayout) findViewById(R.id.relative_layout);
		productLayout.setOnClickListener(this);
		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
		infoLayout.setOnClickListener(this);
		
		headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		titleText = (TextView) findViewById(R.id.attention_title);
		avatarImage = (ImageView) findViewById(R.id.avatar_imageview);
		avatarImage.setTag(-1);
		chatButton = (Button)findViewById(R.id.attention_chat_button);
		chatButton.setOnClickListener(this);
		userId = getIntent().getStringExtra("EXTRA_USER_ID");
		// A missing or empty extra becomes "0", so the request and the forwarded intents carry a
		// non-null ID.
		if(userId == null || userId.equals("")){
			userId = "0";
		}
		avatarImage.setOnClickListener(new AvatarClickListener(AttentionActivity.this));
		backgroundImage = (ImageView) findViewById(R.id.attention_background_imageview);
		nameText = (TextView) findViewById(R.id.attention_name_textview);
		idText = (TextView) findViewById(R.id.attention_id_textview);
		levelText = (TextView) findViewById(R.id.attention_id_textview_level);
		
		imageCache = ImageLoader.getInstance(getApplicationContext(), 100);
		imageCache = ImageLoader.getInstance(getApplicationContext(), 100);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the flag is true, this resume only clears it and skips the reload. For example, one
		// resume with the flag set turns it false without a request, and the next resume loads the
		// profile.
		if(TalvaRia.getInstance().getPicDisplayedFlag()){
			TalvaRia.getInstance().setPicDisplayedFlag(false);
		}else{
		   loadUserInfo();
		}
	}
	
	private void loadUserInfo() {
		// Uses the application context, the same context used to fetch the request again in
		// onDestroy.
		UserInfoRequest userInfoRequest = UserInfoRequest.getInstance(getApplicationContext());
		userInfoRequest.setListener(new UserInfoCallback(AttentionActivity.this));
		userInfoRequest.load(userId);
	}
	
	@Override
	protected void onDestroy() {
		// No reference to the request is kept, so it is fetched again through getInstance and its
		// listener is cleared before the base class tears down.
		UserInfoRequest.getInstance(getApplicationContext()).setListener(null);
		super.onDestroy();
	}
	
	@Override
	protected int getLayoutId(){
		return R.layout.activity_attention;
	}
	
	@Override
	protected String getActionBarTitle(){
		return "会员资料";
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.relativelayout:{
			// Each row passes the same userId to the screen it opens.
			Intent intent = new Intent(getApplication(), HisdynamicActivity.class);
			intent.putExtra("EXTRA_USER_ID", userId);
			startActivity(intent);
			break;
		}
		case  R.id.relative_layout:{
			Intent intent = new Intent(getApplication(), ReleaseProductActivity.class);
			intent.putExtra("EXTRA_USER_ID", userId);
			startActivity(intent);
			break;
		}
		case R.id.relativelayout_comment:{
			Intent intent = new Intent(getApplication(), ManagerCommentListActivity.class);
			intent.putExtra("EXTRA_USER_ID", userId);
			startActivity(intent);
			break;
		}
		case R.id.attention_chat_button:{
			Intent intent = new Intent(AttentionActivity.this,ChatActivity.class);
			// ChatActivity gets extras from the intent that opened this screen, under new keys.
			// EXTRA_HUANXIN_ID becomes "userId", so the chat's userId is not this screen's userId
			// field.
			String client_id=getIntent().getExtras().getString("EXTRA_HUANXIN_ID");
			String user_name=getIntent().getExtras().getString("EXTRA_USER_NAME");
			String headIconUrl= getIntent().getExtras().getString("EXTRA_HEAD_URL");
			intent.putExtra("userId", client_id);
			intent.putExtra("userName", user_name);
			intent.putExtra("headIconUrl",headIconUrl);
			startActivity(intent);
			break;
		}
		}
	}
}

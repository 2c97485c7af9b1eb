/*
 * Shown for a third-party account, with the user's name, avatar and platform name and two choices.
 * The bind button opens PhoneActivity with RegistActivity as EXTRA_ACTIVITY_CLASS. The relate
 * button forwards the same user details to RelateActivity. onCreate reads the extras, finds the
 * views, fills them and sets listeners in that order, because fillViews needs both the extras and
 * the views. Back goes to LoginActivity rather than the previous screen.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.util.Utility;

public class ThirdPartyLoginActivity extends ActionBarBase implements
		View.OnClickListener {

	private String avatarUrl;
	private int platformType;
	private ImageView avatarView;
	private TextView nameView;
	private TextView tipView;
	private TextView bindButton;
	private TextView relateButton;
	private String platformName;
	private String userName;
	private String userId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_thirdparty_boundandrelate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readExtras();
		initViews();
		fillViews();
		setListeners();
	}

	private void readExtras() {
		avatarUrl = getIntent().getStringExtra("extra_user_avatar");
		// The platform arrives as a string and is turned into a number. It is one-based and must
		// lie between 1 and the length of Utility.thirdPartyNames.
		platformType = Utility.getNum(getIntent().getStringExtra("extra_platform_name"));
		userId = getIntent().getStringExtra("EXTRA_USER_ID");
		userName = getIntent().getStringExtra("EXTRA_USER_NAME");
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.avatar);
		tipView = (TextView) findViewById(R.id.tip_view);
		nameView = (TextView) findViewById(R.id.name_view);
		bindButton = (TextView) findViewById(R.id.bind_button);
		relateButton = (TextView) findViewById(R.id.relate_button);
	}

	private void fillViews() {
		nameView.setText(userName);
		// Subtracting one turns the one-based type into an array index, so type 2 reads
		// thirdPartyNames[1].
		platformName = getResources().getString(Utility.thirdPartyNames[platformType - 1]);
		// The platform's display name fills the placeholder in the tip text.
		tipView.setText(String.format(getResources().getString(R.string.thirdparty_user_of_account_system), platformName));
		//设置头像
		ImageLoader imageLoader = ImageLoader.getInstance(this, 100);
		imageLoader.setImageSize(getResources().getDimensionPixelSize(R.dimen.thirdparty_avatar_width), getResources().getDimensionPixelSize(R.dimen.thirdparty_avatar_height));
		imageLoader.displayImage(avatarUrl , avatarView, true);
	}

	private void setListeners() {
		bindButton.setOnClickListener(this);
		relateButton.setOnClickListener(this);
	}

	@Override
	protected String getActionBarTitle() {
		return "第三方账户关联";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bind_button:
			Intent intent = new Intent();
			intent.setClass(this, PhoneActivity.class);
			intent.putExtra("EXTRA_ACTIVITY_CLASS", RegistActivity.class);
			startActivity(intent);
			break;
		case R.id.relate_button:
			Intent intent0 = new Intent();
			intent0.putExtra("extra_user_avatar", avatarUrl);
			// platformType goes out here as an int, while readExtras read the same key as a
			// string, so the receiver has to read it as an int.
			intent0.putExtra("extra_platform_name", platformType);
			intent0.putExtra("EXTRA_USER_ID", userId);
			intent0.putExtra("EXTRA_USER_NAME", userName);
			intent0.setClass(this, RelateActivity.class);
			startActivity(intent0);
			break;
		default:
			break;
		}

	}
}

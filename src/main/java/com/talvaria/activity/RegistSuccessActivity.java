/*
 * Post-registration screen. It hides the back button and builds a line of text with an underlined,
 * blue 我的奖励 between two plain phrases. It then asks GetWordContent for the register_succ content,
 * whose answer goes to a RegistSuccessRequestListener. Clicks on the skip view and on the whole
 * reward line go to listener classes given this activity.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.GetWordContent;
import com.talvaria.framwork.httprequestif.RequestListener;
import com.talvaria.framwork.imagecache.ImageLoader;

public class RegistSuccessActivity extends ActionBarBase {
	private TextView skipView;
	private TextView rewardView;
	ImageView bannerImage;
	ImageLoader imageLoader;
	private GetWordContent wordContentLoader;
	private RequestListener requestListener = new RegistSuccessRequestListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.regist_success_also_visit;
	}

	@Override
	protected String getActionBarTitle() {
		return "注册成功";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance(this, 10000, 10000);
		rewardView = (TextView) findViewById(R.id.reward);
		skipView = (TextView) findViewById(R.id.invite_later);
		skipView.setOnClickListener(new RegistSuccessSkipListener(this));
		bannerImage = (ImageView) findViewById(R.id.image_bar);
		rewardView.setMovementMethod(LinkMovementMethod.getInstance());
		rewardView.setText("跳过，先去");
		// Both spans cover the whole builder, from 0 to its length, so the underline and colour
		// apply to all four characters. Being exclusive at both ends, they do not spread to the 查看
		// appended after it.
		SpannableStringBuilder ssb = new SpannableStringBuilder("我的奖励");
		UnderlineSpan us = new UnderlineSpan();
		ssb.setSpan(us, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.base_blue));
		ssb.setSpan(colorSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rewardView.append(ssb);
		rewardView.append("查看");
		// The click listener covers the whole reward view, not only the underlined words.
		rewardView.setOnClickListener(new RegistSuccessViewRewardListener(this));
		wordContentLoader = GetWordContent.getInstance(this);
		// The listener is set before the request is made, so the result has a listener to reach.
		wordContentLoader.setRequestListener(requestListener);
		wordContentLoader.getWordContent("register_succ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the listener that onCreate gave the loader, so the loader no longer holds this
		// activity's listener after destroy.
		if (wordContentLoader != null) {
			wordContentLoader.setRequestListener(null);
		}
	}
}

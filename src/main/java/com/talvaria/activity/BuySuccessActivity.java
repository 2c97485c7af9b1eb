/*
 * Screen shown after a purchase. On creation it requests word content for "buy_succ" and the
 * lottery action, each through a shared request object whose callback is built with this screen.
 * loadSuccessInfo starts a third request and is not called from this class. A skip link is shown
 * only when the caller passes comeFromNewUserDetail as 1.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.ActionRequest;
import com.talvaria.framwork.httprequestif.GetWordContent;

public class BuySuccessActivity extends ActionBarBase{
	TextView accountText;
	TextView detailText;
	TextView inviteText;
	String text = "";
	private TextView skipText;
	int counter = 0;
	
	private int fromNewUserDetail = 0;
	
	String contentText = "";
	GetWordContent wordContent = null;
	ActionRequest lotteryRequest = null;
	ActionRequest successRequest = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, which keeps the skip link hidden.
		fromNewUserDetail = getIntent().getIntExtra("comeFromNewUserDetail",0);
		
		skipText = (TextView)findViewById(R.id.buy_success_skip_info);
		accountText = (TextView)findViewById(R.id.open_account_buy_ok);
		inviteText = (TextView)findViewById(R.id.invite_friends_buy_ok);
		detailText = (TextView)findViewById(R.id.detail_buy_ok);
		accountText.setOnClickListener(new AccountClickListener(this));
		skipText.setMovementMethod(LinkMovementMethod.getInstance());
		skipText.setText("跳过，先去");
		// Builds "跳过，先去", then an underlined orange "我的帐户", then "查看"; the two spans cover only
		// the middle segment. The spans style the text but do not make it clickable, so the tap is
		// handled by SkipClickListener on the whole view.
		SpannableStringBuilder spanString = new SpannableStringBuilder("我的帐户");
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_orange_color)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		skipText.append(spanString);
		skipText.append("查看");
        skipText.setOnClickListener(new SkipClickListener(this));
		if(fromNewUserDetail == 1){
			skipText.setVisibility(View.VISIBLE);
		}else{
			skipText.setVisibility(View.GONE);
		}
		
		loadWordContent();
		loadLotteryInfo();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_success;
	}

	@Override
	protected String getActionBarTitle() {
		return "购买成功";
	}
	
	private void loadWordContent() {
		wordContent = GetWordContent.getInstance(this);
		wordContent.setRequestListener(new WordContentCallback(this));
		wordContent.getWordContent("buy_succ");
	}
	
	private void loadLotteryInfo() {
		lotteryRequest = ActionRequest.getInstance(this);
		lotteryRequest.setListener(new LotteryCallback(this));
		lotteryRequest.load("buy_succ,Lottery");
	}
	
	final void loadSuccessInfo() {
		successRequest = ActionRequest.getInstance(this);
		successRequest.setListener(new SuccessCallback(this));
		successRequest.load("buy_succ");

	}
	
	@Override
	protected void onDestroy() {
		// Each listener is cleared only if its request was started; successRequest stays null
		// unless loadSuccessInfo ran.
		super.onDestroy();
		if (wordContent != null) {
			wordContent.setRequestListener(null);
		}
		if (lotteryRequest != null) {
			lotteryRequest.setListener(null);
		}
		if (successRequest != null) {
			successRequest.setListener(null);
		}
	}

}

/*
 * Success screen shown after a recharge. onCreate builds a mixed-style skip hint, wires the skip
 * and reward views to click listeners, and then starts two requests keyed "recharge_succ": one for
 * word content and one for the recharge itself. A retry request can be started later through
 * loadRetryRequest. The three request objects are kept as fields so that onDestroy can clear their
 * listeners.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.GetWordContent;
import com.talvaria.framwork.httprequestif.RechargeHttpRequest;

public class ChargeSuccessActivity extends ActionBarBase {

	private TextView rewardLinkView;
	private TextView skipView;
	TextView titleView;
	String pendingText = "";
	int status = 0;

	GetWordContent wordContent = null;
	RechargeHttpRequest rechargeRequest = null;
	RechargeHttpRequest rechargeRetryRequest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		super.onCreate(savedInstanceState);
		rewardLinkView = (TextView) findViewById(R.id.reward_link_tv);
		skipView = (TextView) findViewById(R.id.recharge_skip);
		titleView = (TextView) findViewById(R.id.recharge_skip_title);
		// The skip text and the reward line each get their own listener object; both receive this
		// activity.
		skipView.setOnClickListener(new RechargeSkipClickListener(this));
		// LinkMovementMethod makes the TextView handle clicks on its spanned text instead of
		// treating it as plain static text.
		rewardLinkView.setMovementMethod(LinkMovementMethod.getInstance());
		rewardLinkView.setText("跳过，先去");
		// Only the middle phrase gets the underline and dark-red spans. The plain text before and
		// after it is added through setText and append, so it stays unstyled.
		SpannableStringBuilder awardLinkBuilder = new SpannableStringBuilder("我的奖励");
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after this segment, such as the trailing
		// phrase, from inheriting the underline or colour.
		awardLinkBuilder.setSpan(new UnderlineSpan(), 0, awardLinkBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		awardLinkBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_red)), 0, awardLinkBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rewardLinkView.append(awardLinkBuilder);
		rewardLinkView.append("查看");
		rewardLinkView.setOnClickListener(new RewardLinkClickListener(this));
		loadWordContent();
		loadRechargeRequest();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.recharge_sucess_activity;
	}

	@Override
	protected String getTitleText() {
		return "充值成功";
	}

	private void loadWordContent() {
		wordContent = GetWordContent.getInstance(this);
		wordContent.setRequestListener(new WordContentListener(this));
		wordContent.getWordContent("recharge_succ");
	}

	private void loadRechargeRequest() {
		rechargeRequest = RechargeHttpRequest.getInstance(this);
		rechargeRequest.setRequestListener(new RechargeRequestListener(this));
		rechargeRequest.sendRequest("recharge_succ");
	}

	/**
	 * Package-visible. It sends the same "recharge_succ" request again, but its result goes to
	 * RechargeRetryListener instead of RechargeRequestListener.
	 */
	final void loadRetryRequest() {
		rechargeRetryRequest = RechargeHttpRequest.getInstance(this);
		rechargeRetryRequest.setRequestListener(new RechargeRetryListener(this));
		rechargeRetryRequest.sendRequest("recharge_succ");
	}

	/**
	 * Each listener holds this activity. Setting them to null after destroy stops late responses
	 * from reaching a finished screen. The null checks cover a request that was never created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wordContent != null) {
			wordContent.setRequestListener(null);
		}

		if (rechargeRequest != null) {
			rechargeRequest.setRequestListener(null);
		}

		if (rechargeRetryRequest != null) {
			rechargeRetryRequest.setRequestListener(null);
		}
	}

}

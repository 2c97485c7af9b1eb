/*
 * Shows the final authentication step (step 4). A skip line is built from plain text, a red
 * underlined span and more plain text, and one click listener covers the whole line. The
 * "certification_succ" word content is fetched once per view creation. SinaPayAuthRequest fires on
 * every resume and reports to AuthSuccessAuthListener, and onDestroy detaches both listeners.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.AuthActivity;
import com.talvaria.framwork.httprequestif.GetWordContent;
import com.talvaria.framwork.sinapayif.SinaPayAuthRequest;
import com.talvaria.protobuf.ProtoDataHolder;

public class AuthSuccessFragment extends Fragment {
	AuthActivity authActivity;
	TextView titleView;
	private TextView skipText;
	ProtoDataHolder protoDataHolder;
	GetWordContent wordContent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authActivity = (AuthActivity) getActivity();
		authActivity.mStepView.setCurrentStep(4);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auth_success, container, false);
		view.findViewById(R.id.createWealthText).setOnClickListener(new AuthSuccessCreateClickListener(this));
		titleView = (TextView) view.findViewById(R.id.titleText);
		skipText = (TextView) view.findViewById(R.id.tv_somewhere_else);
		// The spans used here only style the text; clicks on the whole line are handled by the
		// listener set below.
		skipText.setMovementMethod(LinkMovementMethod.getInstance());
		skipText.setText("跳过，先去");
		SpannableStringBuilder ssb = new SpannableStringBuilder("我的奖励");
		// The span covers the whole middle segment from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
		// keeps the text appended after it from inheriting the underline and color.
		ssb.setSpan(new UnderlineSpan(), 0, ssb.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		skipText.append(ssb);
		skipText.append("查看");
		skipText.setOnClickListener(new AuthSuccessSkipClickListener(this));
		// The request is made from onCreateView, so it runs once per view creation rather than on
		// every resume.
		requestWordContent();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The auth request is re-issued on every resume, and its reply goes to
		// AuthSuccessAuthListener.
		SinaPayAuthRequest authRequest = SinaPayAuthRequest.getInstance(authActivity);
		authRequest.setRequestListener(new AuthSuccessAuthListener(this));
		authRequest.request();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		authActivity.newHideBackBtn();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listeners are cleared so late responses do not reach this fragment after onDestroy.
		if (wordContent != null) {
			wordContent.setRequestListener(null);
		}
		SinaPayAuthRequest.getInstance(authActivity).setRequestListener(null);
	}
	
	private void requestWordContent() {
		wordContent = GetWordContent.getInstance(authActivity);
		wordContent.setRequestListener(new AuthSuccessWordContentListener(this));
		wordContent.getWordContent("certification_succ");
	}
}

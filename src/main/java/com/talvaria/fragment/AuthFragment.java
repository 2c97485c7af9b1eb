/*
 * Runs the first step of the authentication flow. It marks step 1 on the host AuthActivity's step
 * view and collects a real name and an ID card number in QuickCleanEditText fields. Helper text
 * listeners fill realName and idCard, and the submit button is enabled only while both are
 * non-empty. Each resume reports to Baidu statistics and refetches the "realName_auth" word
 * content. onDestroy detaches the request listeners so late replies don't reach the fragment.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.activity.AuthActivity;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.framwork.httprequestif.GetWordContent;
import com.talvaria.framwork.money.RealNameAuthenticationIF;

public class AuthFragment extends Fragment {
	AuthActivity authActivity;
	private QuickCleanEditText realNameEdit;
	private QuickCleanEditText idCardEdit;
	private TextView agreementText;
	private TextView submitButton;
	private TextView skipButton;
	TextView tipText;
	TextView helpText;
	String realName = "";
	String idCard = "";
	GetWordContent wordContent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be an AuthActivity; any other activity makes it throw
		// ClassCastException.
		authActivity = (AuthActivity) getActivity();
		authActivity.mStepView.setCurrentStep(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auth, container, false);
		realNameEdit = (QuickCleanEditText) view
				.findViewById(R.id.authNameEditText);
		idCardEdit = (QuickCleanEditText) view
				.findViewById(R.id.authIDCardEditText);
		agreementText = (TextView) view.findViewById(R.id.agreementText);
		submitButton = (TextView) view.findViewById(R.id.submitButton);
		skipButton = (TextView) view.findViewById(R.id.skipButton);
		tipText = (TextView) view.findViewById(R.id.tipText);
		helpText = (TextView) view.findViewById(R.id.titleText);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are wired here, after onCreateView has assigned every view field they use.
		authActivity.newHideBackBtn();
		skipButton.setOnClickListener(new AuthSkipClickListener(this));
		realNameEdit.setTitle(R.string.obtain_real_name);
		idCardEdit.setTitle(R.string.id_card_number);
		realNameEdit.setTextChangeListener(new AuthNameTextListener(this));
		idCardEdit.setTextChangeListener(new AuthIdCardTextListener(this));
		agreementText.setOnClickListener(new AuthAgreementClickListener(this));
		submitButton.setOnClickListener(new AuthSubmitClickListener(this));
	}

	final void updateSubmitState() {
		// Example: realName "A" with idCard "" leaves the button disabled. Both fields start as ""
		// rather than null, so equals is always safe to call here.
		boolean isEnabled = !idCard.equals("") && !realName.equals("");
		submitButton.setEnabled(isEnabled);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// The word content is requested on every resume, so it is refetched each time the screen
		// returns to the foreground.
		requestWordContent();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wordContent != null) {
			wordContent.setRequestListener(null);
		}
		// Clears the listener on the instance that getInstance returns for the application
		// context, so a real-name reply arriving after destruction is not delivered to this
		// fragment.
		RealNameAuthenticationIF.getInstance(authActivity.getApplicationContext()).setRequestListener(null);
	}

	private void requestWordContent() {
		wordContent = GetWordContent.getInstance(authActivity);
		wordContent.setRequestListener(new AuthWordContentListener(this));
		wordContent.getWordContent("realName_auth");
	}
}

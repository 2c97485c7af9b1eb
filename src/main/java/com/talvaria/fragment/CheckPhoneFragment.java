/*
 * Shows the phone-check step of identity verification inside AuthActivity, which it casts its host
 * to. getInstance packs the card number, province, city, phone and ticket into the arguments.
 * onCreate reads them back and attaches listeners to the shared CaptchaManager and
 * VerificationManager instances. onActivityCreated sets the title, shows a tip with the masked
 * phone number, starts the captcha countdown and wires up the click and input listeners.
 * onDestroyView cancels the countdown.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.AuthActivity;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.GetCaptchaView;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.framwork.sinapayif.BankCardListener;
import com.talvaria.framwork.sinapayif.CaptchaManager;
import com.talvaria.framwork.sinapayif.VerificationManager;

public class CheckPhoneFragment extends Fragment {

	public CaptchaManager getCaptchaInstance;
	/**
	 * Created along with the fragment and handed to CaptchaManager in onCreate.
	 */
	public BankCardListener listener = new CaptchaEventListener(this);
	private TextView tipText;
	TextView nextButton;
	private TextView secondButton;
	QuickCleanEditText phoneInput;
	GetCaptchaView captchaView;
	
	private String phoneNumber;
	String ticket;
	String cardNumber;
	String province;
	String city;
	String phone;
	
	AuthActivity authActivity;
	
	VerificationManager verifier;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ticket = getArguments().getString("EXTRA_TICKET");
		// phoneNumber and phone both read EXTRA_PHONE_NUM, so they hold the same value.
		phoneNumber = getArguments().getString("EXTRA_PHONE_NUM");
		cardNumber = getArguments().getString("EXTRA_CARD_NUM");
		province = getArguments().getString("EXTRA_PROVINCE");
		city = getArguments().getString("EXTRA_CITY");
		phone = getArguments().getString("EXTRA_PHONE_NUM");
		
		// The host must be AuthActivity, or this cast throws ClassCastException.
		authActivity = (AuthActivity) getActivity();
		
		TalvaRia.getInstance().setCurrentActivity(9);
		
		getCaptchaInstance = CaptchaManager.getInstance(authActivity);
		// Setting these listeners routes the managers' callbacks to this fragment's handlers.
		getCaptchaInstance.setListener(listener);
		
		verifier = VerificationManager.getInstance(authActivity);
		verifier.setListener(new SmsCallback(this));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.auth_fragment_check_phone, container, false);
		tipText = (TextView) rootView.findViewById(R.id.tip_text);
		nextButton = (TextView) rootView.findViewById(R.id.next_step);
		phoneInput = (QuickCleanEditText) rootView.findViewById(R.id.phone_input);
		captchaView = (GetCaptchaView) rootView.findViewById(R.id.get_captcha);
		secondButton = (TextView) rootView.findViewById(R.id.left_step);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		authActivity.setActionbarTitle(R.string.identity_auth);
		authActivity.newShowBackBtn();
		
		tipText.setText(Html.fromHtml(String.format(getResources().getString(R.string.tip_check_phone), 
				new StringBuilder(phoneNumber).replace(3, 7, "****"))));
		
		phoneInput.setTitle(R.string.captcha);
		
		// The countdown starts as soon as the screen is shown, without any click.
		captchaView.startCountDown();
		
		captchaView.setOnClickListener(new CaptchaClickListener(this));
		
		phoneInput.setInputWatcher(new InputWatcher(this));
		
		nextButton.setOnClickListener(new NextStepClickListener(this));
		
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the countdown along with the view, so it does not keep running after the view is
		// gone.
		captchaView.cancel();
	}

	/**
	 * Each value goes under its own key. The phone number is stored under EXTRA_PHONE_NUM, which
	 * onCreate reads twice.
	 */
	public static Fragment getInstance(final String cardNumber, final String province, 
			final String city, final String phone, final String ticket) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_PROVINCE", province);
		bundle.putString("EXTRA_CITY", city);
		bundle.putString("EXTRA_CARD_NUM", cardNumber);
		bundle.putString("EXTRA_TICKET", ticket);
		bundle.putString("EXTRA_PHONE_NUM", phone);
		Fragment fragment = new CheckPhoneFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}

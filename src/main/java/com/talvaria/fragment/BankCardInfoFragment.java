/*
 * Shows the card-info step of the flow. Province, city, card number and bank name arrive through
 * the arguments Bundle that getInstance builds. The bank name is shown read-only beside an
 * editable card number field, with the number's text changes and the icon, layout and confirm
 * clicks going to helper listener classes. BankCardInfoListener is registered on CaptchaManager in
 * onCreate, and showCaptchaDialog opens a ConfirmDialog with fixed title, message and button text.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.AuthActivity;
import com.talvaria.customwidget.ConfirmDialog;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.framwork.sinapayif.BankCardListener;
import com.talvaria.framwork.sinapayif.CaptchaManager;

public class BankCardInfoFragment extends Fragment {
	AuthActivity authActivity;
	private QuickCleanEditText bankNameEdit = null;
	private QuickCleanEditText cardNumberEdit = null;
	private ImageView cardIcon;
	private View confirmLayout;
	View confirmButton = null;

	String province;
	String city;
	String cardNum;
	String bankCode;
	public CaptchaManager instance;

	/**
	 * 从前一步获取的银行名称
	 */
	private String bankName;

	/**
	 * The listener is created with the instance, before onCreate registers it on the
	 * CaptchaManager.
	 */
	public BankCardListener listener = new BankCardInfoListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authActivity = (AuthActivity) getActivity();
		// The fragment must be created through getInstance; without arguments getArguments returns
		// null and the next line throws.
		Bundle bundle = getArguments();
		province = bundle.getString("EXTRA_PROVINCE");
		city = bundle.getString("EXTRA_CITY");
		cardNum = bundle.getString("EXTRA_CARD_NUM");
		bankName = bundle
				.getString("EXTRA_BANK_NAME");
		instance = CaptchaManager.getInstance(authActivity);
		instance.setRequestListener(listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_card_info, container,
				false);

		bankNameEdit = (QuickCleanEditText) view.findViewById(R.id.bankNameEditText);
		cardNumberEdit = (QuickCleanEditText) view.findViewById(R.id.cardNumberEditText);
		confirmButton = (TextView) view.findViewById(R.id.confirmButton);
		confirmLayout = view.findViewById(R.id.confirmLayout);
		cardIcon = (ImageView) view.findViewById(R.id.cardIcon);

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The bank name from the arguments is written on every resume, so the read-only field
		// always shows it.
		bankNameEdit.setText(bankName);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		authActivity.setActionbarTitle(R.string.recharge);
		authActivity.newShowBackBtn();
		bankNameEdit.setTitle(R.string.bank_name);
		// The bank name comes from the previous step, so it is shown but not editable here.
		bankNameEdit.setEditable(false);
		cardNumberEdit.setTitle(R.string.card_number);
		cardNumberEdit.setTextChangeListener(new BankCardInfoNumberTextListener(this));
		
		cardIcon.setOnClickListener(new BankCardInfoIconClickListener(this));

		confirmLayout.setOnClickListener(new BankCardInfoConfirmLayoutClickListener(this));

		confirmButton.setOnClickListener(new BankCardInfoConfirmClickListener(this));
	}

	final void showCaptchaDialog() {
		ConfirmDialog dialog = new ConfirmDialog(authActivity);
		dialog.show();
		dialog.setTitle(R.string.capture_tilte);
		dialog.setMessage(R.string.capture_msg);
		dialog.setButtonText(R.string.ok);
	}

	/**
	 * Example: getInstance("P", "C", "N", "B") stores the four values under the EXTRA_ keys that
	 * onCreate reads back by the same names.
	 */
	public static Fragment getInstance(String province, String city, String cardNum,
			String bankName) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_PROVINCE", province);
		bundle.putString("EXTRA_CITY", city);
		bundle.putString("EXTRA_CARD_NUM", cardNum);
		bundle.putString("EXTRA_BANK_NAME", bankName);
		BankCardInfoFragment fragment = new BankCardInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}

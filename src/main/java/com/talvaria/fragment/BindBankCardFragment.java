/*
 * Runs the second step of the flow, binding a bank card. The holder name comes from JSONParser and
 * is shown read-only, the card number is typed in, and the region is picked in a PlaceSelectWindow
 * whose listener fills province and city. Submit is enabled only when the card number, province
 * and city are all non-empty. The GetBankNameIF listener is registered in onCreate, the
 * "bandBankCard" word content is refetched on each resume, and onDestroy clears both listeners.
 */
package com.talvaria.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.activity.AuthActivity;
import com.talvaria.customwidget.PlaceSelectWindow;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.framwork.httprequestif.GetBankNameIF;
import com.talvaria.framwork.httprequestif.GetWordContent;
import com.talvaria.framwork.json.JSONParser;

public class BindBankCardFragment extends Fragment {

	private QuickCleanEditText nameEdit;
	private QuickCleanEditText cardNumberEdit;
	QuickCleanEditText regionEdit;
	private TextView submitButton;
	TextView hintText;
	TextView bindCardLink;
	AuthActivity authActivity;
	View regionLayout;
	InputMethodManager inputMethodManager;
	PlaceSelectWindow placeSelectWindow;

	private ImageView bankIcon;
	String province = "";
	String city = "";
	private String userName = "";
	String cardNumber = "";
	GetBankNameIF cardInfoRequest;
	GetWordContent wordContent = null;

	private GetBankNameIF.GetBankNameListener cardInfoListener = new BindBankCardInfoListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authActivity = (AuthActivity) getActivity();
		authActivity.mStepView.setCurrentStep(2);
		// The user name is read once here and written into the name field on each resume.
		userName = JSONParser.getInstance().getUserName(authActivity);
		// The card-info request and its listener are set up before any view exists; replies go to
		// BindBankCardInfoListener.
		cardInfoRequest = GetBankNameIF.getInstance(authActivity);
		cardInfoRequest.setRequestListener(cardInfoListener);
		inputMethodManager = (InputMethodManager) authActivity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	private LayoutInflater layoutInflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		View view = inflater
				.inflate(R.layout.fragment_bind_card, container, false);
		nameEdit = (QuickCleanEditText) view
				.findViewById(R.id.nameQuickCleanEditText);
		cardNumberEdit = (QuickCleanEditText) view
				.findViewById(R.id.bindCardNumberQuickCleanEditText);
		regionEdit = (QuickCleanEditText) view
				.findViewById(R.id.regionQuickCleanEditText);
		submitButton = (TextView) view.findViewById(R.id.nextButton);
		bankIcon = (ImageView) view.findViewById(R.id.bankIcon);
		regionLayout = view.findViewById(R.id.regionLayout);
		hintText = (TextView) view.findViewById(R.id.bind_card_hint);
		bindCardLink = (TextView) view.findViewById(R.id.titleText);
		bindCardLink.setOnClickListener(new BindBankCardTitleClickListener(this));
		// The place window is created per view creation with the activity as its context.
		placeSelectWindow = new PlaceSelectWindow(authActivity);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		authActivity.setActionbarTitle(R.string.bind_bank_card);
		authActivity.newHideBackBtn();
		// Name and region are read-only and have no clear button; the region changes only through
		// the region layout click and the place window.
		nameEdit.setEditable(false);
		nameEdit.setQuickCleanable(false);
		nameEdit.setTitle(R.string.obtain_real_name);
		cardNumberEdit.setTitle(R.string.bank_card_account);
		cardNumberEdit.setTextChangeListener(new BindBankCardNumberTextListener(this));
		regionEdit.setEditable(false);
		regionEdit.setQuickCleanable(false);
		regionEdit.setTitle(R.string.birth_place);
		placeSelectWindow
				.setPlaceSelectListener(new BindBankCardPlaceSelectListener(this));
		bankIcon.setOnClickListener(new BindBankCardIconClickListener(this));
		regionLayout.setOnClickListener(new BindBankCardRegionClickListener(
				this));
		submitButton.setOnClickListener(new BindBankCardSubmitClickListener(this));
	}

	final void updateSubmitState() {
		boolean isEnabled = false;
		// Example: cardNumber "1234", province "P" and city "" keeps the button disabled. All
		// three fields start as "" and so are never null.
		if ((cardNumber.length() != 0) && !province.equals("")
				&& !city.equals("")) {
			isEnabled = true;
		}
		submitButton.setEnabled(isEnabled);
	}

	@Override
	public void onResume() {
		super.onResume();
		nameEdit.setText(userName);
		// Province and city are joined with no separator, so "P" and "C" show as "PC"; before any
		// selection the field is empty.
		regionEdit.setText(province + city);
		StatService.onResume(this);
		requestWordContent();
	}

	/**
	 * Creates the fragment with no arguments, since this step reads everything it needs from the
	 * activity and JSONParser.
	 */
	public static Fragment newInstance() {
		return new BindBankCardFragment();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listeners are cleared so late responses do not call into a destroyed fragment.
		if (wordContent != null) {
			wordContent.setRequestListener(null);
		}
		if (cardInfoRequest != null) {
			cardInfoRequest.setRequestListener(null);
		}
	}
	
	private void requestWordContent() {
		wordContent = GetWordContent.getInstance(authActivity);
		wordContent.setRequestListener(new BindBankCardWordContentListener(this));
		wordContent.getWordContent("bandBankCard");
	}
}

/*
 * Builds the add-bank-card screen. It inflates the layout and underlines the protocol and get-code
 * texts, starts a BankCardRequest whose reply goes to AddCardBankCardListener, then hands this
 * fragment to a set of helper listener classes. Region choice is a bottom popup with three chained
 * wheels (province, city, district). The wheels are fed from the arrays and maps inherited from
 * ProvinceDataBuilder, and changing one wheel rebuilds the wheels below it. A 60-second countdown
 * timer is kept as a field and cancelled in onDestroyView.
 */
package com.talvaria.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.customwidget.wheelview.OnWheelChangedListener;
import com.talvaria.customwidget.wheelview.ProvinceDataBuilder;
import com.talvaria.customwidget.wheelview.WheelAdapter;
import com.talvaria.customwidget.wheelview.WheelView;
import com.talvaria.framwork.httprequestif.BankCardRequest;
import com.talvaria.framwork.httprequestif.GetBankNameIF;

public class AddCardFragment extends ProvinceDataBuilder implements OnWheelChangedListener {
	TextView cardTypeLabel, cardTypeText, nameText, helpText;
	EditText cardNumberEdit, codeEdit, ownerNameEdit;
	ImageView photoButton;
	TextView getCodeButton;
	private View rootView;
	PopupWindow popupWindow;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView confirmButton;
	private TextView cancelButton;
	private LinearLayout regionLayout;
	Context context;
	InputMethodManager inputMethodManager;
	LoadingDialog loadingDialog;

	boolean canSendCode = true;
	String currentValue = "";
	/**
	 * Runs for 60000 ms and ticks every 1000 ms, about 60 ticks; it is built together with the
	 * fragment instance rather than with the view.
	 */
	CountDownTimer countDownTimer = new AddCardCountDownTimer(this, 60000L, 1000L);
	private TextView protocolText;
	private TextView nextButton;
	TextView userNameText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false, so the container adds it itself.
		rootView = inflater
				.inflate(R.layout.fragment_add_card, container, false);
		// context must be set before findViews, the LoadingDialog and the request below, because
		// all of them use it.
		context = getActivity();
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		findViews(rootView);
		loadingDialog = new LoadingDialog(context, "正在请求，请稍后...");
		// Both texts get the underline paint flag so they read as links, and anti-aliasing smooths
		// the drawn glyphs.
		Paint paint = protocolText.getPaint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setUnderlineText(true);
		Paint paint1 = getCodeButton.getPaint();
		paint1.setAntiAlias(true);
		paint1.setUnderlineText(true);
		// The bank card request is fired on every view creation; its reply reaches
		// AddCardBankCardListener, which holds this fragment.
		BankCardRequest bankCardRequest = BankCardRequest.getInstance(context);
		bankCardRequest.setRequestListener(new AddCardBankCardListener(this));
		bankCardRequest.request();
		// Listeners are attached only after findViews, because they are set on the fields that
		// findViews fills.
		setListeners();
		return rootView;
	}

	private void setListeners() {
		getCodeButton.setOnClickListener(new AddCardGetCodeClickListener(this));
		cardNumberEdit.setOnFocusChangeListener(new AddCardNumberFocusListener(this));
		photoButton.setOnClickListener(new AddCardPhotoClickListener(this));
		protocolText.setOnClickListener(new AddCardProtocolClickListener(this));
		nextButton.setOnClickListener(new AddCardNextClickListener(this));

		regionLayout.setOnClickListener(new AddCardRegionClickListener(this));
		helpText.setOnClickListener(new AddCardHelpClickListener(this));
	}

	/**
	 * A fresh popup view is inflated on every call and the wheel and button fields are reassigned
	 * to it, so onChanged compares against the wheels of the latest popup only.
	 */
	void showPlaceWindow(View v1) {
		View localView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_view_window, null);

        provinceWheel = (WheelView) localView.findViewById(R.id.wheelview_pop_video_plat);
		cityWheel = (WheelView) localView.findViewById(R.id.wheelview_pop_video_quality);
		districtWheel = (WheelView) localView.findViewById(R.id.wheelview_district);

		confirmButton = (TextView)localView.findViewById(R.id.confirm_btn);
		cancelButton = (TextView)localView.findViewById(R.id.cancel_btn);
		
		// Listeners are attached before initWheelData, so the setCurrentItem(0) calls made while
		// filling the wheels already reach onChanged.
		setWheelListeners();
		initWheelData();

		// The popup is focusable and as wide as the parent, and it is anchored to the bottom of
		// the activity's content view.
		popupWindow = new PopupWindow(localView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.popVideoQualityAnim);
		popupWindow.showAtLocation((View) getActivity().findViewById(R.id.content),
				Gravity.BOTTOM, 0, 0);
	}

	private void setWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(new AddCardConfirmClickListener(this));
		cancelButton.setOnClickListener(new AddCardCancelClickListener(this));
	}

	private void initWheelData() {
		// initProvinceDatas must fill mProvinceDatas and the city, district and zip maps before
		// any adapter or update reads them.
		initProvinceDatas(context);
		provinceWheel.setViewAdapter(new WheelAdapter(context, mProvinceDatas));

		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		updateCities();
		updateDistricts();
	}

	/**
	 * Updates the dependent wheels when a wheel's selection changes.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes cascade downward. A province change rebuilds the cities, which in turn rebuilds
		// the districts. A city change rebuilds the districts. A district change only records the
		// chosen district name and its zip code.
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// newValue is the district wheel position and indexes the district array of the
			// current city; the zip code is then looked up by that district name.
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}
	}

	/**
	 * Example: with the province wheel at index 2, mProvinceDatas[2] becomes the current province
	 * and keys the city lookup. A province with no entry gets a one-blank-row array, so the wheel
	 * is never empty. The city wheel is reset to row 0 before the districts are rebuilt.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new WheelAdapter(context, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// If the province has no city list, the city name becomes "". The district lookup with
		// that key then falls back to the one-blank-row array whenever the map has no entry for
		// it.
		mCurrentCityName = cities == null ? "" : cities[pCurrent];
		String[] districts = mDistrictDatasMap.get(mCurrentCityName);
		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new WheelAdapter(context, districts));
		districtWheel.setCurrentItem(0);
	}

	/**
	 * The bank lookup reply is delivered to AddCardCardInfoListener, which receives this fragment.
	 */
	void requestCardInfo(String bankName) {
		GetBankNameIF cardInfoRequest = GetBankNameIF.getInstance(context);
		cardInfoRequest.setRequestListener(new AddCardCardInfoListener(this));
		cardInfoRequest.getBankName(bankName);
	}
	
	private void findViews(View v1) {
		cardTypeLabel = (TextView) v1.findViewById(R.id.card_type_label);
		cardTypeText = (TextView) v1.findViewById(R.id.card_type);
		cardNumberEdit = (EditText) v1.findViewById(R.id.et_card_number);
		ownerNameEdit = (EditText) v1.findViewById(R.id.ammount);
		codeEdit = (EditText) v1.findViewById(R.id.et_captcha);
		nameText = (TextView) v1.findViewById(R.id.tv_name);
		helpText = (TextView) v1.findViewById(R.id.tv_help);
		protocolText = (TextView) v1.findViewById(R.id.tv_protocol);
		userNameText = (TextView) v1.findViewById(R.id.tv_username);
		nextButton = (TextView) v1.findViewById(R.id.btn_next);
		getCodeButton = (TextView) v1.findViewById(R.id.tv_get_code);
		photoButton = (ImageView) v1.findViewById(R.id.btn_photo);
		regionLayout = (LinearLayout) v1.findViewById(R.id.regionLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops further ticks from touching views that are being destroyed; the field
		// is then left null.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		loadingDialog = null;
	}

}

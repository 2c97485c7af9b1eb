/*
 * Shows the user's bound bank card. Each view creation sends a SinaPayBindingListRequest whose
 * reply goes to CardManageBindingListListener. bindBankInfo fills the bank name, card type, card
 * code and icon from one binding list item, using resources named after the lowercased bank code.
 * When a request with code 1 returns RESULT_BIND_CARD_SUCCESS, the list is requested again.
 * onDetach runs CardManageDetachTask on a new thread.
 */
package com.talvaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.sinapayif.SinaPayBindingListRequest;
import com.talvaria.protobuf.Sina_BindingBankListIetm_InfoProto.Sina_BindingBankListIetm_Info;

import java.util.Locale;

public class CardManageFragment extends Fragment {
	Context context;
	private TextView bankNameText;
	private TextView cardCodeText;
	private TextView bankTypeText;
	RelativeLayout bankItemLayout;
	private ImageView bankIcon;
	private Resources resources;
	LinearLayout addCardLayout;
	private TextView headerText;
	SinaPayBindingListRequest sinaPayBindingListRequest;
	String cardToken = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card_manage, container,
				false);
		findViews(view);
		context = getActivity();
		resources = getResources();
		setListeners(view);
		sinaPayBindingListRequest = SinaPayBindingListRequest.getInstance(context);
		sinaPayBindingListRequest.setRequestListener(new CardManageBindingListListener(this));
		sinaPayBindingListRequest.request();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// A new thread is started on every detach, and the task receives this fragment.
		new Thread(new CardManageDetachTask(this)).start();
	}

	/**
	 * Value 2 is the result code that signals a successful card binding to onActivityResult.
	 */
	public final static int RESULT_BIND_CARD_SUCCESS = 2;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. Example: (1, 2) re-requests the binding list, (1, 0)
		// does nothing, and any other request code is ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_BIND_CARD_SUCCESS) {
				sinaPayBindingListRequest.request();
			}
			break;
		}
	}

	void bindBankInfo(Sina_BindingBankListIetm_Info bankInfo) {
		// Lowercasing with Locale.ROOT avoids locale-specific case rules when the code is used as
		// a resource name. Example: "XYZ" becomes "xyz" and is looked up as a string and as a
		// drawable.
		String bankCode = bankInfo.getBankCode().toLowerCase(Locale.ROOT);
		String bankCardType = bankInfo.getBankCardType();
		String bankCardCode = bankInfo.getBankCardCode();
		int stringId = resources.getIdentifier(bankCode, "string",
				context.getPackageName());
		resources.getIdentifier(bankCode, "color",
				context.getPackageName());
		int drawableId = resources.getIdentifier(bankCode, "drawable",
				context.getPackageName());
		// getIdentifier returns 0 when no resource has that name, so an unknown bank falls back to
		// showing its lowercased code.
		if (stringId != 0) {
			bankNameText.setText(stringId);
		} else {
			bankNameText.setText(bankCode);
		}
		if (drawableId != 0) {
			ImageLoader imageLoader = ImageLoader.getInstance(context, 50);
			int iconWidth = resources
					.getDimensionPixelSize(R.dimen.auth_bank_icon);
			// The loader is sized to a square of the auth_bank_icon dimension, and the bitmap
			// decoded from the drawable goes through processBitmap before it is shown.
			imageLoader.setImageSize(iconWidth, iconWidth);
			Bitmap iconBitmap = BitmapFactory.decodeResource(resources,
					drawableId);
			iconBitmap = ImageLoader.processBitmap(iconBitmap);
			bankIcon.setImageBitmap(iconBitmap);
		}
		// DEBIT shows 借记卡 (debit card), CREDIT shows 贷记卡 (credit card), and any other value shows
		// 其他 (other). A null type leaves the text unchanged.
		if (bankCardType != null) {
			if (bankCardType.equals("DEBIT")) {
				bankTypeText.setText("借记卡");
			} else if (bankCardType.equals("CREDIT")) {
				bankTypeText.setText("贷记卡");
			} else {
				bankTypeText.setText("其他");
			}
		}
		cardCodeText.setText(bankCardCode);
	}

	private void findViews(View v) {
		bankNameText = (TextView) v.findViewById(R.id.tv_kind);
		bankTypeText = (TextView) v.findViewById(R.id.tv_name);
		cardCodeText = (TextView) v.findViewById(R.id.tv_description);
		headerText = (TextView) v.findViewById(R.id.header_tv);
		bankIcon = (ImageView) v.findViewById(R.id.iv_icon);
		addCardLayout = (LinearLayout) v.findViewById(R.id.create_plan_layout);
		bankItemLayout = (RelativeLayout) v.findViewById(R.id.rl_jijin_kind);
	}

	private void setListeners(View v) {
		// The add-card button is only looked up to attach its listener and is not kept as a field.
		TextView addCardButton = (TextView) v.findViewById(R.id.add_card_bt);
		addCardButton.setOnClickListener(new CardManageAddCardClickListener(this));
	}
}

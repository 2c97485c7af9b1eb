/*
 * Shows a bound card on the card-type row when the card list arrives, or hides the row when the
 * list is empty.
 */
package com.talvaria.fragment;

import android.view.View;

import com.talvaria.framwork.httprequestif.BankCardRequest;
import com.talvaria.protobuf.P_BankListItemProto.P_BankListItem;

import java.util.List;

/**
 * 已绑定的卡：有卡时在卡类型一行显示默认卡，没有时隐藏该行
 */
class AddCardBankCardListener implements BankCardRequest.BankCardRequestListener {
	private final AddCardFragment fragment;

	AddCardBankCardListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(int code, List<P_BankListItem> cards) {
		// The view is gone if the fragment was left before the request finished.
		if (fragment.getView() == null) {
			return;
		}
		P_BankListItem card = null;
		for (P_BankListItem each : cards) {
			// Takes the first card, then any card with getIsDefaultBankCard() == 1 replaces it, so
			// a later default wins.
			if (card == null || each.getIsDefaultBankCard() == 1) card = each;
		}
		int visibility = card == null ? View.GONE : View.VISIBLE;
		fragment.cardTypeLabel.setVisibility(visibility);
		fragment.cardTypeText.setVisibility(visibility);
		if (card != null) {
			// Card type CREDIT shows as a credit card; any other type shows as debit.
			fragment.cardTypeText.setText(card.getBankName() + " " + ("CREDIT".equals(card.getBankCardType()) ? "贷记卡" : "借记卡"));
		}
	}
}

/*
 * Guards the buy button of the new-user product. Sold-out products and users who already invested
 * are stopped here; every other user enters the pay-binding flow in DetailNewUserActivity.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto.User_Info;

/**
 * 新手产品的立即购买：售罄则提示；已投资过的用户看 NewUserHintDialog；否则先开通新浪支付，
 * 再确认支付密码，最后下单（见 DetailSinaBindCallback、DetailSinaWithdrawCallback）。
 */
class BuyClickListener implements View.OnClickListener {
	private final DetailNewUserActivity activity;

	BuyClickListener(DetailNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// saledFlag 1 marks the product as sold out.
		if (activity.saledFlag == 1) {
			Toast.makeText(activity, "该产品已售罄", Toast.LENGTH_SHORT).show();
			return;
		}
		User_Info user = JSONParser.getInstance().getUserInfo(activity);
		// Any earlier investment, or a user whose isNewUser flag is 0, sends them to the hint
		// dialog instead of buying.
		if (user.getHasNewguyInvest() == 1 || user.getHasInvest() == 1 || user.getIsNewUser() == 0) {
			activity.startActivity(new Intent(activity, NewUserHintDialog.class));
			return;
		}
		// Binding is only the first step; the later steps continue from the activity's callbacks.
		activity.startSinaPayBind();
	}
}

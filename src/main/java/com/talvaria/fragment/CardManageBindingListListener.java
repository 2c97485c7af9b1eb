/*
 * Receives the bound-card list for CardManageFragment and switches its view between the first
 * card's details and the add-card entry, setting the fragment's cardToken to that card's code or
 * to an empty string.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaPayBindingListListener;
import com.talvaria.protobuf.Sina_BindingBankListIetm_InfoProto.Sina_BindingBankListIetm_Info;

import java.util.List;

/**
 * 已绑定的卡：有卡时显示第一张，没有时显示添加银行卡
 */
class CardManageBindingListListener implements SinaPayBindingListListener {
	private final CardManageFragment fragment;

	CardManageBindingListListener(CardManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish(String code, List<Sina_BindingBankListIetm_Info> cards) {
		// A null view means the layouts below are not there to update, so the reply is dropped.
		if (fragment.getView() == null) {
			return;
		}
		if (cards == null) {
			Toast.makeText(fragment.context, code == null ? "无网络连接" : "获取数据失败", Toast.LENGTH_SHORT).show();
		} else if (cards.size() > 0) {
			fragment.bindBankInfo(cards.get(0));
			fragment.cardToken = cards.get(0).getBankCardCode();
			fragment.bankItemLayout.setVisibility(View.VISIBLE);
			fragment.addCardLayout.setVisibility(View.GONE);
		} else {
			fragment.cardToken = "";
			fragment.bankItemLayout.setVisibility(View.GONE);
			fragment.addCardLayout.setVisibility(View.VISIBLE);
		}
	}
}

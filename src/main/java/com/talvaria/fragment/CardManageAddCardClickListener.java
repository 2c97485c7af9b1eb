/*
 * Opens AuthActivity with BindBankCardFragment's class name as the target fragment, using
 * startActivityForResult with request code 1 so the bind result comes back.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.view.View;

import com.talvaria.activity.AuthActivity;

/**
 * 添加银行卡：打开绑卡一步，绑卡成功返回 RESULT_BIND_CARD_SUCCESS 后重新加载
 */
class CardManageAddCardClickListener implements View.OnClickListener {
	private final CardManageFragment fragment;

	CardManageAddCardClickListener(CardManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, AuthActivity.class);
		intent.putExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME, BindBankCardFragment.class.getName());
		// Started from the fragment, so onActivityResult is delivered to this fragment.
		fragment.startActivityForResult(intent, 1);
	}
}

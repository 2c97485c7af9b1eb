/*
 * Checks the owner name, the typed SMS code and the ticket from the get-code step, then submits
 * ticket and code behind a loading dialog. On success it sets RESULT_BIND_CARD_SUCCESS on the host
 * activity and finishes it; otherwise it shows the returned message.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.sinapayif.SinaUrlPartPath;
import com.talvaria.framwork.sinapayif.VerificationManager;

/**
 * 下一步：提交 ticket 和短信验证码完成绑卡，成功后返回 RESULT_BIND_CARD_SUCCESS 并关闭
 */
class AddCardNextClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardNextClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String code = fragment.codeEdit.getText().toString().trim();
		if (fragment.ownerNameEdit.getText().toString().trim().length() == 0 || code.length() == 0) {
			Toast.makeText(fragment.context, "请输入完整数据!", Toast.LENGTH_SHORT).show();
			return;
		}
		// A null tag means no successful get-code reply has stored a ticket yet.
		if (fragment.codeEdit.getTag() == null) {
			Toast.makeText(fragment.context, "请先获取验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.loadingDialog.show();
		VerificationManager verifier = VerificationManager.getInstance(fragment.context);
		verifier.setListener(new VerificationManager.VerifyListener() {
			@Override
			public void onFinish(String result, String message) {
				// The dialog is dismissed on every result, success or failure.
				if (fragment.loadingDialog != null) {
					fragment.loadingDialog.dismiss();
				}
				if (SinaUrlPartPath.APPLY_SUCCESS.equals(result)) {
					Toast.makeText(fragment.context, "绑卡成功", Toast.LENGTH_SHORT).show();
					// The activity can be gone by the time the reply arrives, and then nothing is
					// finished.
					if (fragment.getActivity() != null) {
						fragment.getActivity().setResult(CardManageFragment.RESULT_BIND_CARD_SUCCESS);
						fragment.getActivity().finish();
					}
				} else {
					Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
		verifier.request((String) fragment.codeEdit.getTag(), code);
	}
}

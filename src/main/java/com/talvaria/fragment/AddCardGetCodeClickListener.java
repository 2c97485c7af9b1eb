/*
 * Checks the card number and region, locks the button and starts the countdown, then asks the
 * gateway to send an SMS code. The returned ticket is kept on codeEdit's tag, where the next step
 * reads it.
 */
package com.talvaria.fragment;

import android.view.View;
import android.widget.Toast;

import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.sinapayif.BankCardListener;
import com.talvaria.framwork.sinapayif.CaptchaManager;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

/**
 * 获取验证码：用卡号、开户地区和本人手机号申请绑卡，网关发短信；倒计时结束前不能再点。
 * 网关返回的 ticket 存在验证码输入框的 tag 中，下一步时提交。
 */
class AddCardGetCodeClickListener implements View.OnClickListener {
	private final AddCardFragment fragment;

	AddCardGetCodeClickListener(AddCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Spaces typed for grouping are removed before the length check.
		String number = fragment.cardNumberEdit.getText().toString().replace(" ", "");
		// While the countdown runs canSendCode stays false, so clicks are ignored until it
		// finishes.
		if (!fragment.canSendCode) {
			return;
		}
		if (number.length() < 16) {
			Toast.makeText(fragment.context, "银行卡号有误，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		if (fragment.mCurrentCityName == null) {
			Toast.makeText(fragment.context, "请选择开户地区", Toast.LENGTH_SHORT).show();
			return;
		}
		// Locked before the request, so a failed request still waits out the countdown.
		fragment.canSendCode = false;
		fragment.getCodeButton.setEnabled(false);
		fragment.countDownTimer.start();
		CaptchaManager captchaManager = CaptchaManager.getInstance(fragment.context);
		captchaManager.setListener(new BankCardListener() {
			@Override
			public void onFinish(String code, String ticket, String message) {
				if (SinaUrlPartPath.APPLY_SUCCESS.equals(code)) {
					fragment.codeEdit.setTag(ticket);
				} else {
					Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The logged-in user's name goes in the last argument, the phone that receives the code.
		captchaManager.request(number, fragment.mCurrentProviceName, fragment.mCurrentCityName,
				JSONParser.getInstance().getUserInfo(fragment.context).getUserName());
	}
}

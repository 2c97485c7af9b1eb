package com.talvaria.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Fee preview: the typed amount, the fee at the three rates (percent) and the total.
 */
class AmountTextWatcher implements TextWatcher {
	private final BuyInfoActivity activity;

	AmountTextWatcher(BuyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			activity.payAmount = s.length() == 0 ? 0 : Double.parseDouble(s.toString());
		} catch (NumberFormatException e) {
			activity.payAmount = 0;
		}
		activity.feeAmount = activity.payAmount * (activity.feeRate1 + activity.feeRate2 + activity.feeRate3) / 100;
		activity.resultText.setText(String.format("手续费%.2f元，合计%.2f元", activity.feeAmount,
				activity.payAmount + activity.feeAmount));
	}
}

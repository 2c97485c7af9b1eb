package com.talvaria.activity;

import android.text.Editable;

/**
 * Fee preview: the typed amount, the fee at the three rates (percent) and the total.
 */
class AmountTextWatcher extends com.talvaria.util.AmountTextWatcher {
	private final BuyInfoActivity buyInfo;

	AmountTextWatcher(BuyInfoActivity activity) {
		super(activity);
		buyInfo = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		buyInfo.payAmount = parseAmount(s);
		buyInfo.feeAmount = buyInfo.payAmount * (buyInfo.feeRate1 + buyInfo.feeRate2 + buyInfo.feeRate3) / 100;
		buyInfo.resultText.setText(String.format("手续费%.2f元，合计%.2f元", buyInfo.feeAmount,
				buyInfo.payAmount + buyInfo.feeAmount));
	}
}

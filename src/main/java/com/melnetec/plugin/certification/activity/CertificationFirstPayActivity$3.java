package com.melnetec.plugin.certification.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnetec.plugin.certification.utils.CommonUtils;

/**
 * Card-number watcher. Next is enabled only when a bank is chosen, the phone has at least 11
 * characters and the card has more than 11. Non-empty card text is copied to
 * payGateModel.bankCardNo.
 */
class CertificationFirstPayActivity$3 implements TextWatcher {
    final CertificationFirstPayActivity this$0;

    CertificationFirstPayActivity$3(final CertificationFirstPayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String data = this.this$0.mCard_number_edittext.getData();
        // An empty field leaves the last non-empty card number in the model.
        if (!CommonUtils.isEmpty(data)) {
            this.this$0.payGateModel.bankCardNo = data;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final String cardNo = this.this$0.mCard_number_edittext.getData().toString();
        final String phoneNo = this.this$0.mPhone_number_edittext.getData().toString();
        if (phoneNo.length() > 0 && cardNo.length() > 0 && this.this$0.bankName != null && this.this$0.bankName.length() > 0 && phoneNo.length() >= 11 && cardNo.length() > 11) {
            this.this$0.setNextBtnState(true);
            return;
        }
        this.this$0.setNextBtnState(false);
    }
}

package com.melnetec.plugin.certification.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnetec.plugin.certification.utils.CommonUtils;

/**
 * Phone watcher. Non-empty text is copied to payGateModel.reserveMobileNo, and an empty field
 * keeps the previous value.
 */
class CertificationFirstPayActivity$4 implements TextWatcher {
    final CertificationFirstPayActivity this$0;

    CertificationFirstPayActivity$4(final CertificationFirstPayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String data = this.this$0.mPhone_number_edittext.getData();
        if (!CommonUtils.isEmpty(data)) {
            this.this$0.payGateModel.reserveMobileNo = data;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final String data = this.this$0.mCard_number_edittext.getData();
        final String phoneNo = this.this$0.mPhone_number_edittext.getData();
        // The first character must be "1", otherwise the field is cleared. Clearing re-enters with
        // empty text, which passes and ends the loop.
        if (phoneNo.startsWith("1") || CommonUtils.isEmpty(s + "")) {
            // In mode "1" the bound bankCardNo must be set. Otherwise the typed card field must be
            // non-empty.
            if (this.this$0.mIsCardNum.equals("1")) {
                if (phoneNo.length() > 10 && this.this$0.bankName != null && this.this$0.bankName.length() > 0 && this.this$0.bankCardNo != null && this.this$0.bankCardNo.length() > 0) {
                    this.this$0.setNextBtnState(true);
                    return;
                }
                this.this$0.setNextBtnState(false);
                return;
            }
            else {
                if (phoneNo.length() > 10 && data.length() > 0 && this.this$0.bankName != null && this.this$0.bankName.length() > 0) {
                    this.this$0.setNextBtnState(true);
                    return;
                }
                this.this$0.setNextBtnState(false);
            }
        }
        else {
            this.this$0.mPhone_number_edittext.setText("");
        }
    }
}

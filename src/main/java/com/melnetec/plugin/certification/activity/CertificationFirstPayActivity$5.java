package com.melnetec.plugin.certification.activity;

import android.view.View;

import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.UcfToast;

/**
 * Next button. It validates the phone number, then posts the pre-certification request built from
 * payGateModel.
 */
class CertificationFirstPayActivity$5 implements View.OnClickListener {
    final CertificationFirstPayActivity this$0;

    CertificationFirstPayActivity$5(final CertificationFirstPayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View view) {
        if (this.this$0.getNextBtnClickable()) {
            final String data = this.this$0.mPhone_number_edittext.getData();
            // The phone must be exactly 11 characters starting with "1", though the watchers
            // already enable Next at more than 10. Otherwise only a toast is shown.
            if (data.length() == 11 && data.startsWith("1")) {
                final StringBuffer sb = new StringBuffer();
                sb.append(Constants.getBaseUrl()).append("/certpay/pay/standardPreCertificationPay");
                sb.append("?merchantId=").append(this.this$0.payGateModel.merchantId);
                sb.append("&bankCardNo=").append(this.this$0.payGateModel.bankCardNo);
                sb.append("&selectBankName=").append(this.this$0.payGateModel.bankName);
                sb.append("&selectBankCode=").append(this.this$0.payGateModel.bankCode);
                sb.append("&reserveMobileNo=").append(this.this$0.payGateModel.reserveMobileNo);
                sb.append("&memberUserId=").append(this.this$0.payGateModel.memberUserId);
                this.this$0.post(sb.toString(), true, new CertificationFirstPayActivity$5$1(this), PayGateModel.class);
            }
            else {
                UcfToast.makeText(this.this$0.mContext, ResourceHelper.getString2(this.this$0.mContext, "vp_validate_valid_phone")).show();
            }
        }
    }
}

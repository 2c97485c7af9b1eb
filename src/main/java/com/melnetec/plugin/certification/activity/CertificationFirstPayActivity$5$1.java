package com.melnetec.plugin.certification.activity;

import android.content.Intent;

import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.model.BaseModel;
import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.CommonUtils;

/**
 * Handles the pre-certification response. Success moves on to CaptchaActivity with the updated
 * model.
 */
class CertificationFirstPayActivity$5$1 extends ModelCallback {
    final CertificationFirstPayActivity$5 this$0;

    CertificationFirstPayActivity$5$1(final CertificationFirstPayActivity$5 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFailure(final BaseModel baseModel) {
        // Failure only closes the progress dialog, and the user stays to retry.
        this.this$0.this$0.closeProgressDialog();
    }

    @Override
    public <T> void onModel(final T result) {
        this.this$0.this$0.closeProgressDialog();
        final PayGateModel model = (PayGateModel)result;
        if (model != null) {
            // A non-empty phone number from the response overrides the typed one, and an empty one
            // keeps it.
            if (!CommonUtils.isEmpty(model.reserveMobileNo)) {
                this.this$0.this$0.payGateModel.reserveMobileNo = model.reserveMobileNo;
            }
            final Intent intent = new Intent(this.this$0.this$0.mContext, CaptchaActivity.class);
            intent.putExtra("data", this.this$0.this$0.payGateModel);
            intent.putExtra("key_receiver", this.this$0.this$0.mCallback);
            intent.putExtra("from", "0");
            this.this$0.this$0.startActivity(intent);
        }
    }
}

/*
 * A text button that, once started, disables itself for 60 seconds, shows the remaining seconds
 * beside its label, and then enables itself again. startCountDown disables the button and starts
 * the timer. Each tick rewrites the text, and onFinish restores the label and enables the button.
 * The setEnabled override ties the text color to the enabled state: green when enabled, white when
 * disabled.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvaria.R;

public class GetCaptchaView extends TextView {

    private Context context;
    String buttonText = getResources().getString(R.string.get_captcha_button_text);

    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left shows "(45)".
            String text = buttonText + "(" + millisUntilFinished / 1000 + ")";
            setText(text);
        }

        @Override
        public void onFinish() {
            setText(buttonText);
            setEnabled(true);
        }
    };

    public GetCaptchaView(Context context) {
        super(context);
        initView(context);
    }

    public GetCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GetCaptchaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setBackgroundResource(R.drawable.selector_bg_captch_button);
        int paddingH = getResources().getDimensionPixelSize(R.dimen.dim_m);
        int paddingV = getResources().getDimensionPixelSize(R.dimen.little_padding);
        this.setPadding(paddingH, paddingV, paddingH, paddingV);

        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it again as sp.
        float textSize = getResources().getDimensionPixelSize(R.dimen.little_size);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int colorId = enabled ? R.color.app_green : android.R.color.white;
        this.setTextColor(getResources().getColor(colorId));
    }

    public void startCountDown() {
        this.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * Only stops the timer, and onFinish does not run, so the view stays disabled with its last
     * countdown text.
     */
    public void cancel() {
        countDownTimer.cancel();
    }
}

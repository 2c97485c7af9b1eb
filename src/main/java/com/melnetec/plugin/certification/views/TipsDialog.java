/*
 * Builds a one-button notice dialog from a layout looked up by name, with a title bar, a message,
 * an optional image, a link row and a tappable phone row. Both constructors run init, which
 * inflates the layout, caches the views and wires the defaults: the link opens the supported-bank
 * page in WebAppActivity, the phone number opens the dialer, and confirm dismisses. Callers then
 * fill the dialog through the setters before calling show. setStyleText reads the current message,
 * so call setContent first. The dialog cannot be cancelled and swallows the back key, so closing
 * it rests on the confirm button's listener.
 */
package com.melnetec.plugin.certification.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.certification.activity.WebAppActivity;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.utils.ResourceHelper;

public class TipsDialog extends Dialog {
	private TextView mTitle;
	private TextView mContent;
	private TextView mLink;
	private TextView mConfirm;
	private LinearLayout mTitleLayout;
	private ImageView mContentImg;
	TextView mPhone;

	public TipsDialog(Context context) {
		super(context);
		init(context);
	}

	public TipsDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected void init(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		int vp_tips_dialog = ResourceHelper.getLayoutId(context,"vp_tips_dialog");
		View view = inflater.inflate(vp_tips_dialog, null);
		setContentView(view);
		mTitle = (TextView) view
				.findViewById(ResourceHelper.getViewId(context,"title_text"));
		mTitleLayout = (LinearLayout) view
				.findViewById(ResourceHelper.getViewId(context,"title_layout"));
		mContent = (TextView) view
				.findViewById(ResourceHelper.getViewId(context,"content_text"));
		mPhone = (TextView) view.findViewById(ResourceHelper.getViewId(context,"phone_num"));
		// These three lookups go through the dialog rather than the inflated view, which works
		// only because setContentView has already run, so keep them after it.
		mContentImg = (ImageView) findViewById(ResourceHelper.getViewId(context,"content_img"));
		mConfirm = (TextView) findViewById(ResourceHelper.getViewId(context,"confirm"));
		mLink= (TextView) findViewById(ResourceHelper.getViewId(context,"link_txt"));
		mLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,WebAppActivity.class);
				// The page address is the configured base URL with the fixed bank-list path
				// appended, and the page title comes from a string resource looked up by name.
				String url = Constants.getBaseUrl()+"/certpay/bank/standardQueryBankList";
				intent.putExtra("url", url);
				String title = ResourceHelper.getString(context,"vp_title_support_bank_list");
				intent.putExtra("title", title);
				context.startActivity(intent);
			
						
			}
		});
	
		
		// Takes the phone text present in the layout at inflate time and makes its whole length
		// one clickable span; setting new text on mPhone later drops this span.
		String phone=mPhone.getText().toString();
		SpannableStringBuilder s = new SpannableStringBuilder(phone);
		s.setSpan(new ClickableSpan() {
			
			@Override
			public void onClick(View view) {
				// Reads mPhone's text at tap time, not the captured string; ACTION_DIAL only fills
				// in the dialer, and the user still places the call.
				Uri telUri = Uri.parse("tel:" + mPhone.getText().toString());  
	            Intent intent = new Intent(Intent.ACTION_DIAL, telUri);  
	            context.startActivity(intent);  
				
			}
		}, 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
		mPhone.setMovementMethod(LinkMovementMethod.getInstance());
		mPhone.setText(s);
		
		
		
		
		// Default confirm action; either setClickListener overload replaces it, since a view holds
		// only one click listener.
		view.findViewById(ResourceHelper.getViewId(context,"confirm")).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

		// With cancel off, back presses and outside taps do not close the dialog; the key listener
		// also consumes every BACK event, down and up alike.
		setCancelable(false);
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK == keyCode) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Replaces the default dismissing listener, so the dialog stays open unless the given listener
	 * closes it.
	 */
	public void setClickListener(android.view.View.OnClickListener listener) {
		mConfirm.setOnClickListener(listener);
	}

	/**
	 * 确认按钮：先关闭对话框，再回调 listener。
	 */
	public void setClickListener(final ClickListener listener) {
		mConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.clickLisenter();
			}
		});
	}

	public interface ClickListener {
		void clickLisenter();
	}

	public void setContent(String content) {
		mContent.setText(content);
	}
	public void setContentCenter(){
		mContent.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setImageView(int resId) {
		mContentImg.setBackgroundResource(resId);
		mContentImg.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows the link row and hides the phone row.
	 */
	public void setLinkVisible(boolean versible){
		mLink.setVisibility(View.VISIBLE);
		mPhone.setVisibility(View.GONE);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setPhoneLinkVersible(int versible){
		mPhone.setVisibility(versible);
	}
	/**
	 * Appends phone to the current message and colors only the appended part; with message "ab"
	 * and phone "12" the text becomes "ab12" and the span covers 2 to 4. Being
	 * exclusive-inclusive, the span also colors text later inserted at its end. The separate phone
	 * row is hidden because the number now sits in the message.
	 */
	public void setStyleText(final String phone) {
		mPhone.setVisibility(View.GONE);
		String c = mContent.getText().toString() + phone;
		SpannableStringBuilder s = new SpannableStringBuilder(c);

		s.setSpan(new ForegroundColorSpan(Color.rgb(253, 109, 81)),
				mContent.getText().length(), c.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mContent.setText(s);

	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * GONE also frees the title bar's space in the layout, unlike INVISIBLE.
	 */
	public void setTitleVisible(boolean visible) {
		mTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		mTitleLayout.invalidate();
	}

	@Override
	public void show() {
		super.show();
	}
}

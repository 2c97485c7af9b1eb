/*
 * Builds a confirm/cancel dialog from a layout looked up by name, with a title bar and icon, a
 * message, an optional image and two buttons. Every constructor runs init, whose cancelable flag
 * picks the mode. True leaves a single confirm button that dismisses the dialog. False keeps both
 * buttons, and init attaches no listeners to them. The convenience constructor then fills in the
 * title and message and attaches any listeners it is given. setStyleText appends a colored,
 * tappable tail to the message that either dials a number or opens a page in WebAppActivity. It
 * reads the current message, so call it after setContent.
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
import com.melnetec.plugin.certification.utils.ResourceHelper;

public class UcfDialog extends Dialog {
	private TextView mTitle;
	private TextView mContent;
	private ImageView mTitleImg;
	private ImageView mContentImg;
	private TextView mConfirmBtn;
	private TextView mCancelBtn;
	private LinearLayout mTitleLayout;
	/**
	 * Kept from init so the span click handler in setStyleText can start activities.
	 */
	Context mContext;

	public UcfDialog(Context context, int theme, boolean cancelable) {
		super(context, theme);
		init(context, cancelable);
	}
	public UcfDialog(Context context,boolean cancelable,String title,String content,

			android.view.View.OnClickListener confirmListener,
			android.view.View.OnClickListener cancelListener) {

		super(context);
		init(context, cancelable);
		// A null or empty title hides the whole title bar instead of showing a blank one.
		if (title == null || title.length() == 0) {
			setTitleVisible(false);
		} else {
			setTitleText(title);
		}
		setContent(content);
		// A null listener leaves whatever init set. A non-null confirm listener replaces init's
		// dismissing one, so it must close the dialog itself when needed.
		if (confirmListener != null) {
			mConfirmBtn.setOnClickListener(confirmListener);
		}
		if (cancelListener != null) {
			mCancelBtn.setOnClickListener(cancelListener);
		}
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected void init(final Context context, boolean cancelable) {
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		int vp_tips_dialog = ResourceHelper.getLayoutId(context, "vp_ucf_dialog");
		View view = inflater.inflate(vp_tips_dialog, null);

		setContentView(view);
		mTitle = (TextView) view.findViewById(ResourceHelper.getViewId(context, "title_text"));
		mTitleLayout = (LinearLayout) view.findViewById(ResourceHelper
				.getViewId(context, "title_layout"));
		mContent = (TextView) view.findViewById(ResourceHelper.getViewId(context, "content_text"));
		mTitleImg = (ImageView) view.findViewById(ResourceHelper.getViewId(context, "title_icon"));
		// Looked up through the dialog, which works only because setContentView ran above.
		mContentImg = (ImageView) findViewById(ResourceHelper.getViewId(context, "content_img"));
		mConfirmBtn = (TextView) view.findViewById(ResourceHelper.getViewId(context, "confirm"));
		mCancelBtn = (TextView) view.findViewById(ResourceHelper.getViewId(context, "cancel"));
		// In single-button mode the divider and cancel button are removed from the layout and
		// confirm gets a listener that dismisses.
		if(cancelable){
		view.findViewById(ResourceHelper.getViewId(context, "button_divider")).setVisibility(
				View.GONE);
		view.findViewById(ResourceHelper.getViewId(context, "cancel")).setVisibility(
				View.GONE);
		
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		}
		// In single-button mode every BACK key event is consumed before the dialog handles it.
		if (cancelable){
			setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (KeyEvent.KEYCODE_BACK == keyCode) {
						return true;
					} else {
						return false;
					}
				}
			});
		}
			
		// Applies in both modes: back presses and outside taps never cancel the dialog.
		this.setCancelable(false);
	}
	/**
	 * Sets the label and replaces the button's listener; a confirm listener set this way also
	 * replaces the default dismissal.
	 */
	public void setCancelBtn(String cancelBtn,android.view.View.OnClickListener listener) {
		mCancelBtn.setText(cancelBtn);
		mCancelBtn.setOnClickListener(listener);
	}
	public void setConfirmBtn(String confirmBtn,android.view.View.OnClickListener listener){
		mConfirmBtn.setText(confirmBtn);
		mConfirmBtn.setOnClickListener(listener);
	}
	
	public void setContent(String content) {
		mContent.setText(content);
	}
	public void setContentLeft(){
		mContent.setGravity(Gravity.LEFT);
	}
	public void setImageView(int resId){
		mContentImg.setBackgroundResource(resId);
		mContentImg.setVisibility(View.VISIBLE);
	}
	/**
	 * Appends text to the current message and marks the appended range as both colored and
	 * clickable; with a 4-character message and 3 characters of text, both spans cover 4 to 7. On
	 * tap, isPhone true opens the dialer on "tel:" plus text, otherwise WebAppActivity opens with
	 * url and title as extras. Both spans are exclusive-inclusive, so characters later inserted at
	 * the end join them.
	 */
	public void setStyleText(final String text,final boolean isPhone,final String url,final String title){
		String c=mContent.getText().toString()+text;
	  	SpannableStringBuilder s = new SpannableStringBuilder(c);
	  	
	  	s.setSpan(new ForegroundColorSpan(Color.rgb(0xff,0x72,0x43)),mContent.getText().length(), c.length()	, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
	  	s.setSpan(new ClickableSpan() {  
            @Override  
            public void onClick(View view) { 
            	if(isPhone){
	                Uri telUri = Uri.parse("tel:" + text);  
	                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);  
	                mContext.startActivity(intent);  
            	}else{
            		Intent intent = new Intent(mContext, WebAppActivity.class);  
	                intent.putExtra("title", title);  
	                intent.putExtra("url", url);  
	                mContext.startActivity(intent);  
            		
            	}
            }  
  	     }, mContent.getText().length(), c.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
  	     // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan.
  	     mContent.setMovementMethod(LinkMovementMethod.getInstance());  
	  	mContent.setText(s);
	  
	  }

	/**
	 * Changes only the image; visibility is set separately through setTitleIconVisible.
	 */
	public void setTitleIcon(int resId){
		mTitleImg.setImageResource(resId);
	}
	public void setTitleIconVisible(boolean visible){
		mTitleImg.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	public void setTitleText(String title) {
		mTitle.setText(title);
	}

	public void setTitleVisible(boolean visible) {
		mTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		mTitleLayout.invalidate();
	}
	@Override
	public void show() {
		super.show();
	}

	
}

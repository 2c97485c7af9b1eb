/*
 * Bottom action bar for a product detail page that switches between an action panel and a reply
 * input panel. It inflates its own layout into itself and forwards clicks on its five buttons to a
 * ProductDetailListener. The page can restyle the favorite and primary buttons to match the
 * product's state. The reply button opens the input only when a stored token is non-empty, and
 * submit rejects blank text with a toast. The input starts hidden and is hidden again, with the
 * soft keyboard, when the bar leaves its window.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

public class ProductDetailTap extends LinearLayout implements
		android.view.View.OnClickListener {

	/**
	 * Stays null until setProductDetailTapListener is called, and while null, onClick ignores
	 * every click.
	 */
	private ProductDetailListener listener;

	private Context context;

	private EditText inputEdit;

	private View inputPanel;

	private View actionPanel;

	private TextView favoriteButton;
	private TextView primaryButton;
	private TextView secondaryButton;
	private TextView replyButton;
	private TextView submitButton;

	private InputMethodManager inputMethodManager;

	public ProductDetailTap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProductDetailTap(Context context) {
		super(context);
		init(context);
	}

	public ProductDetailTap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors share this. Inflating with this as root attaches the layout directly
	 * under this LinearLayout, so the lookups below find its views.
	 */
	private void init(Context context) {
		this.context = context;
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.product_detail_bottom_bar, this);
		inputPanel = view.findViewById(R.id.product_detail_response_panel);
		actionPanel = view.findViewById(R.id.product_detail_action_panel);
		primaryButton = (TextView) view.findViewById(R.id.nb_event_unfinished);
		secondaryButton = (TextView) view.findViewById(R.id.product_detail_message_btn);
		favoriteButton = (TextView) view.findViewById(R.id.product_detail_favorite_btn);
		replyButton = (TextView) view.findViewById(R.id.product_detail_response_btn);
		submitButton = (TextView) view.findViewById(R.id.product_detail_submit_btn);
		inputEdit = (EditText) view.findViewById(R.id.product_detail_response_input);
		
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The bar starts with the action panel shown and the input panel gone.
		hideInput();
	}

	public void setFavorite(boolean isFavorite) {
		int drawableRes;
		Drawable topDrawable;
		if (isFavorite) {
			drawableRes = R.drawable.product_detail_unsubscribe_icon;
			favoriteButton.setText("取消收藏");
			favoriteButton.setTextColor(Color.parseColor("#bc9d61"));
		} else {
			drawableRes = R.drawable.product_detail_subscribe_icon;
			favoriteButton.setText(R.string.product_detail_subscribe);
			favoriteButton.setTextColor(Color.parseColor("#666666"));
		}
		// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
		// width and height before being attached as the top icon.
		topDrawable = context.getResources().getDrawable(drawableRes);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		favoriteButton.setCompoundDrawables(null, topDrawable, null, null);
	}

	/**
	 * Example: a product the user did not post with status 2 or 4 gets the booking label, and any
	 * other status gets the reminder label. A self-posted product always gets the buy label,
	 * whatever its status.
	 */
	public void setPrimaryButtonText(int status ,boolean selfPosted) {
		if(selfPosted){
			primaryButton.setText("立即购买");
		}
		else {
			if(status==2||status==4){
				primaryButton.setText("立即预约");
			}else{
				primaryButton.setText("添加提醒");
			}
		}
	}
	
	/**
	 * Changes only primaryButton's text. With sub false, the label from setPrimaryButtonText
	 * stays.
	 */
	public void updateSecondaryButton(int status ,boolean sub){
		if(sub) {
			if(status==2||status==4){
				primaryButton.setText("已经预约");
			}else{
				primaryButton.setText("取消提醒");
			}
		}
	}

	/**
	 * Only true has an effect. Passing false does not restore the earlier text or colors.
	 */
	public void setSoldOut(boolean soldOut) {
		if (soldOut) {
			primaryButton.setText( "已售罄");
			primaryButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
			primaryButton.setTextColor(Color.parseColor("#ffffff"));
		}
	}
	
	/**
	 * Unlike setSoldOut, this also disables the button, so it no longer delivers clicks.
	 */
	public void setPaid(){
		primaryButton.setText("已回款");
		primaryButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		primaryButton.setTextColor(Color.parseColor("#ffffff"));
		primaryButton.setEnabled(false);
	}

	public void setProductDetailTapListener(ProductDetailListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			switch (view.getId()) {
			case R.id.nb_event_unfinished:
				listener.onPrimaryClick();
				break;
			case R.id.product_detail_message_btn:
				listener.onMessageClick();
				break;
			case R.id.product_detail_favorite_btn:
				listener.onFavoriteClick();
				break;
			case R.id.product_detail_response_btn:
              listener.onResponseClick();
              // onResponseClick runs first in every case, and the input panel opens only when the
              // stored token is non-empty.
              if(!JSONParser.getInstance().getToken(context).equals("")){
              	showInput();
              }
				break;

			case R.id.product_detail_submit_btn:
				String value = inputEdit.getText().toString();
				// Whitespace-only text, such as three spaces, trims to empty and gets the toast.
				// Any other text is passed on untrimmed.
				if (value == null || value.trim().equals("")) {
					Toast.makeText(context, "不能发送空白内容", Toast.LENGTH_SHORT)
							.show();
				} else {
					listener.onSubmit(value);
				}
				break;
			}
		}
	}

	/**
	 * Swaps the panels and focuses the edit field, so showSoftInput has a focused target for the
	 * keyboard.
	 */
	private void showInput() {
		inputPanel.setVisibility(View.VISIBLE);
		actionPanel.setVisibility(View.GONE);
		inputEdit.setFocusable(true);
		inputEdit.requestFocus();
		inputEdit.setFocusableInTouchMode(true);
		inputMethodManager.showSoftInput(inputEdit, 0);
	}

	public void hideInput() {
		inputPanel.setVisibility(View.GONE);
		actionPanel.setVisibility(View.VISIBLE);
		// Hides the keyboard for this view's whole window, whichever view in it holds focus.
		inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Collapsing the input on detach keeps the soft keyboard from staying open after the bar
		// is gone.
		hideInput();
	}

	public void clearInput() {
		// Clears only the text. The input panel stays visible until hideInput runs.
		inputEdit.setText("");
	}
}

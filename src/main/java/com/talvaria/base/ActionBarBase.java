/*
 * Base activity that sets the subclass's layout and wires a shared title bar: the title text, a
 * back button that acts like the system Back key, and a top-menu button that opens CustomPopupMenu
 * with the current product id and purchase flag. Subclasses choose which buttons appear by
 * changing the show flags before onCreate runs initActionBar, because the flags are read only
 * there. It also offers two TextWatchers for EditText input that reject multi-byte characters, one
 * of them with a length cap for phone numbers.
 */
package com.talvaria.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.CustomPopupMenu;

public abstract class ActionBarBase extends FrameActivity{

	/** 标题：默认取getTitleText()，两者都没有覆盖时保留布局里的文字 */
	protected String getActionBarTitle() {
		return getTitleText();
	}

	protected String getTitleText() {
		return null;
	}
	protected abstract int getLayoutId();
	
	protected View backBtn;
	protected View iv_menu;
	/** 标题栏右侧按钮（与顶部菜单同一位置），默认隐藏，由子类显示并设置点击 */
	protected View rightButton;
	protected int mLayoutId;
	protected boolean showBackBtn = true;
	protected boolean showBottomMenu = false;
	protected boolean showTopMenu = false;
	
	/**
	 * Sent as the "product_id" extra when the top menu opens; it is read at click time, so a
	 * subclass may set it any time before the tap.
	 */
	protected int p_ID = 0;
	protected int p_BuyedFlag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initActionBar, which looks up the title, back and
		// menu views in it.
		mLayoutId = getLayoutId();
		setContentView(mLayoutId);
		initActionBar();
	}

	
	protected void initActionBar(){
		TextView title = ((TextView)findViewById(R.id.tv_title));
		String titleStr = getActionBarTitle();
		if(titleStr != null)title.setText(titleStr);
		backBtn = findViewById(R.id.iv_back);
		iv_menu = findViewById(R.id.iv_menu);
		// rightButton and iv_menu are the same view, so a listener a subclass later sets on
		// rightButton replaces the popup-menu listener set below.
		rightButton = iv_menu;
		// When the flag is false the button's visibility is left as the layout declares it.
		if(showBackBtn){
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					onBackPressed();
				}
			});
		}
		
		if(showTopMenu){
			iv_menu.setVisibility(View.VISIBLE);
			iv_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(ActionBarBase.this,CustomPopupMenu.class);
					intent.putExtra("product_id", p_ID);
					intent.putExtra("canComment", p_BuyedFlag);
					startActivity(intent);
					
				}
			});
		}
	}
	
	/** 在super.onCreate之前调用：页面只用自己的标题栏 */
	protected void prepareActionBar(){
		initBeforeCreate();
	}
	
	/**
	 * Takes effect only if called before onCreate reaches initActionBar.
	 */
	protected void hideBackBtn(){
		showBackBtn = false;
	}
	
	protected void hideBottomMenu(){
		showBottomMenu = false;
	}
	
	protected void showTopMenu(){
		showTopMenu = true;
	}
	
	/**
	 * Allows only characters that encode to a single byte in the default charset. For example,
	 * "ab中" in UTF-8 is 5 bytes but 3 chars, so the typed char is removed and a toast is shown.
	 */
	protected TextWatcher textWatcher = new TextWatcher(){  
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
        }  
  
        private int changeEnd;

        @Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) {  
            changeEnd = start + count;
        }  
  
        @Override  
        public void afterTextChanged(Editable edt) {  
            try {
            	// changeEnd is the index just past the inserted text, so pos is the last typed
            	// char: typing at the end of "ab" gives start 2, count 1, changeEnd 3, pos 2.
            	int pos = changeEnd - 1;
            if (edt.toString().getBytes().length != edt.length()) {  
                edt.delete(pos, pos + 1);  
                Toast.makeText(getApplicationContext(), "请输入英文或数字", Toast.LENGTH_LONG).show();  
            }  
          } catch (Exception e) {
        	  
          }
        }  
    }; 
    
    /**
     * Same single-byte rule, plus a cap of 11 bytes. A 12-digit entry such as "138001380001" loses
     * the digit just typed and is left with 11.
     */
    protected TextWatcher mobileLengthWatcher = new TextWatcher(){  
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
        }  
  
        private int changeEnd;

        @Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) {  
            changeEnd = start + count;
        }  
  
        @Override  
        public void afterTextChanged(Editable edt) {  
            try {
            	int pos = changeEnd - 1;
            if (edt.toString().getBytes().length != edt.length()) {  
                // Deleting here fires the watcher again with count 0, which moves changeEnd to the
                // deletion point, so any further excess is trimmed one char at a time from just
                // before it.
                edt.delete(pos, pos + 1);  
            } else if(edt.toString().getBytes().length > 11) {
            	edt.delete(pos, pos + 1);
            }
          } catch (Exception e) {
        	  
          }
        }  
    };
}

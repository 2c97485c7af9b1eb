/*
 * Collects a person's name and an 18-character ID card number, filters the ID field as the user
 * types, and submits both for real-name verification. The watcher on the ID field deletes any
 * character that breaks the digit-and-final-X format, so the field holds at most 18 characters.
 * Pressing next turns a trailing lowercase x into X, checks that both fields are filled and runs
 * the weighted check-digit test. Only then does it hand the pair to the RealNameAuthenticationIF
 * singleton, whose status code picks a toast or, on success, records the verified state and opens
 * the confirmation dialog.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.money.RealNameAuthenticationIF;
import com.talvaria.util.NetWorkStatus;

public class RealNameAuthentication extends ActionBarBase{

	private TextView tv_next;
	private EditText et_name,et_id_card_num;
	private String idCardStr = "";
	private String name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_id_card_num = (EditText) findViewById(R.id.et_id_card_num);
		et_id_card_num.addTextChangedListener(new TextWatcher() {
			
			// Index just past the text inserted by the latest edit, set in onTextChanged and read
			// in afterTextChanged; after a pure delete it equals the delete position.
			private int changeEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				changeEnd = start + count;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable edt) {
				try {
					// Only the character just before the end of the change is examined. Each delete
					// re-enters this watcher with the shorter text. When there is no such character
					// the substring call throws and the catch absorbs it.
					String temp = edt.toString();
					int pos = changeEnd - 1;
					// 判断字符串中是否含有中文，数字长度必须是18位数字，加单个字母X
					if(edt.toString().getBytes().length!= edt.length()){
						edt.delete(pos, pos + 1);

					}else{
						String tem = temp.substring(pos,pos + 1);
						char[] temC = tem.toCharArray();
						// Below 18 characters only '0' to '9' (codes 48 to 57) are kept.
						if(temp.length() < 18){
							if(temC[0] < 48 || temC[0] > 57 ){
								edt.delete(pos, pos + 1);
							}
						}else if(temp.length() == 18){
							if(temC[0] < 48 || temC[0] > 57){
								// At exactly 18 characters a non-digit survives only as the last
								// character, index 17, and only if it is 'x' (120) or 'X' (88).
								if(pos != 17 || !(temC[0] == 120 || temC[0] == 88)){
									edt.delete(pos, pos + 1);
								}
							}
						}else{
							// A 19th character is removed again, so typing never grows the field
							// past 18.
							edt.delete(pos, pos + 1);
						}
					}
			    } catch (Exception e) {
			    }
			}
		});

		
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 处理 idCardStr
				idCardStr = xToX(et_id_card_num.getText().toString());
				name = et_name.getText().toString();
				if(!idCardStr.equals("") && !name.equals("")){
					// 判断该号码有效性
					boolean idCardNoStatus = iDCardNumAuthentication(idCardStr);
					if(idCardNoStatus){
						// The listener is registered before request() so the status code comes
						// back to this screen.
						RealNameAuthenticationIF instanse = RealNameAuthenticationIF.getInstance(getApplicationContext());
						instanse.setRequestListener(new RealNameAuthenticationIF.RealNameAuthenticationIFRequestListener() {
							@Override
							public void onFinish(int status) {
								Log.d("RealNameAuthenticationIF", "obj:"+status);
								if(status == NetWorkStatus.SUCCESS){
									JSONParser factory = JSONParser.getInstance();
									// On success the stored real-name flag is set to true and
									// AuthenticationConfirmDialog opens with authentication_type
									// 1.
									factory.UpdateRealNameStatus(RealNameAuthentication.this, true);
									Intent intent = new Intent(RealNameAuthentication.this,AuthenticationConfirmDialog.class);
									intent.putExtra("authentication_type", 1);//实名认证成功
									startActivity(intent);
								}else if(status == NetWorkStatus.ID_CARD_REGISTED_ERROR){
									Toast.makeText(RealNameAuthentication.this, "该身份证已经被绑定", Toast.LENGTH_SHORT).show();
								}else if(status == NetWorkStatus.ID_CARD_REGISTING_ERROR){
									Toast.makeText(RealNameAuthentication.this, "实名认证中", Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(RealNameAuthentication.this, "实名认证失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
						instanse.request(name, idCardStr);
					}else{
						Toast.makeText(RealNameAuthentication.this, "身份证号码不对", Toast.LENGTH_LONG).show();
					}
				}else{
					// The name message wins; the ID message shows only when a name is present.
					if(name.equals("")){
						Toast.makeText(RealNameAuthentication.this, "请输入姓名", Toast.LENGTH_LONG).show();
					}else if(idCardStr.equals("")){
						Toast.makeText(RealNameAuthentication.this, "请输入身份证号", Toast.LENGTH_LONG).show();
					}
				}
			}

		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_realname_authentication;

	}

	@Override
	protected String getActionBarTitle() {
		return "实名认证";
	}
/**
 * 算法验证
 */
	private boolean iDCardNumAuthentication(String cardNo) {
		// Anything other than 18 characters fails before any sum is taken.
		if (cardNo.length() != 18){
            return false;
        }
		// 加权因子
        int intArr[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // 余数
        int intArr2[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // 校验码（88 即字母 X）
        int intArr3[] = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};

        int totalsum = 0;
        // Only the first 17 characters are weighted; the 18th is the check character compared at
        // the end.
        for(int i = 0; i < intArr.length; i++){
        	totalsum += Character.digit(cardNo.charAt(i), 10) * intArr[i];
        }
        System.out.println("Totally sum：" + totalsum);
        // Worked mapping: remainder 0 gives "1", remainder 2 gives 88 which becomes "X", remainder
        // 10 gives "2".
        int remainder = totalsum % 11;
        System.out.println("Totally sum%11 = " + remainder);
        
        String str = "";
        // intArr2 holds 0 to 10 at matching indices, so the loop selects intArr3[remainder].
        for (int i = 0; i < intArr2.length; i++){
        	if(intArr2[i] == remainder){
        		str = String.valueOf(intArr3[i]);
        		// 88 is the only entry above 57; it becomes the character 'X', the rest become
        		// their decimal digit strings.
        		if(intArr3[i] > 57){
        			str = String.valueOf((char)intArr3[i]);
        		}
        	}
        }
		// The computed check character must equal the input's last character; a lowercase x would
		// not equal "X".
		return str.equals(cardNo.substring(cardNo.length()-1));
	}
	
	/**
	 * Returns the input with a final 'x' replaced by 'X', e.g. "12x" gives "12X"; an empty string
	 * or any other last character comes back unchanged.
	 */
	private String xToX(String idCard){
		if(!idCard.equals("")){
			String tem = idCard.substring(idCard.length()-1,idCard.length());
			String tempCardNo = idCard.substring(0,idCard.length()-1);
			char[] temC = tem.toCharArray();
			if(temC[0] == 'x'){
				tempCardNo = tempCardNo + "X";
				idCard = tempCardNo;
			}
		}
		return idCard;
	}
		
		 /**
		  * backBtn and showBackBtn are inherited from ActionBarBase; when shown, the back button
		  * closes this screen.
		  */
		 @Override 
	 protected void initActionBar() {
	  TextView title = (TextView) findViewById(R.id.tv_title);
	  String titleStr = getActionBarTitle();
	  if (titleStr != null) {
	   title.setText(titleStr);
	  }
	  
	  backBtn = findViewById(R.id.iv_back);
	  
	  if (showBackBtn) {
	   backBtn.setVisibility(View.VISIBLE);
	   backBtn.setOnClickListener(new View.OnClickListener() {
	
	    @Override
	    public void onClick(View v) {
	     RealNameAuthentication.this.finish();
	    }
	   });
	  }
	 }
	 @Override
	 public void onBackPressed() {
	  finish();
	 }
}

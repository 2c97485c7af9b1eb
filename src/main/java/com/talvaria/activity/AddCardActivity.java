/*
 * Lets the user enter or confirm a cardholder's name, an 18-character ID number and a bank card
 * number, then passes them to UnionpayActivity as user_name, user_id_card and user_bank_id.
 * onCreate runs findView, which adds a TextWatcher that filters ID input as it is typed. It then
 * runs initView, which reads the stored user info and requests confirmation info from the server.
 * When the stored real-name status is 2, the typed inputs are hidden, and onClick sends the name
 * and ID that the server response put into two TextViews. Otherwise onClick checks the typed ID
 * with the checksum in iDCardNumAuthentication.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.GetConfirmationInfoIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_BankInfoProto;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;

public class AddCardActivity extends ActionBarBase implements View.OnClickListener {

	private EditText mholderNameEt;// 持卡人姓名输入框
	private EditText mCardholderIDnumEt;// 持卡人身份证输入框
	private EditText mBankCardNumEt;
	private TextView mBindTv;
	private TextView tv_cardholder_name;
	private TextView tv_cardholder_IDnum;
	/**
	 * Set to 2 by initView when the stored real-name status is 2; onClick uses it to choose
	 * between server-filled and typed holder details.
	 */
	private int userRealNameStatus=0;
	private String idCardStr="";

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findView();
		initView();
	}

	private void findView() {
		mholderNameEt = (EditText) findViewById(R.id.et_cardholder_name);
		mCardholderIDnumEt = (EditText) findViewById(R.id.et_cardholder_IDnum);
		mCardholderIDnumEt.addTextChangedListener(new TextWatcher() {

			// Index just past the last character inserted by the latest edit (start + count), so
			// afterTextChanged can find the character just typed.
			private int changeEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				changeEnd = start + count;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable edt) {
				try {
					String temp = edt.toString();
					// For a deletion count is 0, so pos lands on the character before the edit
					// point; edt.delete below makes Android call the watcher again for the
					// shortened text.
					int pos = changeEnd - 1;
					// The byte count differs from the length once any non-ASCII character is
					// present. Only the character just typed is removed.
					if (edt.toString().getBytes().length != edt.length()) {

						edt.delete(pos, pos + 1);

					} else {
						// With no character just typed this substring throws, and the catch below
						// ignores it.
						String tem = temp.substring(pos, pos + 1);
						int mid = tem.toCharArray()[0];

						// While the text is shorter than 18, the character just typed must be an
						// ASCII digit (0x30–0x39).
						if (temp.length() < 18) {

							if (mid <= 0x39 && mid >= 0x30) {
							} else {

								edt.delete(pos, pos + 1);
							}

						} else if (temp.length() == 18) {

							// At length 18 the last slot (index 17) may also take x or X, so an x
							// typed as the eighteenth character is kept while an x typed at index
							// 5 is deleted.
							if ((mid <= 0x39 && mid >= 0x30) || (pos == 17 && (mid == 0x78
									|| mid == 0x58))) {
							} else {

								edt.delete(pos, pos + 1);
							}

						} else {
							// Any insertion that would take the text past 18 characters is undone,
							// so the field holds at most 18.
							edt.delete(pos, pos + 1);

						}

					}

				} catch (Exception e) {
				}
			}
		});

		mBankCardNumEt = (EditText) findViewById(R.id.et_bank_card_num);
		mBindTv = (TextView) findViewById(R.id.tv_bind);
		mBindTv.setOnClickListener(this);
		tv_cardholder_name = (TextView) findViewById(R.id.tv_cardholder_name);
		tv_cardholder_IDnum = (TextView) findViewById(R.id.tv_cardholder_IDnum);
	}

	private void initView() {
		JSONParser jsonParser = JSONParser.getInstance();
		User_InfoProto.User_Info user_Info = jsonParser.getUserInfo(getApplicationContext());
		if (user_Info.getUserRealNameStatus()==2) {
			userRealNameStatus=2;
			mholderNameEt.setVisibility(View.GONE);
			mCardholderIDnumEt.setVisibility(View.GONE);
		}
		GetConfirmationInfoIF getConfirmationInfoIF = GetConfirmationInfoIF.getInstance(this);
		getConfirmationInfoIF.setRequestListener(new GetConfirmationInfoIF.GetConfirmationInfoListener() {
					@Override
					public void onFinish(int mNetWorkStatus,
							P_BankInfoProto.P_BankInfo pInfo) {
						if (mNetWorkStatus == NetWorkStatus.SUCCESS
								&& pInfo != null) {

								tv_cardholder_name.setVisibility(View.VISIBLE);
								tv_cardholder_IDnum.setVisibility(View.VISIBLE);
								tv_cardholder_name.setText(pInfo.getUName());
								tv_cardholder_IDnum.setText(pInfo.getUIdCard());
								mBankCardNumEt.setText(pInfo.getBankCard());
						} else if (mNetWorkStatus == NetWorkStatus.ERROR) {
							Toast.makeText(AddCardActivity.this, "无网络连接",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(AddCardActivity.this, "获取数据失败",
									Toast.LENGTH_LONG).show();
						}
					}
				});
		getConfirmationInfoIF.getConfirmationInfo();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_card;
	}

	@Override
	protected String getActionBarTitle() {
		return "绑定银行卡";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind:
			// Numbers shorter than 16 characters are rejected before either branch below runs.
			if (mBankCardNumEt.getText().toString().length() < 16) {
				Toast.makeText(this, "银行卡号有误，请重新输入", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(this, UnionpayActivity.class);
			// With status 2 the holder details come from the TextViews filled by the
			// confirmation-info response, and empty ones are reported as a failed fetch.
			if (userRealNameStatus==2) {
				if(mBankCardNumEt.getText().toString().equals(""))
				{
					 Toast.makeText(this, "请输入银行卡号!", Toast.LENGTH_LONG).show();
					 break;
				}
				if (tv_cardholder_name.getText().toString().equals("")
						|| tv_cardholder_IDnum.getText().toString().equals("")) {
					Toast.makeText(this, "获取数据失败", Toast.LENGTH_LONG).show();
					break;
				}
				intent.putExtra("user_name", tv_cardholder_name.getText().toString());
				intent.putExtra("user_id_card", tv_cardholder_IDnum.getText().toString());
				intent.putExtra("user_bank_id", mBankCardNumEt.getText().toString());
			} else {
				// A trailing lowercase x is uppercased first so it can match the X the checksum
				// yields; the normalised value is also what is sent as user_id_card.
				idCardStr=uppercaseTrailingX(mCardholderIDnumEt.getText().toString());
				mholderNameEt.setVisibility(View.VISIBLE);
				mCardholderIDnumEt.setVisibility(View.VISIBLE);
				if (mholderNameEt.getText().toString().equals("") || idCardStr.equals("")
						|| mBankCardNumEt.getText().toString().equals("")) {
					Toast.makeText(this, "请输入完整数据!", Toast.LENGTH_LONG).show();
					break;
				}
				boolean numberStatus=iDCardNumAuthentication(idCardStr);
				if(!numberStatus)
				{
					Toast.makeText(this, "身份证号码不对", Toast.LENGTH_LONG).show();
					break;
				}
				intent.putExtra("user_name", mholderNameEt.getText().toString());
				intent.putExtra("user_id_card", idCardStr);
				intent.putExtra("user_bank_id", mBankCardNumEt.getText().toString());

			}
			
			startActivity(intent);

			break;
		default:
			break;
		}

	}
	
	
	
	/*
	 * 身份证验证算法
	 */
	private boolean iDCardNumAuthentication(String cardNo)
	{
	
		// Anything but exactly 18 characters fails at once, so the loop reads indexes 0–16 and the
		// last character is the check character.
		if(cardNo.length() != 18)
		{
			return false;
		}
		// 完全的身份证格式：　　　　
		//算法规则：身份证验证位值＝（7*body[0]+9*body[1]+10*body[2]+5*body[3]+8*body[4]+4*body[5]+2*body[6]+1*body[7]+6*body[8]+3*body[9]+7*body[10]+9*body[11]+
		//                                         10*body[12]+5*body[13]+8*body[14]+4*body[15]+2*body[16]) % 11；（body[0]~body[16]对应身份证前17位）
		int[] format = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int s = 0;
	
		for(int i = 0; i < format.length; i++)
		{
			s += (format[i] * Character.digit(cardNo.charAt(i), 10));
		}
		System.out.println("Totally sum：" + s );
		
		int mod = s % 11;
		
		System.out.println("Totally sum%11 = " + mod);
		
		int[] mod_arr_t = {0,1,2,3,4,5,6,7,8,9,10};
		int[] convert_arr = {1,0,88,9,8,7,6,5,4,3,2};//转化为ASCII匹配
		String result = "";
		// Because mod_arr_t holds 0–10 at matching indexes, the loop picks convert_arr[mod];
		// values above 57 (the code of '9') are cast to a char, so 88 gives "X". Seventeen zeros
		// sum to 0, giving "1", so 000000000000000001 passes; sixteen zeros then 1 sum to 1 × 2 =
		// 2, giving "X", so 00000000000000001X passes.
		for(int i = 0; i < mod_arr_t.length; i++)
		{
			if(mod_arr_t[i] == mod)
			{
				result = String.valueOf(convert_arr[i]);
				if(convert_arr[i] > 57)
				{
					result = String.valueOf((char) convert_arr[i]);
				}
			}
		}
		
		// The comparison is by string, so a lowercase final x fails unless uppercaseTrailingX ran
		// first.
		return result.equals(cardNo.substring(cardNo.length() - 1));
	
	}
	
	/**
	 * Replaces a final lowercase x (char code 120) with X, so "…1x" becomes "…1X"; any other
	 * ending, and the empty string, are returned unchanged.
	 */
	private String uppercaseTrailingX(String cardNo)
	{
		if(!cardNo.equals(""))
		{
			String tem = cardNo.substring(cardNo.length() - 1,cardNo.length());
			String tempCardNo = cardNo.substring(0, cardNo.length() - 1);
			
			char[] temC = tem.toCharArray();
		
			if(temC[0] == 120)
			{
				tempCardNo += "X";
				cardNo = tempCardNo; 
			}
		}	
		
		return cardNo;
	}
	

}

/*
 * Turns server JSON replies, whose payload sits under a "data" key, into protobuf model objects,
 * and keeps the signed-in user's session in the private "user_info" preferences file and the last
 * version check in "apk_info". ParserLoginOrRegisterData writes the token and profile strings
 * encrypted with AESUtil under one fixed key text; getToken and getUserInfo decrypt them with that
 * same key; the capitalised Update methods each overwrite one key; and clearToken removes the
 * session keys. Parsers read fields with opt calls, so a missing field gives 0, "" or NaN instead
 * of an exception, and the catch blocks are reached mainly when the reply is not a JSON object.
 * UpdateRealNameStatus stores an application context, which the inner TimeCounter uses when its
 * countdown ends.
 */
package com.talvaria.framwork.json;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.talvaria.protobuf.L_ChargeRecordListItemProto.L_ChargeRecordListItem;
import com.talvaria.protobuf.L_ChargeRecordProto.L_ChargeRecord;
import com.talvaria.protobuf.L_ChartDataItemProto.L_ChartDataItem;
import com.talvaria.protobuf.L_InvestRecordListItemProto.L_InvestRecordListItem;
import com.talvaria.protobuf.L_InvestedRecordProto.L_InvestedRecord;
import com.talvaria.protobuf.L_OrderListItemProto.L_OrderListItem;
import com.talvaria.protobuf.L_OrderRecordListItemProto.L_OrderRecordListItem;
import com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem;
import com.talvaria.protobuf.L_WithdrawRecordProto.L_WithdrawRecord;
import com.talvaria.protobuf.P_APKInfoProto.P_APKInfo;
import com.talvaria.protobuf.P_AccountDataOfDetailProto.P_AccountDataOfDetail;
import com.talvaria.protobuf.P_BankInfoProto.P_BankInfo;
import com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.P_CostDataOfDetailProto.P_CostDataOfDetail;
import com.talvaria.protobuf.P_DetailDataOfDetailProto.P_DetailDataOfDetail;
import com.talvaria.protobuf.P_DetailMemberInfoProto.P_DetailMemberInfo;
import com.talvaria.protobuf.P_FundManagerOfDetailProto.P_FundManagerOfDetail;
import com.talvaria.protobuf.P_IdSortValueItemProto.P_IdSortValueItem;
import com.talvaria.protobuf.P_MarketProductListItemProto.P_MarketProductListItem;
import com.talvaria.protobuf.P_MarketProductsProto.P_MarketProducts;
import com.talvaria.protobuf.P_PayInfoProto.P_PayInfo;
import com.talvaria.protobuf.P_ProductDetailProto.P_ProductDetail;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.protobuf.P_RevenueInfoProto.P_RevenueInfo;
import com.talvaria.protobuf.P_RevenueItemProto.P_RevenueItem;
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;
import com.talvaria.protobuf.S_VitalityProto.S_Vitality;
import com.talvaria.protobuf.ShareDataProto.ShareData;
import com.talvaria.protobuf.U_AccountDataProto.U_AccountData;
import com.talvaria.protobuf.U_PurchaseInfoProto.U_PurchaseInfo;
import com.talvaria.protobuf.U_RevenueSummaryInfoProto.U_RevenueSummaryInfo;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.AESUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser{

	/**
	 * Created lazily by getInstance and kept for the rest of the process once set.
	 */
	private static JSONParser JSONParserFactory = null;
	
	/**
	 * Several of these keys do double duty: they name a field in the login reply and also the key
	 * in user_info that stores it (USER_REALNAMESTATUS, USER_INVESTORSTATUS, USER_IS_NEW_USER).
	 * Renaming one therefore changes both what is parsed and where it is saved.
	 */
	private static final String USER_MEMBER_STATUS = "u_member_status";
	private static final String USER_PHONE_NUM = "u_phone_num";
	private static final String USER_NICKNAME = "user_nick_name";
	private static final String USER_HEAD_ICON_URL = "user_head_icon_url";	
	private static final String USER_NAME = "user_name";
	private static final String P_LEFTTIME = "p_LeftTime";
	private static final String USER_INVESTORSTATUS = "user_investorStatus";
	private static final String USER_IS_THIRDLOGIN = "is_thirdlogin";
	private static final String USER_IS_NEW_USER = "is_new_user";
	private static final String USER_LOGINSTATUS = "user_loginStatus";
	private static final String USER_REALNAMESTATUS = "user_realNameStatus";
	private static final String USER_GESTURESTATUS = "u_gestureStatus";
	private static final String USER_SIGNATURE = "user_signature";
	/** 公司网站域名，站内网页（如红包页）的地址在这个域名下 */
	private static final String TALVARIA_NET = "company.example";
	/**
	 * JSON field names shared by the product list, product detail, buyer, comment and thumbs-up
	 * parsers below, so one change here reaches every parser that reads the field.
	 */
	private static final String P_SORTVALUE = "p_SortValue";
	private static final String C_COMMENTTIME = "c_CommentTime";
	private static final String C_COMMENTDETAIL = "c_CommentDetail";
	private static final String T_THUMBSUPTIME = "t_ThumbsUpTime";
	private static final String U_ID = "u_Id";
	private static final String U_NAME = "u_Name";
	private static final String U_HEADICONURL = "u_HeadIconUrl";
	private static final String B_BUYTIME = "b_BuyTime";
	private static final String B_BUYQUANTITY = "b_BuyQuantity";
	private static final String P_PERIODDISPLAYFLAG = "p_PeriodDisplayFlag";
	private static final String P_INDID = "p_IndId";
	private static final String P_SALEDPERCENT = "p_SaledPercent";
	private static final String P_TYPE = "p_Type";
	private static final String P_STATUS = "p_Status";
	private static final String P_DETAIL = "p_Detail";
	private static final String P_PRODUCTSAFETY = "p_ProductSafety";
	private static final String P_SUMMARY = "p_Summary";
	private static final String P_SUGGESTS = "p_Suggests";
	private static final String P_MOREDETAILURL = "p_MoreDetailUrl";
	private static final String P_EDITTIME = "p_EditTime";
	private static final String P_LEVEL = "p_Level";
	private static final String P_PERIOD = "p_Period";
	private static final String P_NAME = "p_Name";
	private static final String P_RATE = "p_Rate";
	private static final String P_PLUSRATE = "p_PlusRate";
	private static final String P_SALEDFLAG = "p_SaledFlag";
	private static final String P_THUMBSUPNUM = "p_ThumbsUpNum";
	private static final String P_MYTHUMBSUPSTATUS = "p_MythumbsUpStatus";
	private static final String P_FAVFLAG = "p_FavFlag";
	private static final String P_ID = "p_Id";
	private static final String P_TYPE2 = "p_Type2";
	private static final String P_PICURL = "p_PicURL";
	private static final String D_AREACHARTDATALIST = "d_AreaChartDataList";
	/**
	 * Read by ParseUploadFileResult. ParseUserInfo reads the same field through a literal string,
	 * so the two must be changed together.
	 */
	private static final String HEADICONURL = "head_icon_url";
	/**
	 * The JSON field carries no p_ prefix even though the constant does; ParseToShareData reads it
	 * for the share link.
	 */
	private static final String P_SHAREURL = "share_url";
	private static final String P_ORDERSTATUS = "p_OrderStatus";
	
	private static final String TAG = "JSONParser";
	/**
	 * Key text handed to every AESUtil.encrypt and AESUtil.decrypt call in this class. A value
	 * written under one key text reads back correctly only with that same text, so changing it
	 * affects every encrypted value already stored in user_info.
	 */
	private static final String crypt_password = "CRYPT_PASSWORD";
	/**
	 * Application context set by UpdateRealNameStatus and read by TimeCounter.onFinish. It stays
	 * null until UpdateRealNameStatus has run, and a timer is only started after it has been
	 * assigned.
	 */
	private Context mContext;
	
	/**
	 * synchronized so that two threads making the first call together still share one instance
	 * instead of each creating their own.
	 */
	public static synchronized JSONParser getInstance() {
		
		if (JSONParserFactory == null) 
			JSONParserFactory = new JSONParser();
			
		return JSONParserFactory;
	}
	
	/**
	 * Decrypts the token that ParserLoginOrRegisterData stored under "token", using the same key
	 * text; once clearToken has run, only the empty default is left to decrypt.
	 */
	public String getToken(Context context){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		
		return AESUtil.decrypt(user_info.getString("token", ""), crypt_password);	
	}
	
	/**
	 * Removes the token, the user id and every profile and status key that login and the Update
	 * methods write. The question data from updateQuestionData and the apk_info file are left
	 * untouched, so they survive a logout. commit writes synchronously before returning.
	 */
	public void clearToken(Context context){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.remove("token");
		editor.remove("user_id");
		editor.remove("is_thirdlogin");
		editor.remove("is_new_user");
		editor.remove(USER_REALNAMESTATUS);
		editor.remove(USER_INVESTORSTATUS);
		editor.remove(USER_LOGINSTATUS);
		editor.remove(USER_GESTURESTATUS);
		editor.remove(USER_NAME);
		editor.remove(USER_NICKNAME);
		editor.remove(USER_HEAD_ICON_URL);
		editor.remove(USER_SIGNATURE);
		editor.commit();
	}
	
	/**
	 * Rebuilds the session user from preferences on each call. user_id falls back to -1 and the
	 * status flags to 0 when nothing is stored. The name, nickname, icon URL and signature are
	 * decrypted because they were stored encrypted.
	 */
	public User_Info getUserInfo(Context context){
		User_Info userInfo = new User_Info();
		
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		userInfo.setUserId(user_info.getInt("user_id",-1));
		userInfo.setUserRealNameStatus(user_info.getInt(USER_REALNAMESTATUS,0));
		userInfo.setUserInvestorStatus(user_info.getInt(USER_INVESTORSTATUS,0));
		userInfo.setUserGestureStatus(user_info.getInt(USER_GESTURESTATUS,0));
		userInfo.setUserLoginStatus(user_info.getInt(USER_LOGINSTATUS,0));
		userInfo.setIsNewUser(user_info.getInt(USER_IS_NEW_USER,0));
		userInfo.setUserName(AESUtil.decrypt(user_info.getString(USER_NAME,""),crypt_password));		
		userInfo.setUserNickName(AESUtil.decrypt(user_info.getString(USER_NICKNAME,""),crypt_password));
		userInfo.setUserHeadIconUrl(AESUtil.decrypt(user_info.getString(USER_HEAD_ICON_URL,""),crypt_password));
		userInfo.setSignature(AESUtil.decrypt(user_info.getString(USER_SIGNATURE,""),crypt_password));
		
		// The third-party-login flag is stored as a boolean, unlike the other int flags, so it is
		// turned into 1 or 0 here for the model.
		if(user_info.getBoolean(USER_IS_THIRDLOGIN, false)){
			userInfo.setIsThirdlogin(1);
		}else{
			userInfo.setIsThirdlogin(0);
		}
		
		return userInfo;
	}
	
	/**
	 * Returns -1 only when the reply cannot be parsed as a JSON object. A valid object without
	 * "error_code" gives 0 through optInt's default: "{}" yields 0, while "abc" yields -1.
	 */
	public int ParserErrorCode(String strResult){
		int error_code_result = -1;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strResult);
			error_code_result = jsonObject.optInt("error_code");
			Log.d(TAG, "ParserErrorCode:" + Integer.toString(error_code_result));
		} catch (JSONException e) {
			Log.e(TAG, "cannot ParserLoginErrorCode", e);
		}
		return error_code_result;
	}
	
	/**
	 * Returns true only after the token and profile have been committed. It needs a "data" object
	 * with a non-empty "token" and a "user_info" object inside it; otherwise it returns false and
	 * leaves the stored session as it was. The isThirdDrdLogin argument is saved as the boolean
	 * third-login flag.
	 */
	public boolean ParserLoginOrRegisterData(Context context, String strResult, boolean isThirdDrdLogin) {
		boolean result = false;
		
		try {
			JSONObject jsonObject = new JSONObject(strResult); 
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");

			if (dataJsonObj == null){
				return result;					
			}							
			else {
				String token_result = dataJsonObj.optString("token");
				if ((token_result == null) || (token_result.equals("")))
					return result;
				else {
					// getJSONObject throws when "user_info" is absent. That happens before the
					// editor is opened, so a reply with a token but no user object saves nothing
					// and goes to the catch block, returning false.
					JSONObject userObj = dataJsonObj.getJSONObject("user_info");
					SharedPreferences user_info = context.getSharedPreferences("user_info",
							Activity.MODE_PRIVATE);

					SharedPreferences.Editor editor = user_info.edit();
					// Strings are stored encrypted and numeric flags in plain form; getUserInfo
					// and getToken undo the encryption with the same key text.
					editor.putString("token", AESUtil.encrypt(token_result, crypt_password));	
					editor.putString(USER_NAME,AESUtil.encrypt(userObj.optString("user_name"), crypt_password));
					editor.putString(USER_HEAD_ICON_URL, AESUtil.encrypt(userObj.optString("user_head_icon_url"),crypt_password));
					editor.putString(USER_NICKNAME, AESUtil.encrypt(userObj.optString("user_nick_name"), crypt_password));
					editor.putInt("user_id", userObj.optInt("user_id"));
					editor.putBoolean(USER_IS_THIRDLOGIN, isThirdDrdLogin);
					editor.putInt(USER_REALNAMESTATUS, userObj.optInt(USER_REALNAMESTATUS));
					Log.d("ParserLoginOrRegisterData", "userObj.optInt(USER_REALNAMESTATUS):" + userObj.optInt(USER_REALNAMESTATUS));
					editor.putInt(USER_INVESTORSTATUS, userObj.optInt(USER_INVESTORSTATUS));
					editor.putInt(USER_IS_NEW_USER, userObj.optInt(USER_IS_NEW_USER));
					// All the keys above are written together in this single synchronous commit,
					// so readers never see a token without its profile.
					editor.commit();
					
					result = true;
				}
					
			}			

		} catch (JSONException e) {
			Log.e(TAG, "cannot ParserLoginOrRegisterData", e);
		}
		
		return result;
	}
	
	/**
	 * Sets the investor flag to 1 no matter what it was, without checking with the server.
	 */
	public void UpdateInvestorStatus(Context context){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = user_info.edit();
		
		editor.putInt(USER_INVESTORSTATUS, 1);
		
		editor.commit();
	}
	
	///< Sets the real name status to 1 and starts a 30s countdown that sets it back to 2
	public void UpdateRealNameStatus(Context context, boolean isOK){
		// Kept in the shared field because the timer callback has no context of its own, and the
		// application context stays valid after the calling screen closes.
		mContext = context.getApplicationContext();
		
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = user_info.edit();
		if(isOK){
			editor.putInt(USER_REALNAMESTATUS, 1);
			
			// 30000 ms in total with 1000 ms ticks. onTick does nothing, so only onFinish matters.
			// Each call with isOK true starts a separate timer, and any earlier one still fires.
			// CountDownTimer posts through a Handler, so this needs a thread with a Looper,
			// normally the main thread.
			TimeCounter time = new TimeCounter(30000, 1000);
			time.start();
		}else{
			// A failed check writes 2 straight away and starts no timer.
			editor.putInt(USER_REALNAMESTATUS, 2);
		}
		
		editor.commit();
	}
	
	/**
	 * Stores 1 for open and 0 for closed; getUserInfo returns that value, with 0 when nothing has
	 * been stored.
	 */
	public void UpdateGestureStatus(Context context, boolean isOpen){
		
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = user_info.edit();

		if(isOpen){
			editor.putInt(USER_GESTURESTATUS, 1);
		}else{
			editor.putInt(USER_GESTURESTATUS, 0);
		}
		
		editor.commit();
	}
	
	/**
	 * Stores the given value as it is, with no range check, under the same key that login fills
	 * from the server's is_new_user field.
	 */
	public void UpdateNewUserStatus(Context context, int newUserStatus){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = user_info.edit();
		
		editor.putInt(USER_IS_NEW_USER, newUserStatus);
		
		editor.commit();
	}
	
	/**
	 * Encrypted with the shared key text so that getUserInfo can decrypt it with the other profile
	 * strings.
	 */
	public void UpdateNickName(Context context, String nickName){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putString(USER_NICKNAME, AESUtil.encrypt(nickName, crypt_password));
		editor.commit();
	}
	
	/** 个性签名，与昵称一样加密保存 */
	public void UpdateSignature(Context context, String signature){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putString(USER_SIGNATURE, AESUtil.encrypt(signature, crypt_password));
		editor.commit();
	}
	
	/**
	 * Goes through getUserInfo, so it reads and decrypts the whole stored profile just to return
	 * the name.
	 */
	public String getUserName(Context context){
		return getUserInfo(context).getUserName();
	}
	
	/**
	 * The context argument is not used; the same constant comes back on every call.
	 */
	public String getTalvariaNet(Context context){
		return TALVARIA_NET;
	}
	
	/**
	 * 保存版本检查返回的data{downloadURL, versionName, forceDownloadFlag}，返回解析出的版本信息；
	 * 没有data时返回null，已保存的信息不变。
	 */
	public P_APKInfo ParseAPKInfo(Context context, String strResult){
		try {
			JSONObject dataJsonObj = new JSONObject(strResult).optJSONObject("data");
			if (dataJsonObj == null) {
				return null;
			}
			P_APKInfo apkInfo = new P_APKInfo();
			apkInfo.setDownloadURL(dataJsonObj.optString("downloadURL"));
			apkInfo.setVersionName(dataJsonObj.optString("versionName"));
			apkInfo.setForceDownloadFlag(dataJsonObj.optInt("forceDownloadFlag"));
			// The version data is written only after all three fields have been read. A reply that
			// fails to parse writes nothing and returns null.
			SharedPreferences apk_info = context.getSharedPreferences("apk_info",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = apk_info.edit();
			editor.putString("downloadURL", apkInfo.getDownloadURL());
			editor.putString("versionName", apkInfo.getVersionName());
			editor.putInt("forceDownloadFlag", apkInfo.getForceDownloadFlag());
			editor.commit();
			return apkInfo;
		} catch (JSONException e) {
			Log.e(TAG, "cannot ParseAPKInfo", e);
		}
		return null;
	}
	
	/** 最近一次版本检查保存的版本信息；从未检查过时各项为空、强制标志为0 */
	public P_APKInfo getP_APKInfo(Context context){
		SharedPreferences apk_info = context.getSharedPreferences("apk_info",
				Activity.MODE_PRIVATE);
		P_APKInfo apkInfo = new P_APKInfo();
		apkInfo.setDownloadURL(apk_info.getString("downloadURL", ""));
		apkInfo.setVersionName(apk_info.getString("versionName", ""));
		apkInfo.setForceDownloadFlag(apk_info.getInt("forceDownloadFlag", 0));
		return apkInfo;
	}
	
	/**
	 * The new avatar URL is encrypted like the other profile strings and read back by getUserInfo.
	 */
	public void UpdateUserHeadView(Context context, String iconUrl){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putString(USER_HEAD_ICON_URL, AESUtil.encrypt(iconUrl, crypt_password));
		editor.commit();
	}
	
	/**
	 * Marks the questionnaire as answered and stores the five answers and the random number,
	 * writing radomNum under the key "randomNum". clearToken does not remove these keys.
	 */
	public void updateQuestionData(Context context, int num1, int num2, int num3, int num4, 
						int num5, int radomNum){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_info.edit();
		editor.putBoolean("QuestionStatus", true);
		editor.putInt("num1", num1);
		editor.putInt("num2", num2);
		editor.putInt("num3", num3);
		editor.putInt("num4", num4);
		editor.putInt("num5", num5);
		editor.putInt("randomNum", radomNum);
		editor.commit();
	}
	
	/**
	 * Reports false until updateQuestionData has been called at least once on this device.
	 */
	public boolean getQuestionStatus(Context context){
		SharedPreferences user_info = context.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		return user_info.getBoolean("QuestionStatus", false);
	}
	
	/**
	 * Expects "data" to be an array of product objects and returns their list in array order. It
	 * does not return null: a missing array gives an empty list, and a reply that cannot be parsed
	 * also gives a fresh empty list.
	 */
	public List<P_ProductListItem> ParseProductListData(String strResult) {
		List<P_ProductListItem> result = new ArrayList<P_ProductListItem>();

		try {	

			JSONObject jsonObject = new JSONObject(strResult);
			
			JSONArray dataList = jsonObject.optJSONArray("data");
	
			if(dataList != null){
				Log.d("ParseProductListData", "dataList.length():" + dataList.length());
				for (int i = 0; i < dataList.length(); i++) {
					
					JSONObject single_Item = (JSONObject) dataList.opt(i);
					
					P_ProductListItem tmp_item = new P_ProductListItem();

					tmp_item.setPId(single_Item.optInt(P_ID));
					Log.d("ParseProductListData", "single_Item.optInt(P_ID):" + single_Item.optInt(P_ID));
					tmp_item.setPName(single_Item.optString(P_NAME));
					tmp_item.setPSummary(single_Item.optString(P_SUMMARY));
					tmp_item.setPLevel(single_Item.optInt(P_LEVEL));
					tmp_item.setPPeriod(single_Item.optInt(P_PERIOD));
					tmp_item.setPEditTime(single_Item.optInt(P_EDITTIME));
					// optDouble returns NaN, not 0, when the field is missing, so absent rates
					// reach the model as NaN.
					tmp_item.setPRate(single_Item.optDouble(P_RATE));
					tmp_item.setPPlusRate(single_Item.optDouble(P_PLUSRATE));
					tmp_item.setPLeftTime(single_Item.optInt(P_LEFTTIME));
					tmp_item.setPSaledFlag(single_Item.optInt(P_SALEDFLAG));
					tmp_item.setPSortValue(single_Item.optInt(P_SORTVALUE));
					tmp_item.setPThumbsUpNum(single_Item.optInt(P_THUMBSUPNUM));
					tmp_item.setPMythumbsUpStatus(single_Item.optInt(P_MYTHUMBSUPSTATUS));
					tmp_item.setPFavFlag(single_Item.optInt(P_FAVFLAG));
					tmp_item.setPPeriodDisplayFlag(single_Item.optInt(P_PERIODDISPLAYFLAG));
					tmp_item.setPSaledPercent(single_Item.optDouble(P_SALEDPERCENT));					
					tmp_item.setPIndId(single_Item.optInt(P_INDID));					
					tmp_item.setPStatus(single_Item.optInt(P_STATUS));
					tmp_item.setPType(single_Item.optInt(P_TYPE));
					tmp_item.setPType2(single_Item.optInt(P_TYPE2));
					tmp_item.setPPicURL(single_Item.optString(P_PICURL));
					tmp_item.setPOrderStatus(single_Item.optInt(P_ORDERSTATUS));
					
					
					// Optional chart points for each product. Each element adds one chart item in
					// array order, and X is read as an int while the three series values are
					// doubles.
					JSONArray c_List = single_Item.optJSONArray(D_AREACHARTDATALIST);
					
					if (c_List != null) {
						for (int j = 0; j < c_List.length(); j++) {
							
							JSONObject item = c_List.optJSONObject(j);
							
							L_ChartDataItem cListItem = new L_ChartDataItem(); 
							cListItem.setDChart1(item.optDouble("d_chart1"));
							cListItem.setDChart2(item.optDouble("d_chart2"));
							cListItem.setDChart3(item.optDouble("d_chart3"));
							cListItem.setDChartX(item.optInt("d_chartX"));
							tmp_item.addDAreaChartData(cListItem);
						}
					}
					
					result.add(tmp_item);
				}
			}else
				Log.d("ParseProductListData", "dataList == null");
				

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			// Replaced with a new list so that the caller gets an empty list rather than null
			// after a parse failure.
			result = new ArrayList<P_ProductListItem>();
		}

		return result;
	}
	
	
	
	/**
	 * Reads only the id and sort value of each element of the "data" array, with the same rule as
	 * the full product list: an empty list when the array is missing or the reply is bad.
	 */
	public List<P_IdSortValueItem> ParseProductIDList(String strResult) {
		List<P_IdSortValueItem> result = new ArrayList<P_IdSortValueItem>();

		try {
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONArray jsonArray = jsonObject.optJSONArray("data");
       		
			if(jsonArray != null){
				Log.d("ParseProductIDList", "IDList.length():" + jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject single_Item = (JSONObject) jsonArray.opt(i);
					
					P_IdSortValueItem tmp_item = new P_IdSortValueItem();
	
					tmp_item.setPId(single_Item.optInt(P_ID));
					tmp_item.setPSortValue(single_Item.optInt(P_SORTVALUE));
						
					result.add(tmp_item);
				}
			}else
				Log.d("ParseProductIDList", "IDList == null");

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParserIDListData", e);

			result = new ArrayList<P_IdSortValueItem>();
		}

		return result;
	}
	
	/**
	 * When "data" is missing it returns a model with no fields set, not null; null comes back only
	 * when the reply itself cannot be parsed. Thumbs-up, favourite and picture fields are not read
	 * for the suggested product.
	 */
	public P_ProductListItem ParseSuggestedProductData(String strResult) {
		P_ProductListItem result = new P_ProductListItem();

		try {		
			
			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject dataJsonObj = jsonObject.optJSONObject("data");;
			
			if (dataJsonObj != null){
				result.setPId(dataJsonObj.optInt(P_ID));
				result.setPName(dataJsonObj.optString(P_NAME));
				result.setPSummary(dataJsonObj.optString(P_SUMMARY));
				result.setPLevel(dataJsonObj.optInt(P_LEVEL));
				result.setPPeriod(dataJsonObj.optInt(P_PERIOD));
				result.setPEditTime(dataJsonObj.optInt(P_EDITTIME));
				result.setPRate(dataJsonObj.optDouble(P_RATE));
				result.setPPlusRate(dataJsonObj.optDouble(P_PLUSRATE));
				result.setPLeftTime(dataJsonObj.optInt(P_LEFTTIME));
				result.setPSaledFlag(dataJsonObj.optInt(P_SALEDFLAG));
				result.setPSortValue(dataJsonObj.optInt(P_SORTVALUE));
				result.setPPeriodDisplayFlag(dataJsonObj.optInt(P_PERIODDISPLAYFLAG));
				result.setPSaledPercent(dataJsonObj.optDouble(P_SALEDPERCENT));
				result.setPIndId(dataJsonObj.optInt(P_INDID));
				result.setPStatus(dataJsonObj.optInt(P_STATUS));
				result.setPType(dataJsonObj.optInt(P_TYPE));
				result.setPType2(dataJsonObj.optInt(P_TYPE2));
				result.setPOrderStatus(dataJsonObj.optInt(P_ORDERSTATUS));
			}
					

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	

	
	/**
	 * Returns 0 both for a missing "data" object and for a reply that cannot be parsed, so the
	 * caller cannot tell those apart from a real count of 0.
	 */
	public int ParseThumbsUpNumResult(String strResult)
	{
		int result = 0;
		
		try {
			
			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				result = dataJsonObj.optInt(P_THUMBSUPNUM);
			}			
			
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseUserInfo", e);
			
		}
		return result;
	}	
	
	/**
	 * Returns null when "data" is missing or the reply cannot be parsed. If only "p_Info" is
	 * missing, the product fields stay unset, but the buyer, comment and thumbs-up lists are still
	 * filled from "b_List", "c_List" and "t_List".
	 */
	public P_ProductDetail ParseProjectDetail(String strResult) {
		P_ProductDetail productResult = new P_ProductDetail();

		try {		
			
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				productResult = null;						
			}						
			else {
				Log.d("ParseProjectDetail", "dataJsonObj:" + dataJsonObj);
				JSONObject p_InfoObj = dataJsonObj.optJSONObject("p_Info");
				
				if(p_InfoObj != null){
				productResult.setPId(p_InfoObj.optInt(P_ID));
				productResult.setPName(p_InfoObj.optString(P_NAME));
				productResult.setPSummary(p_InfoObj.optString(P_SUMMARY));
				productResult.setPLevel(p_InfoObj.optInt(P_LEVEL));
				productResult.setPPeriod(p_InfoObj.optInt(P_PERIOD));
				productResult.setPEditTime(p_InfoObj.optInt(P_EDITTIME));
				productResult.setPRate(p_InfoObj.optDouble(P_RATE));
				productResult.setPPlusRate(p_InfoObj.optDouble(P_PLUSRATE));
				productResult.setPLeftTime(p_InfoObj.optInt(P_LEFTTIME));
				productResult.setPSaledFlag(p_InfoObj.optInt(P_SALEDFLAG));
				productResult.setPThumbsUpNum(p_InfoObj.optInt(P_THUMBSUPNUM));
				productResult.setPMythumbsUpStatus(p_InfoObj.optInt(P_MYTHUMBSUPSTATUS));
				productResult.setPFavFlag(p_InfoObj.optInt(P_FAVFLAG));
				productResult.setPDetail(p_InfoObj.optString(P_DETAIL));

				productResult.setPProductSafety(p_InfoObj.optString(P_PRODUCTSAFETY));
				productResult.setPSuggests(p_InfoObj.optString(P_SUGGESTS));
				productResult.setPMoreDetailUrl(p_InfoObj.optString(P_MOREDETAILURL));
				productResult.setPPeriodDisplayFlag(p_InfoObj.optInt(P_PERIODDISPLAYFLAG));
				productResult.setPSaledPercent(p_InfoObj.optDouble(P_SALEDPERCENT));
				productResult.setPBuyedFlag(p_InfoObj.optInt("p_BuyedFlag"));
				productResult.setPIndId(p_InfoObj.optInt(P_INDID));
				productResult.setPStatus(p_InfoObj.optInt(P_STATUS));							
				productResult.setPType(p_InfoObj.optInt(P_TYPE));
				productResult.setPType2(p_InfoObj.optInt(P_TYPE2));
				productResult.setPOrderStatus(p_InfoObj.optInt(P_ORDERSTATUS));
				
			    //产品3，6，12月历史年化平均收益率，产品历史年化收益率平均最高时的Id排名
				productResult.setPRate3(p_InfoObj.optDouble("p_Rate3"));
				productResult.setPRate6(p_InfoObj.optDouble("p_Rate6"));
				productResult.setPRate12(p_InfoObj.optDouble("p_Rate12"));
				productResult.setPRanking3(p_InfoObj.optString("p_Ranking3"));
				productResult.setPRanking6(p_InfoObj.optString("p_Ranking6"));
				productResult.setPRanking12(p_InfoObj.optString("p_Ranking12"));
				
				}
				
				// For each buyer the user id, name and avatar are wrapped in their own User_Info,
				// next to the buy time, quantity and amount.
				JSONArray b_List = dataJsonObj.optJSONArray("b_List");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject item = b_List.optJSONObject(j);
						P_BuyersListItem buyersListItem = new P_BuyersListItem();
						
						User_Info userInfo = new User_Info();
						
						userInfo.setUserId(item.optInt(U_ID));
						userInfo.setUserName(item.optString(U_NAME));
						userInfo.setUserHeadIconUrl(item.optString(U_HEADICONURL));
						
						buyersListItem.setUserInfo(userInfo);
						buyersListItem.setPBuyTime(item.optInt(B_BUYTIME));
						buyersListItem.setPBuyQuantity(item.optInt(B_BUYQUANTITY));						
						buyersListItem.setPPurchaseAmount(item.optDouble("b_PurchaseAmount"));			
						productResult.addBuyersList(buyersListItem);
					}
				}
				
				// Comments use the same User_Info wrapping as buyers; ParseGetCommentList reads
				// the same per-item fields from a top-level array.
				JSONArray c_List = dataJsonObj.optJSONArray("c_List");
				
				if (c_List != null) {
					for (int j = 0; j < c_List.length(); j++) {
						
						JSONObject item = c_List.optJSONObject(j);
						P_CommentListItem commentListItem = new P_CommentListItem();
						
						User_Info userInfo = new User_Info();
						
						userInfo.setUserId(item.optInt(U_ID));
						userInfo.setUserName(item.optString(U_NAME));
						userInfo.setUserHeadIconUrl(item.optString(U_HEADICONURL));
						
						commentListItem.setUserInfo(userInfo);
						commentListItem.setPCommentTime(item.optInt(C_COMMENTTIME));		
						commentListItem.setPCommentDetail(item.optString(C_COMMENTDETAIL));							
						productResult.addCommentList(commentListItem);
					}
				}
				// Thumbs-up entries carry only the user and the time.
				JSONArray t_List = dataJsonObj.optJSONArray("t_List");
				
				if (t_List != null) {
					for (int j = 0; j < t_List.length(); j++) {
						
						JSONObject item = t_List.optJSONObject(j);
						P_ThumbsUpListItem thumbsUpListItem = new P_ThumbsUpListItem();
						
						User_Info userInfo = new User_Info();
						
						userInfo.setUserId(item.optInt(U_ID));
						userInfo.setUserName(item.optString(U_NAME));
						userInfo.setUserHeadIconUrl(item.optString(U_HEADICONURL));
						
						thumbsUpListItem.setUserInfo(userInfo);
						thumbsUpListItem.setPThumbsUpTime(item.optInt(T_THUMBSUPTIME));													
						productResult.addThumbsUpList(thumbsUpListItem);
					}
				}
			}			
		

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParserDetail", e);

			productResult = null;
		}

		return productResult;
	}
	
	/**
	 * Turns each element's p_IndId into its decimal string. An element without the field adds "0",
	 * and the list is empty when "data" is missing or the reply is bad.
	 */
	public List<String> ParseProductFollowedIndIds(String strResult) {
		List<String> result = new ArrayList<String>();

		try {			
			
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONArray jsonArray = jsonObject.optJSONArray("data");
			
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject single_Item = (JSONObject) jsonArray.opt(i);
					
					int indId = single_Item.optInt(P_INDID);
					
					result.add(String.valueOf(indId));								
				}
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseProjectContributions", e);

			 result = new ArrayList<String>();
		}

		return result;
	}
	
	/**
	 * Returns the p_IndId inside "data", or 0 when it is missing or the reply cannot be parsed.
	 */
	public int ParseFocousIndustryIDResult(String strResult)
	{
		int result = 0;
		try {
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				result = data.optInt(P_INDID);
			}
			
			
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseUserInfo", e);
		}
		
		return result;
	}
	
	/**
	 * The share description comes from p_Detail and the link from the "share_url" field; null is
	 * returned when "data" is missing or the reply is bad.
	 */
	public ShareData ParseToShareData(String strResult) {
		ShareData result = new ShareData();

		try {
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;
			}else{
				result.setPId(dataJsonObj.optInt(P_ID));
				result.setPName(dataJsonObj.optString(P_NAME));
				result.setPDesc(dataJsonObj.optString(P_DETAIL));
				result.setPShareUrl(dataJsonObj.optString(P_SHAREURL));
			}					
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParserDetail", e);
			result = null;
		}

		return result;
	}
	
	/**
	 * There are three outcomes: null when "data" is missing, "" when the reply cannot be parsed
	 * (the starting value is returned), and otherwise the head_icon_url text, which is "" if that
	 * field is absent.
	 */
	public String ParseUploadFileResult(String strResult) {
		String url = "";

		try {			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null)
				return null;
			else
				url = dataJsonObj.optString(HEADICONURL);		
		

		} catch (JSONException e) {

			Log.e(TAG, "cannot UploadFileResult", e);
		}

		return url;
	}
	
	/**
	 * Nothing is saved to preferences here; callers persist changes through UpdateNickName or
	 * UpdateUserHeadView. The nickname comes from "u_nick_name", not the "user_nick_name" field
	 * that login reads.
	 */
	public User_Info ParseUserInfo(String strResult) {
		
		User_Info user_Info = new User_Info();

		try {

			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null)
				user_Info = null;
			else{
				user_Info.setUserId(dataJsonObj.optInt(U_ID));						
				user_Info.setUserName(dataJsonObj.optString(U_NAME));						
				user_Info.setUserHeadIconUrl(dataJsonObj.optString("head_icon_url"));	
				user_Info.setUserBankCardStatus(dataJsonObj.optInt("bank_card_status"));
				user_Info.setUMemberStatus(dataJsonObj.optInt(USER_MEMBER_STATUS));
				user_Info.setUPhoneNum(dataJsonObj.optString(USER_PHONE_NUM));
				user_Info.setUserNickName(dataJsonObj.optString("u_nick_name"));
			}					
					

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseUserInfo", e);

			user_Info = null;
		}

		return user_Info;
	}
	
	/**
	 * A missing "data" object yields a model with nothing set; null comes back only for a reply
	 * that cannot be parsed. "s_InvestNum" is read as a double.
	 */
	public S_Vitality ParseSystemVitality(String strResult) {
		S_Vitality result = new S_Vitality();
		

		try {		
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				result.setUMyInvestedMoney(dataJsonObj.optDouble("u_MyInvestedMoney"));
				result.setUMyMoney(dataJsonObj.optDouble("u_MyMoney"));
				result.setSRegisteredPeopleNum(dataJsonObj.optInt("s_RegisteredPeopleNum"));
				result.setSInvestedNum(dataJsonObj.optDouble("s_InvestNum"));			
			}					
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Same rule as ParseSystemVitality: an empty model when "data" is missing, and null only on a
	 * parse failure. Each missing amount is NaN through optDouble.
	 */
	public U_AccountData ParseAccountData(String strResult) {

		U_AccountData result = new U_AccountData();

		try {		
			
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				result.setUNetAsset(dataJsonObj.optDouble("u_NetAsset"));
				result.setUAvailableBalance(dataJsonObj.optDouble("u_AvailableBalance"));
				result.setUWithdrawalAmount(dataJsonObj.optDouble("u_WithdrawalAmount"));
				result.setUTobeReceiveAmount(dataJsonObj.optDouble("u_TobeReceiveAmount"));
				result.setUTobeReceivePrincipal(dataJsonObj.optDouble("u_TobeReceivePrincipal"));
				result.setUTobeReceiveInterest(dataJsonObj.optDouble("u_TobeReceiveInterest"));
				result.setUReceivedAmount(dataJsonObj.optDouble("u_ReceivedAmount"));
				result.setUReceivedPrincipal(dataJsonObj.optDouble("u_ReceivedPrincipal"));
				result.setUReceivedInterest(dataJsonObj.optDouble("u_ReceivedInterest"));
				result.setUTotalRevenue(dataJsonObj.optDouble("u_TotalRevenue"));	
				result.setUChargeAmount(dataJsonObj.optDouble("u_ChargeAmount"));
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Same empty-model-or-null rule. Unit counts are ints, while prices, money limits and ratios
	 * are doubles.
	 */
	public U_PurchaseInfo ParsePurchaseInfo(String strResult) {
		U_PurchaseInfo result = new U_PurchaseInfo();

		try {		
			
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				result.setPId(dataJsonObj.optInt(P_ID));
				result.setUAvailableBalance(dataJsonObj.optDouble("u_AvailableBalance"));
				result.setPType2(dataJsonObj.optInt(P_TYPE2));
				result.setPInvestableUnitNum(dataJsonObj.optInt("p_InvestableUnitNum"));
				result.setPUnitPrice(dataJsonObj.optDouble("p_UnitPrice"));
				result.setPHighUnitNum(dataJsonObj.optInt("p_HighUnitNum"));
				result.setPLowUnitNum(dataJsonObj.optInt("p_LowUnitNum"));
				result.setPInvestableMoney(dataJsonObj.optDouble("p_InvestableMoney"));
				result.setPHighInvestableMoney(dataJsonObj.optDouble("p_HighInvestableMoney"));
				result.setPLowInvestableMoney(dataJsonObj.optDouble("p_LowInvestableMoney"));
				result.setPSaledRatio(dataJsonObj.optDouble("p_SaledRatio"));
				result.setPPurchaserNum(dataJsonObj.optInt("p_PurchaserNum"));
				result.setPSampleInvestNum(dataJsonObj.optDouble("p_SampleInvestNum"));
				result.setPSampleRevenue(dataJsonObj.optDouble("p_SampleRevenue"));
				result.setPOrderedpeople(dataJsonObj.optInt("p_Orderedpeople"));
				result.setPLevel(dataJsonObj.optInt(P_LEVEL));
				result.setPDate(dataJsonObj.optInt("p_Date"));
				result.setPTimeType(dataJsonObj.optInt("p_TimeType"));
			}											
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Same empty-model-or-null rule; it also carries the user's avatar URL as sent, without
	 * encryption.
	 */
	public U_RevenueSummaryInfo ParseRevenueSummaryInfo(String strResult) {
		
		U_RevenueSummaryInfo result = new U_RevenueSummaryInfo();

		try {				
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				result.setUInvestedAmount(dataJsonObj.optDouble("u_InvestedAmount"));
				result.setUTotalRevenue(dataJsonObj.optDouble("u_TotalRevenue"));
				result.setUInvestedDayRevenue(dataJsonObj.optDouble("u_InvestedDayRevenue"));
				result.setUserHeadIconUrl(dataJsonObj.optString("user_head_icon_url"));

			}	
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Returns null when "data" is missing. Otherwise it sets the total and adds one item for each
	 * element of "chargeList", in order; a missing list leaves only the total.
	 */
	public L_ChargeRecord ParseChargeRecord(String strResult) {

		L_ChargeRecord result = new L_ChargeRecord();

		try {		
			
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			} else{
				result.setUTotalChargeAmount(dataJsonObj.optDouble("u_TotalChargeAmount"));

				JSONArray b_List = dataJsonObj.optJSONArray("chargeList");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject single_Item = b_List.optJSONObject(j);
						
						L_ChargeRecordListItem tmp_item = new L_ChargeRecordListItem();

						tmp_item.setUOrderID(single_Item.optString("u_OrderID"));
						tmp_item.setUChargeAmount(single_Item.optDouble("u_ChargeAmount"));
						tmp_item.setUChargeTime(single_Item.optInt("u_ChargeTime"));
						tmp_item.setUChargeBankCardID(single_Item.optInt("u_ChargeBankCardID"));
							
						result.addChargeRecordItem(tmp_item);
					}
				}				
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Mirrors ParseChargeRecord, with "withdrawList" and the withdraw-specific fields.
	 */
	public L_WithdrawRecord ParseWithdrawRecord(String strResult) {

		L_WithdrawRecord result = new L_WithdrawRecord();

		try {		
			
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			} else{
				result.setUTotalWithdrawAmount(dataJsonObj.optDouble("u_TotalWithdrawAmount"));

				JSONArray b_List = dataJsonObj.optJSONArray("withdrawList");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject single_Item = b_List.optJSONObject(j);
						
						L_WithdrawRecordListitem tmp_item = new L_WithdrawRecordListitem();

						tmp_item.setUOrderID(single_Item.optString("u_OrderID"));
						tmp_item.setUWithdrawAmount(single_Item.optDouble("u_WithdrawAmount"));
						tmp_item.setUWithdrawTime(single_Item.optInt("u_WithdrawTime"));
						tmp_item.setUWithdrawBankCardID(single_Item.optInt("u_WithdrawBankCardID"));
							
						result.addWithdrawRecordItem(tmp_item);
					}
				}				
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Mirrors ParseChargeRecord, with "investList". Its items have no bank card field.
	 */
	public L_InvestedRecord ParseInvestedRecord(String strResult) {

		L_InvestedRecord result = new L_InvestedRecord();

		try {		
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			} else{
				result.setPTotalInvestAmount(dataJsonObj.optDouble("p_TotalInvestAmount"));

				JSONArray b_List = dataJsonObj.optJSONArray("investList");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject single_Item = b_List.optJSONObject(j);
						
						L_InvestRecordListItem tmp_item = new L_InvestRecordListItem();

						tmp_item.setUOrderID(single_Item.optString("u_OrderID"));
						tmp_item.setPInvestAmount(single_Item.optDouble("p_InvestAmount"));
						tmp_item.setUInvestTime(single_Item.optInt("u_InvestTime"));
							
						result.addInvestRecordItem(tmp_item);
					}
				}				
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}	
	
	/**
	 * Unlike the product list parsers, this returns null rather than an empty list when "data" is
	 * missing or the reply is bad. A "data" object without "orderList" gives an empty list.
	 */
	public List<L_OrderRecordListItem> ParseOrderRecord(String strResult) {

		List<L_OrderRecordListItem> result = new ArrayList<L_OrderRecordListItem>();

		try {		
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			} else{
				JSONArray b_List = dataJsonObj.optJSONArray("orderList");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject single_Item = b_List.optJSONObject(j);
						
						L_OrderRecordListItem tmp_item = new L_OrderRecordListItem();

						tmp_item.setUOrderID(single_Item.optString("u_OrderID"));
						tmp_item.setPId(single_Item.optInt("p_Id"));
						tmp_item.setPName(single_Item.optString("p_Name"));
						tmp_item.setUOrderTime(single_Item.optInt("u_OrderTime"));
							
						result.add(tmp_item);
					}
				}				
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}	
	
	/**
	 * Same null rules as ParseOrderRecord, but each item carries money, status and product type
	 * instead of product id and name.
	 */
	public List<L_OrderListItem> ParseOrderList(String strResult) {

		List<L_OrderListItem> result = new ArrayList<L_OrderListItem>();

		try {		
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			} else{
				JSONArray b_List = dataJsonObj.optJSONArray("orderList");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject single_Item = b_List.optJSONObject(j);
						
						L_OrderListItem tmp_item = new L_OrderListItem();

						tmp_item.setUOrderID(single_Item.optString("u_OrderID"));
						tmp_item.setUOrderMoney(single_Item.optDouble("u_OrderMoney"));
						tmp_item.setUOrderTime(single_Item.optInt("u_OrderTime"));
						tmp_item.setUOrderStatus(single_Item.optInt("u_OrderStatus"));
						tmp_item.setPType(single_Item.optInt("p_Type"));

						result.add(tmp_item);
					}
				}				
			}					
						
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Returns u_RealNameStatus from "data", or 0 when it is missing or the reply is bad. The
	 * stored flag that UpdateRealNameStatus writes is separate and is not changed here.
	 */
	public int ParseGetRealNameAuthenticationStatus(String strResult){
		int status = 0;

		try {
			
			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject data = jsonObject.optJSONObject("data");
			
			if(data != null){
				status  = data.optInt("u_RealNameStatus");
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseGetRealNameAuthenticationStatus", e);
			
		}

		return status;
	}
	
	/**
	 * A missing "data" object gives an empty container; null comes back only on a parse failure.
	 * Here "p_Info" is an array of products, whereas in ParseProjectDetail it is a single object.
	 */
	public P_MarketProducts ParseMarketProductListData(String strResult){
		P_MarketProducts result = new P_MarketProducts();
		
		try {		

			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj != null){
				
				result.setPRankingDeadTime(dataJsonObj.optInt("p_RankingDeadTime"));
				Log.d("ParseMarketProductListData", "p_RankingDeadTime:" + dataJsonObj.optInt("p_RankingDeadTime"));
				
				JSONArray dataList = dataJsonObj.optJSONArray("p_Info");
				
				// The null check sits in the loop condition, so a missing "p_Info" array just
				// means no iterations.
				for (int i = 0; dataList != null && i < dataList.length(); i++) {
					
					JSONObject single_Item = (JSONObject) dataList.opt(i);
					
					P_MarketProductListItem tmp_item = new P_MarketProductListItem();

					tmp_item.setPId(single_Item.optInt("p_Id"));
					tmp_item.setPName(single_Item.optString("p_Name"));
					tmp_item.setUInvestAdvisor(single_Item.optString("u_InvestAdvisor"));
					tmp_item.setPRate(single_Item.optDouble("p_Rate"));
					tmp_item.setPDeadTime(single_Item.optInt("p_DeadTime"));
					tmp_item.setPSortValue(single_Item.optInt(P_SORTVALUE));
					tmp_item.setPType(single_Item.optInt("p_Type"));
					tmp_item.setPOrderStatus(single_Item.optInt(P_ORDERSTATUS));
					
					
					result.addListItem(tmp_item);
				}
			}
			
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseMarketProductListData", e);

			result = null;
		}
		
		return result;
	}
	
	/**
	 * There are three outcomes: "" when "data" is missing, null when the reply cannot be parsed
	 * (the starting value), and otherwise the p_signData text.
	 */
	public String ParseGetPaySign(String strResult){
		String paySign = null;
		try {

			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject data = jsonObject.optJSONObject("data");
			
			if(data == null){
				paySign = "";
			}else{					
				paySign = data.optString("p_signData");
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseGetPaySign", e);
		}

		return paySign;
	}
	
	/**
	 * Every bank field, ids included, is read as a string. The result is null when "data" is
	 * missing or the reply is bad.
	 */
	public P_BankInfo ParseBankInfo(String strResult){
		P_BankInfo result = new P_BankInfo();

		try {

			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject data = jsonObject.optJSONObject("data");
			
			if(data == null){
				result = null;
			}else{	
				result.setUName(data.optString("u_name"));
				result.setUIdCard(data.optString("u_id_card"));
				result.setBankCard(data.optString("bank_card"));
				result.setBankId(data.optString("bank_id"));
				result.setBankName(data.optString("bank_name"));
				result.setBankCardType(data.optString("bank_card_type"));
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseBankInfo", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Same three outcomes as ParseGetPaySign: "" for a missing "data" object, null for a bad
	 * reply, and otherwise bank_name.
	 */
	public String ParseGetBankName(String strResult){
		String bankName = null;
		try {

			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject data = jsonObject.optJSONObject("data");
			
			if(data == null){
				bankName = "";
			}else{					
				bankName = data.optString("bank_name");
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseGetPaySign", e);
		}

		return bankName;
	}
	
	/**
	 * Returns the int bindTime from "data", with 0 for a missing field, a missing object or a bad
	 * reply.
	 */
	public int ParseBindBankCardIF(String strResult){
		int bindTime = 0;
		try {

			  JSONObject jsonObject = new JSONObject(strResult);
			  JSONObject data = jsonObject.optJSONObject("data");
			
			if(data != null){					
				bindTime = data.optInt("bindTime");
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseGetPaySign", e);
		}

		return bindTime;
	}
	
	/**
	 * userId is read as a string here, while the other parsers read user ids as ints. The result
	 * is null when "data" is missing or the reply is bad.
	 */
	public P_PayInfo ParseOrderOnLine(String strResult){
		P_PayInfo result = new P_PayInfo();

		try {

			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject data = jsonObject.optJSONObject("data");
			
			if(data == null){
				result = null;
			}else{	
				result.setMerchantId(data.optString("merchantId"));
				result.setPSignData(data.optString("p_signData"));
				result.setUOrderID(data.optString("u_OrderID"));
				result.setUserId(data.optString("userId"));
				result.setBankCard(data.optString("bank_card"));
			}
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseOrderOnLine", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Returns null when "data" is missing or the reply is bad. The totals come from the
	 * "total_Info" object and are left unset if it is absent; each element of "p_List" adds one
	 * per-product revenue item in order.
	 */
	public P_RevenueInfo ParseProductRevenueList(String strResult) {
		P_RevenueInfo result = new P_RevenueInfo();

		try {		
			
			
			 JSONObject jsonObject = new JSONObject(strResult);
			 JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if (dataJsonObj == null){
				result = null;						
			}						
			else {
				Log.d("ParseProjectDetail", "dataJsonObj:" + dataJsonObj);
				JSONObject p_InfoObj = dataJsonObj.optJSONObject("total_Info");
				
				if(p_InfoObj != null){
					result.setPTotalCapital(p_InfoObj.optDouble("p_Total_Capital"));
					result.setPTotalRevenueOfToday(p_InfoObj.optDouble("p_Total_RevenueOfToday"));
					result.setPTotalRevenueOfNow(p_InfoObj.optDouble("p_Total_RevenueOfNow"));
				}
				
				JSONArray b_List = dataJsonObj.optJSONArray("p_List");
				
				if (b_List != null) {
					for (int j = 0; j < b_List.length(); j++) {
						
						JSONObject item = b_List.optJSONObject(j);
						P_RevenueItem RevenueItem = new P_RevenueItem();
						
						RevenueItem.setPId(item.optInt(P_ID));
						RevenueItem.setPName(item.optString(P_NAME));
						RevenueItem.setPCapital(item.optDouble("p_Capital"));
						RevenueItem.setPRevenueOfToday(item.optDouble("p_RevenueOfToday"));
						RevenueItem.setPRevenueOfNow(item.optDouble("p_RevenueOfNow"));
						
						result.addPRevenueItem(RevenueItem);
					}
				}				
			}			
		

		} catch (JSONException e) {

			Log.e(TAG, "cannot ParserDetail", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Open and close dates are kept as strings, while the establish date and deadline are ints.
	 * Each element of "p_DetailSummary" contributes its summaryContent string in order.
	 */
	public P_DetailDataOfDetail ParseDetailDataOfDetail(String strResult){
		P_DetailDataOfDetail result = new P_DetailDataOfDetail();
		

		try {					
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if(dataJsonObj == null){
				Log.d("ParseDetailDataOfDetail", "dataJsonObj == null");
				result = null;
			}else{
				result.setPName(dataJsonObj.optString("p_Name"));
				result.setUUcId(dataJsonObj.optString("u_UcId"));
				result.setPOrderAmount(dataJsonObj.optDouble("p_OrderAmount"));
				result.setPDeadLine(dataJsonObj.optInt("p_DeadLine"));
				result.setPInvestableUnitNum(dataJsonObj.optInt("p_InvestableUnitNum"));
				result.setPEstablishDate(dataJsonObj.optInt("p_EstablishDate"));
				result.setPOpenDate(dataJsonObj.optString("p_OpenDate"));
				result.setPCloseDate(dataJsonObj.optString("p_CloseDate"));
				
				// simple list
				JSONArray ps_List = dataJsonObj.optJSONArray("p_DetailSummary");

				if (ps_List != null) {
					Log.d("ParseDetailDataOfDetail", "s_List.length:" + ps_List.length());
					for (int j = 0; j < ps_List.length(); j++)
					{

						result.addPDetailSummary(ps_List.optJSONObject(j).optString("summaryContent"));
					}
				}
			}
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseDetailDataOfDetail", e);
			
			result = null;
		}

		return result;
	}
	
	/**
	 * The last two keys start with an upper-case P, and JSON keys match case-sensitively, so the
	 * server must send them that way. p_ExampleNetSum and P_ExampleInitInvestValue are read as
	 * ints, and the other example amounts as doubles.
	 */
	public P_CostDataOfDetail ParseCostDataOfDetail(String strResult){
		P_CostDataOfDetail result = new P_CostDataOfDetail();
		

		try {
					
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if(dataJsonObj == null){
				result = null;
			}else{
				result.setPBuyLine(dataJsonObj.optString("p_BuyLine"));
				result.setPBuyFee(dataJsonObj.optDouble("p_BuyFee"));
				result.setPManageFee(dataJsonObj.optDouble("p_ManageFee"));
				result.setPAdvisorFee(dataJsonObj.optDouble("p_AdvisorFee"));
				result.setPTrusteeshipFee(dataJsonObj.optDouble("p_TrusteeshipFee"));
				result.setPRedemptionFee(dataJsonObj.optDouble("p_RedemptionFee"));
				result.setPReward(dataJsonObj.optString("p_Reward"));
				
				result.setPRewardRule(dataJsonObj.optString("p_RewardRule"));
				result.setPLiskHint(dataJsonObj.optString("p_LiskHint"));
				result.setPExampleNetSum(dataJsonObj.optInt("p_ExampleNetSum"));
				result.setPExampleBuyFee(dataJsonObj.optDouble("p_ExampleBuyFee"));
				result.setPExampleManageFee(dataJsonObj.optDouble("p_ExampleManageFee"));
				result.setPExamplePay(dataJsonObj.optDouble("p_ExamplePay"));
				result.setPExampleInitNet(dataJsonObj.optDouble("P_ExampleInitNet"));
				result.setPExampleInitInvestValue(dataJsonObj.optInt("P_ExampleInitInvestValue"));
			}
	
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Besides the manager's name, introduction and URL, it fills three lists: history strings from
	 * historyContent, honour strings from gloryContent, and one member item per element of
	 * "u_MemberList".
	 */
	public P_FundManagerOfDetail ParsefundManagerOfDetail(String strResult){
		P_FundManagerOfDetail result = new P_FundManagerOfDetail();
		

		try {					
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if(dataJsonObj == null){
				result = null;
			}else{
				result.setUName(dataJsonObj.optString("u_ManagerName"));
				result.setUManagerIntroduction(dataJsonObj.optString("u_ManagerIntroduction"));
				result.setUManagerUrl(dataJsonObj.optString("u_ManagerUrl"));				
				
				// simple list
				JSONArray i_List = dataJsonObj.optJSONArray("u_InvestHistory");

				if (i_List != null) {
					Log.d("ParsefundManagerOfDetail", "i_List.length:" + i_List.length());
					for (int j = 0; j < i_List.length(); j++)
					{

						result.addUInvestHistory(i_List.optJSONObject(j).optString("historyContent"));
					}
				}
				
				JSONArray g_List = dataJsonObj.optJSONArray("u_Glory");

				if (g_List != null) {
					Log.d("ParsefundManagerOfDetail", "g_List.length:" + g_List.length());
					for (int j = 0; j < g_List.length(); j++)
					{

						result.addUGlory(g_List.optJSONObject(j).optString("gloryContent"));
					}
				}
				
				JSONArray m_List = dataJsonObj.optJSONArray("u_MemberList");
				if (m_List != null) {
					Log.d("ParsefundManagerOfDetail", "m_List.length:" + m_List.length());
					for (int j = 0; j < m_List.length(); j++){
						
						
						JSONObject single_Item = m_List.optJSONObject(j);
						
						P_DetailMemberInfo tmp_item = new P_DetailMemberInfo();

						tmp_item.setUMemberId(single_Item.optInt("u_MemberId"));
						tmp_item.setUMemberName(single_Item.optString("u_MemberName"));
						tmp_item.setUMemberTitle(single_Item.optString("u_MemberTitle"));
						tmp_item.setUMemberIntroduction(single_Item.optString("u_MemberIntroduction"));
							
						result.addUMemberList(tmp_item);
					}
				}				
				
			}			
			
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Every account field is a string; null is returned when "data" is missing or the reply is
	 * bad.
	 */
	public P_AccountDataOfDetail ParseAccountDataOfDetail(String strResult){

		P_AccountDataOfDetail result = new P_AccountDataOfDetail();
		

		try {

			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject dataJsonObj = jsonObject.optJSONObject("data");
			
			if(dataJsonObj == null){
				result = null;
			}else{
				result.setPCompany(dataJsonObj.optString("p_Company"));
				result.setPAccountNum(dataJsonObj.optString("p_AccountNum"));
				result.setPBank(dataJsonObj.optString("p_Bank"));
				result.setPRemaks(dataJsonObj.optString("p_Remaks"));
				result.setPCompanyRule(dataJsonObj.optString("p_CompanyRule"));
			}
	
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Builds the comment that was just posted from the single "data" object, with the same fields
	 * as one entry of ParseGetCommentList.
	 */
	public P_CommentListItem ParseAddComment(String strResult) {
		P_CommentListItem result = new P_CommentListItem();

		try {					
			JSONObject jsonObject = new JSONObject(strResult);
			JSONObject data = jsonObject.optJSONObject("data");
			
			if(data == null){
				result = null;
			}else{
				
				User_Info userInfo = new User_Info();
				
				userInfo.setUserId(data.optInt(U_ID));
				
				// optString turns a JSON null into the text "null", so that case is replaced by an
				// empty name here.
				if(data.optString(U_NAME).equals("null"))
					userInfo.setUserName("");
				else
					userInfo.setUserName(data.optString(U_NAME));
				
				userInfo.setUserHeadIconUrl(data.optString(U_HEADICONURL));
				
				result.setUserInfo(userInfo);
				result.setPCommentTime(data.optInt(C_COMMENTTIME));		
				result.setPCommentDetail(data.optString(C_COMMENTDETAIL));			
			}
			
		
		} catch (JSONException e) {

			Log.e(TAG, "cannot ParseInitListData", e);

			result = null;
		}

		return result;
	}
	
	/**
	 * Here "data" is the comment array itself, not an object. A missing array or a bad reply gives
	 * null, and an empty array gives an empty list.
	 */
	public List<P_CommentListItem> ParseGetCommentList(String strResult) {
		List<P_CommentListItem> result = new ArrayList<P_CommentListItem>();
		
		try {					
			
			
			JSONObject jsonObject = new JSONObject(strResult);
			JSONArray data = jsonObject.optJSONArray("data");
			
			if(data == null){
				result = null;
			}else{
					for (int j = 0; j < data.length(); j++) {
						
						JSONObject item = data.optJSONObject(j);
						P_CommentListItem commentListItem = new P_CommentListItem();
						
						User_Info userInfo = new User_Info();
					
						userInfo.setUserId(item.optInt(U_ID));
						userInfo.setUserName(item.optString(U_NAME));
						userInfo.setUserHeadIconUrl(item.optString(U_HEADICONURL));
						
						commentListItem.setUserInfo(userInfo);
						commentListItem.setPCommentTime(item.optInt(C_COMMENTTIME));		
						commentListItem.setPCommentDetail(item.optString(C_COMMENTDETAIL));							
						result.add(commentListItem);
					}
			}				
		} catch (JSONException e) {
			Log.e(TAG, "cannot ParseGetCommentList", e);
			result = null;
		}
		return result;
	}
	
	// Sets the real name status to 2 when the countdown finishes
	class TimeCounter extends CountDownTimer {

		 	/**
		 	 * Being an inner class, each timer holds its JSONParser and reads that instance's
		 	 * mContext when it finishes.
		 	 */
		 	public TimeCounter(long millisInFuture, long countDownInterval){
				super(millisInFuture, countDownInterval);
				
			}
		 
			@Override
			public void onFinish() {
				// Writes 2 when the 30 s are up, whatever value was stored in the meantime,
				// including a newer 1 from a later UpdateRealNameStatus call.
				SharedPreferences user_info = mContext.getApplicationContext().getSharedPreferences("user_info",
						Activity.MODE_PRIVATE);
			
				SharedPreferences.Editor editor = user_info.edit();	
				editor.putInt(USER_REALNAMESTATUS, 2);				
				editor.commit();		
			}
			/**
			 * Intentionally empty; only the end of the countdown has an effect.
			 */
			@Override
			public void onTick(long millisUntilFinished) {			
			}
	 
	}	


}

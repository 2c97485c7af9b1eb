/*
 * Application subclass that sets up process-wide services at start, then serves as a shared store
 * of flags, ids and cached chart data that screens set and read through getInstance. onCreate
 * records the instance and creates the lock pattern helper. It then registers with ActivityLib,
 * initialises the chat helper, logs into chat when the stored user's login status is 1, and starts
 * the push service. The stored values are ordinary fields, so they return to their defaults
 * whenever the process restarts.
 */
package com.talvaria.base;

import android.app.Application;
import android.util.Log;

import com.talvaria.protobuf.L_ChartDataItemProto;
import com.talvaria.util.LockPatternUtils;
import com.talvaria.util.ActivityLib;
import com.talvaria.framwork.json.JSONParser;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalvaRia extends Application {
	/**
	 * Set in onCreate; getInstance returns null before the Application has been created.
	 */
	private static TalvaRia mInstance;
	private LockPatternUtils mLockPatternUtils;
	private boolean favUpdateFlag= false;

	public static TalvaRia getInstance(){
		return mInstance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("App", "onCreate");
		// Assigned first so anything called later in onCreate can already reach the instance
		// through getInstance.
		mInstance = this;
		// Created once here and handed out by getLockPatternUtils, so all screens share one
		// instance.
		mLockPatternUtils = new LockPatternUtils(this);
		ActivityLib.register(this);
		// 环信聊天与通话的全局监听；已登录的用户随即登录聊天
		TalvaRiaHelper.getInstance().init(this);
		// The login check reads the stored user info, so chat login runs at start-up only for a
		// user already logged in; any status other than 1 skips it.
		if (JSONParser.getInstance().getUserInfo(this).getUserLoginStatus() == 1) {
			TalvaRiaHelper.getInstance().huanxinLogin();
		}
		// Push registration starts last, after chat setup, using the API-key login type.
		PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getPackageName());
	}

	public LockPatternUtils getLockPatternUtils() {
		return mLockPatternUtils;
	}
	
	/**
	 * getValue and setValue carry favUpdateFlag, which stays false until set.
	 */
	public boolean getValue(){
		return this.favUpdateFlag;
	}
	
	public void setValue(boolean flag){
		this.favUpdateFlag = flag;
	}
	
	/**
	 * Starts at 0; what each number means comes from the callers of setCurrentActivity.
	 */
	private int currentActivity=0;
	
	public int getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(int currentActivity) {
		this.currentActivity = currentActivity;
	}

	private boolean detailUpdateFlag = false;

	public boolean getDetailUpdateFlag(){
		return this.detailUpdateFlag;
	}
	
	public void setDetailUpdateFlag(boolean flag){
		this.detailUpdateFlag = flag;
	}		
	
	private boolean isSugested = true;
	
	public boolean getIsSugestedFlag(){
		return this.isSugested;
	}
	
	public void setIsSugestedFlag(boolean flag){
		this.isSugested = flag;
	}	
	
	private int currentPID = 0;
	
	public int getCurrentPID(){
		return this.currentPID;
	}
	
	public void setCurrentPID(int pid){
		this.currentPID = pid;
	}	

	/**
	 * Chart data cached per product id; getChartData returns null for an id never added, and
	 * adding again for the same id replaces the earlier list.
	 */
	private Map<Integer, List<L_ChartDataItemProto.L_ChartDataItem>> ChartDataMap = new HashMap<Integer, List<L_ChartDataItemProto.L_ChartDataItem>>();
	
	public List<L_ChartDataItemProto.L_ChartDataItem> getChartData(Integer pid){
		return ChartDataMap.get(pid);
	}
	
	public void addChartDataMap(Integer pid, List<L_ChartDataItemProto.L_ChartDataItem> l_ChartData){
		 ChartDataMap.put(pid, l_ChartData);
	}
	
	private boolean myThumbsUpStatus = false;
	public void setMyThumbsUpStatus(boolean flag){
		this.myThumbsUpStatus = flag;
	}	
	
	public boolean getMyThumbsUpStatus(){
		return this.myThumbsUpStatus;
	}	
	
	private boolean myFavFlag = false;
	public void setMyFavFlag(boolean flag){
		this.myFavFlag = flag;
	}	
	
	public boolean getMyFavFlag(){
		return this.myFavFlag;
	}	

	private boolean StartInvestFlag = false;
	public void setStartInvestFlag(boolean flag){
		this.StartInvestFlag = flag;
	}	
	
	public boolean getStartInvestFlag(){
		return this.StartInvestFlag;
	}		
	
	private boolean StartMyPageFlag = false;
	public void setStartMyPageFlag(boolean flag){
		this.StartMyPageFlag = flag;
	}	
	
	public boolean getStartMyPageFlag(){
		return this.StartMyPageFlag;
	}	
	
	private boolean StartSettingFlag = false;
	public void setStartSettingFlag(boolean flag){
		this.StartSettingFlag = flag;
	}	
	
	public boolean getStartSettingFlag(){
		return this.StartSettingFlag;
	}	

	/** 退出应用、检查新版本的标记（只写入，暂无读取） */
	private boolean quitFromAppFlag = false;
	public void setQuitFromAppFlag(boolean flag){
		this.quitFromAppFlag = flag;
	}

	/**
	 * Defaults to true, as isSugested does; every other boolean here starts false.
	 */
	private boolean checkupAPKVersionFlag = true;
	public void setCheckupAPKVersionFlag(boolean flag){
		this.checkupAPKVersionFlag = flag;
	}

	/** 去精选列表页：与 setStartInvestFlag 同一标记 */
	public void setStartListFlag(boolean flag){
		this.StartInvestFlag = flag;
	}

	/** 新版本安装包是否正在下载 */
	private boolean downloading = false;
	public boolean isDownloading(){
		return this.downloading;
	}

	public void setDownloading(boolean flag){
		this.downloading = flag;
	}

	/** 粉丝/关注页之间传递：取消关注和新关注的用户ID，"0"表示没有 */
	private String attentionCanceledUserID = "0";
	public String getAttentionCanceledUserID(){
		return this.attentionCanceledUserID;
	}

	public void setAttentionCanceledUserID(String id){
		this.attentionCanceledUserID = id;
	}

	private String attentionUserID = "0";
	public String getAttentionUserID(){
		return this.attentionUserID;
	}

	public void setAttentionUserID(String id){
		this.attentionUserID = id;
	}

	/** 投资确认页选中的优惠券ID，""表示未选 */
	private String choicedCouponID = "";
	public String getChoicedCouponID(){
		return this.choicedCouponID;
	}

	public void setChoicedCouponID(String id){
		this.choicedCouponID = id;
	}

	/** 取消收藏的产品ID，-1表示没有 */
	private int colectionCanceledProductID = -1;
	public int getColectionCanceledProductID(){
		return this.colectionCanceledProductID;
	}

	public void setColectionCanceledProductID(int id){
		this.colectionCanceledProductID = id;
	}

	/** 动态详情里新增的评论数 */
	private int commentNum = 0;
	public int getCommentNum(){
		return this.commentNum;
	}

	public void setCommentNum(int num){
		this.commentNum = num;
	}

	/** 动态列表中正在查看的动态位置，-1表示没有 */
	private int currentCommentPosition = -1;
	public int getCurrentCommentPosition(){
		return this.currentCommentPosition;
	}

	public void setCurrentCommentPosition(int position){
		this.currentCommentPosition = position;
	}

	/**
	 * Starts at 0 and changes only through setEventID.
	 */
	private int eventID = 0;
	public int getEventID(){
		return this.eventID;
	}

	public void setEventID(int id){
		this.eventID = id;
	}

	private boolean picDisplayedFlag = false;
	public boolean getPicDisplayedFlag(){
		return this.picDisplayedFlag;
	}

	public void setPicDisplayedFlag(boolean flag){
		this.picDisplayedFlag = flag;
	}

	/**
	 * Like picDisplayedFlag, this stays set until a screen sets it back; nothing in this class
	 * resets it.
	 */
	private boolean publishSuccessFlag = false;
	public boolean getPublishSuccessFlag(){
		return this.publishSuccessFlag;
	}

	public void setPublishSuccessFlag(boolean flag){
		this.publishSuccessFlag = flag;
	}

	/** 推送设备是否已在服务器登记 */
	private boolean savedDeviceFlag = false;
	public boolean getSavedDeviceFlag(){
		return this.savedDeviceFlag;
	}

	public void setSavedDeviceFlag(boolean flag){
		this.savedDeviceFlag = flag;
	}
}

package com.talvaria.base;

import android.app.Application;
import android.util.Log;

import com.talvaria.protobuf.L_ChartDataItemProto;
import com.talvaria.util.LockPatternUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state shared across screens. The fields are plain and unsynchronized, and are lost
 * when the process ends.
 */
public class TalvaRia extends Application {
	private static TalvaRia mInstance;
	private LockPatternUtils mLockPatternUtils;
	private boolean favUpdateFlag= false;

	/**
	 * Returns null until onCreate has run.
	 */
	public static TalvaRia getInstance(){
		return mInstance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("App", "onCreate");
		mInstance = this;
		mLockPatternUtils = new LockPatternUtils(this);
	}

	public LockPatternUtils getLockPatternUtils() {
		return mLockPatternUtils;
	}
	
	/**
	 * getValue and setValue read and write favUpdateFlag.
	 */
	public boolean getValue(){
		return this.favUpdateFlag;
	}
	
	public void setValue(boolean flag){
		this.favUpdateFlag = flag;
	}
	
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
	
	/**
	 * This flag starts as true, unlike the other flags.
	 */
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
	 * Chart data is cached per product id. getChartData returns null for an id never added. Adding
	 * under an existing id replaces its list, and the list is stored by reference.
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
}

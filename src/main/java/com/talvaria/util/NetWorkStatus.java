package com.talvaria.util;

/**
 * Status codes checked against results. Fields are public static but not final, so they can be
 * reassigned and cannot serve as switch case labels; SUCCESS_HAVE_NEW_DATA is final because
 * the record lists switch on it.
 */
public class NetWorkStatus {
	public static int SUCCESS=0;//发送短信成功
	public static int NETWORK_SUCCESS=200;//网络请求成功
	public static int PHONENUMBER_OR_PASSWORD_ERROR=5006;//手机号或密码错误
	public static int PHONENUMBER_NOT_REGISTED=5014;//手机未注册
	public static int PHONENUMBER_NOT_RIGHT=5002;//手机号不正确
	public static int PHONENUMBER_REGISTED=5004;//此手机号已经被注册
	public static int REGIST_ERROR=5005;//注册错误
	public static int PHONE_CODE_NOT_RIGHT=5010;//手机验证码错误
	public static int GET_PHONE_CODE_ERROR=5009;//获取验证码错误
	public static int NOT_REGISTED_PHONE_CODE_ERROR=2042;//检查验证码错误
	public static int ID_CARD_CODE_ERROR=5610;//实名认证错误
	public static int ID_CARD_REGISTED_ERROR=5015;//身份证号已经被注销或经被锁定
	public static int ID_CARD_REGISTING_ERROR=5037;//正在提交中，请稍后再试
	/**
	 * Negative values keep these three cache outcomes apart from every other code here.
	 */
	public static int SUCCESS_HAVE_NOT_NEW_DATA=-200;//已经是最新数据不需要更新
	public static final int SUCCESS_HAVE_NEW_DATA=-201;//更新的数据
	public static int SUCCESS_HAVE_CACHE_DATA=-301;//使用cache
	public static int ERROR=8000;//加载数据出错
	public static int FILE_NOT_EXIS_TERROR=8001;//文件不存在
	
	
	public static int TOKEN_ERROR=1005;//token 错误
	public static int USER_NOT_EXST=2002;//帐号不存在
	public static int USER_INFO_IS_NULL=2003;//用户信息空
	public static int USER_INFO_EXIST=2032;//用户信息已经存在
	public static int USER_UPLOAD_ERROR=2033;//上传文件错误.
	public static int USER_QualifiedInvestor_ERROR=2034;//合格投资人判断错误.
	
	public static int ADD_TEAMMEMBER_ERROR=5531;//创建团队错误
	
	public static int BANKINFO_NOT_EXIST_ERROR=5400;//银行信息不存在
	public static int BANK_NOT_IN_SERVICE_ERROR=5052;//银行维修中
	public static int REANAME_ERROR=5011;
}

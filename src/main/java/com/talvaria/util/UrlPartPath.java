/*
 * Holds the REST base address and the relative paths of server endpoints as public static strings.
 * baseURL ends with a slash and none of the paths begins with one, so appending a path to baseURL
 * gives exactly one separator; for example, baseURL plus loginPartPath ends in rest/login. Most
 * paths are grouped by a first segment such as product/, money/, user/, trend/, social/, notice/
 * or coupon/, while calls such as login, register, logout and checkVersion sit directly under the
 * base. No field is final, so any of them can be reassigned at run time.
 */
package com.talvaria.util;

/**
 * Declares only static fields and no constructor, so the implicit public constructor exists, but
 * reading the paths never needs an instance.
 */
public class UrlPartPath {
	/**
	 * Ends with a slash because the paths below are relative and carry none; changing either side
	 * means checking the join, since a missing or doubled slash alters the request path. Because
	 * the field is not final, it can be pointed at another host at run time; a URL string built
	 * afterwards uses the new value, while one already built keeps the old one.
	 */
	public static String baseURL="https://api.service.example/api/rest/";
	//登录接口url路径
	public  static String loginPartPath="login";
	//注册接口的URL路径
	public  static String registerPath="register";
	//获取手机验证码的url路径
	public  static String getPhoneCodePath="sendMobileVerify";
	//修改密码接口路径
	public  static String modifyUserPassIFPath="account/password";
	//手机重置密接口路径
	public  static String foundPassPath="findpass";
	//手势重置密接口路径
	public  static String foundGuesturePassPath="gesture/login";
	//第三方独立登录接口路径 
	public  static String thirdLoginPath="thirdLogin";
	//退出登录接口.
	public  static String logOutIFPath="logout";
	//合格投资人接口
	public  static String qualifiedInvestorPath="investorAuthentication";
	//实名认证的接口
	public  static String realNameAuthenticationPath="realNameAuthentication";
	//产品列表初始化数据的接口路径
	public  static String productInitDisplayPath="product/lists_1";
	//产品列表产品id的接口路径
	public  static String productIdListsPath="product/idLists_1";
	//根据产品id获取产品列表接口路径
	public  static String productListByIdsPath="product/listsByPids_1";
	//推荐列表接口路径.
	public  static String suggestedListPath="product/suggests_1";
	
	//初始化关注产品列表
	public  static String FollowedProductInitDisplayPath="product/initFollowedLists_1";
	//根据用户关注的产品产品id的接口路径
	public  static String FollowedProductIdListsPartPath="product/followedIdLists_1";
	//关注产品的路径
	public  static String focousProductPath="product/addProductFavorite_1";
	//取消关注
	public  static String canselFocousProductPath="product/cansleProductFavorite_1";
	//点赞
	public  static String addApprovalPath="product/thumbsUp_1";
	//取消点赞
	public  static String cansleApprovalPath="product/cancelthumbsUp_1";
	//产品详情
	public  static String projectDetailPath="product/detail_1";
	//保存关注的行业id
	public  static String industryIdsPath="product/saveFollowedIndIds_1";
	/**
	 * Counterpart of industryIdsPath: it has the same product/ prefix and _1 suffix, with cancel
	 * in place of save in the last segment, so the two values should be kept in step. The suffix
	 * is not uniform across this class; getCommentListPath, marketListsPath and others have none,
	 * so each path must be copied exactly as the server expects.
	 */
	public  static String cancelIndustryIdsPath="product/cancelFollowedIndIds_1";
	//获取关注
	public  static String getFollowIndIds="product/getFollowedIndIds_1";
	//转发
	public  static String productToSharePath="product/toShare_1";
	//搜索
	public  static String searchPath="product/search_1";
	//添加评论
	public  static String addCommentPath="product/addComment_1";
	//上传用户头像
	public  static String uploadUserAvatarPath="user/saveUserHeadIcon_1";
	//获取用户信息
	public  static String userInfoPath="user/userInfo_1";
	//保存用户信息
	public  static String saveUserInfoPath="user/saveUserInfo_1";
	//获取系统与个人属性
	public  static String getPropertyOfSystemAndUserPath="money/getPropertyOfSystemAndUser_1";
	//我的账户
	public  static String getMyAccountInfoPath="money/myAccount_1";
	//我的认购列表
	public  static String getPurchaseInfoPath="money/getPurchaseInfo_1";
	//我的收益汇总
	public  static String getRevenueSummaryInfoPath="money/getRevenueSummaryInfo_1";
	//我的充值记录
	public  static String getChargeRecordPath="money/getChargeRecord_1";
	//我的提现记录
	public  static String getWithdrawRecordPath="money/getWithdrawRecord_1";
	
	/**
	 * Follows the same money/get…Record_1 pattern as the withdraw-record and order-record paths
	 * around it. It differs from getInvestListPath, which is money/getInvestList without the _1
	 * suffix, so the two values name distinct endpoints and are not interchangeable.
	 */
	public  static String getInvestedRecordPath="money/getInvestedRecord_1";
	//我的订单
	public  static String getOrderRecordPath="money/getOrderRecord_1";
	//添加订单
	public  static String addOrderPath="money/order_1";
	//获取交易订单列表
	public  static String getOrderListPath="money/getOrderList_1";
	//详情数据
	public  static String detailDataOfDetailPath="product/detailDataOfDetail_1";
	//费用
	public  static String costDataOfDetailPath="product/costDataOfDetail_1";
	//基金经理
	public  static String fundManagerOfDetailPath="product/fundManagerOfDetail_1";
	//账户数据
	public  static String accountDataOfDetailPath="product/accountDataOfDetail_1";
	//获取评论列表
	public  static String getCommentListPath="product/getCommentList";
	
	//添加用户反馈.
	public static String addFeedBackPath="addfeedback";
	
	//获取实名认证状态.
	public static String getRealNameAuthenticationStatusPath="getRealNameAuthenticationStatus";
	
	//市场列表.
	public static String marketListsPath="product/marketLists";
	
	//绑定银行卡.
	public static String bindBankCardPath="bindBankCard";
	
	//获取支付签名数据.
	public static String getPaySignDataPath="getPaySignData";
	
	//上传支付结果数据.
	public static String uploadPayResultDataPath="uploadPayResultData";
	
	//获取确认信息
	public static String getConfirmationInfoPath="getConfirmationInfo";
	
	//获取银行名称
	public static String getBankNamePath="getBankName";
	
	//下单接口.
	public static String orderOnLinePath="money/orderOnLine";
	
	//收益列表接口
	public static String getRevenueListInfoPath="money/getRevenueListInfo";
	
	//回款接口.
	public static String returnMoneyOfProductPath="money/returnMoneyOfProduct";
	
	//第三方账号关联已有账号.
	public static String relateAccountPath="relateAccount";
	
	//字库内容（banner图片和文字）.
	public static String getContentPath="getWordContent";
	
	//检查新版本.
	public static String checkVersionPath="checkVersion";
	
	//历史净值
	public static String netValueHistoryPath="product/netValueHistory_1";
	//购买详情
	public static String purchaseDetailPath="product/purchaseDetail";
	//会员的产品列表
	public static String userProductsPath="product/userLists_1";
	//对用户的评论列表
	public static String userCommentListPath="user/commentList_1";
	//对用户发表评论
	public static String userAddCommentPath="user/addComment_1";
	//资金流水
	public static String getCapitalListPath="money/getCapitalList";
	//收益试算
	public static String investFeePath="money/investFee";
	//投资记录
	public static String getInvestListPath="money/getInvestList";
	//回款计划
	public static String returnPlanPath="money/returnPlan_1";
	//充值结果
	public static String getRechargeStatusPath="money/getRechargeStatus";
	//提交订单
	public static String submitOrderPath="money/submitOrder";
	//已绑定的银行卡列表
	public static String getBankCardListPath="getBankCardList";
	//优惠券状态
	public static String couponStatusPath="coupon/statusList";
	//优惠券列表
	public static String couponListPath="coupon/list";
	//活动列表
	public static String activityListPath="activity/lists_1";
	//活动信息
	public static String actionPath="action/load";
	//活动分享
	public static String eventSharePath="event/share_1";
	//系统通知列表
	public static String noticeListsPath="notice/lists_1";
	//未读的系统通知数
	public static String unreadCountPath="notice/unreadCount_1";
	//登记设备号和推送通道号
	public static String registerDevicePath="device/register_1";
	//评论动态
	public static String trendAddCommentPath="trend/addComment_1";
	//动态详情
	public static String trendDetailPath="trend/detail_1";
	//动态点赞
	public static String trendThumbsUpPath="trend/thumbsUp_1";
	//动态取消点赞
	public static String trendCancelThumbsUpPath="trend/cancelThumbsUp_1";
	//动态id列表
	public static String trendIdListsPath="trend/idLists_1";
	//根据动态id获取动态
	public static String trendListsByCidsPath="trend/listsByCids_1";
	//某个用户发布的动态
	public static String trendUserListsPath="trend/userLists_1";
	//动态列表第一页
	public static String trendListsPath="trend/lists_1";
	//发布动态
	public static String trendPublishPath="trend/publish_1";
	//联系人（关注的人和粉丝）
	public static String contactsPath="social/contacts_1";
	//新用户
	public static String newUsersPath="social/newUsers_1";
	//我的粉丝
	public static String fansPath="social/fans_1";
	//关注的人
	public static String attentionsPath="social/attentions_1";
	
}

/*
 * Holds fixed strings for a payment gateway client: test member and order gateway endpoints, the
 * redirect used when a business flow closes, the interface version, merchant id and MD5 signing
 * key, fixed time and trade number values, an account type, and result codes of the
 * set-payment-password interface. Every field is public static and not final, so any code can
 * reassign it at run time.
 */
package com.talvaria.framwork.sinapayif;

public class SinaUrlPartPath
{
    /** 受理方测试账号提供的测试网关地址*/
    public static String TestMemeberBaseURL = "https://testgate.pay.sina.com.cn/mgs/gateway.do";
    
    /**
     * Test order gateway endpoint, used alongside the member gateway above.
     */
    public static String TestOrderBaseURL = "https://testgate.pay.sina.com.cn/mas/gateway.do";

    /** 业务关闭时候的 跳转页面 */
    public static String closeURL = "myapp://com.talvaria.activity/openwith";
    
    /** 代收网关接口 版本号*/
    public static String SinaIFVersion = "1.0";
    
    /** 代收网关接口 商户号*/
    public static String Partner_id = "YOUR_PARTNER_ID";
    
    /** 签名用MD5密钥*/
    public static String Md5Key = "YOUR_MD5_KEY";
    
    /** 受理方测试账号提供的时间是*/
    public static String ServerTime = "20151107171157";
    
    /** out_trade_no*/
    public static String Out_trade_no = "20151107162657";
    
    /** 账户类型 */
    public static String Account_type = "SAVING_POT";
    
    /** 订单号 */
    public static String Out_pay_no = "20151106181058";
    
    /** 订单号 */
    public static String Outer_trade_no_list = "20151106181058";
    
    /** 设置新浪支付密码接口 支付密码已经设置*/
    public static String PAYPWD_HAS_SET = "PAYPWD_HAS_SET";
    
    /** 设置新浪支付密码接口 非法参数*/
    public static String ILLEGAL_ARGUMENT = "ILLEGAL_ARGUMENT";
    
    /** 设置新浪支付密码接口 MEMBER no exits*/
    public static String MEMBER_NOT_EXIST = "MEMBER_NOT_EXIST";
     
    /** 设置新浪支付密码接口 REALNAME check fail*/
    public static String REALNAME_CHECK_FAIL = "REALNAME_CHECK_FAIL";
    
    /** 设置新浪支付密码接口 SUCCESS*/
    public static String APPLY_SUCCESS = "APPLY_SUCCESS";
    
}

/*
 * Payment data shared between the pages. Every field is a public String so that JsonUtil can fill
 * it from reply keys of the same name, and it is Serializable through BaseModel.
 */
package com.melnetec.plugin.certification.model;

/**
 * 支付网关对象，作为 "data" 在各页面之间传递。
 * cardNo 是身份证号，银行卡号是 bankCardNo。
 */
public class PayGateModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String merchantId;
	public String outOrderId;
	/** "1" 首次支付，"0" 再次支付 */
	public String isFirstPay;
	public String realName;
	public String cardNo;
	public String bankName;
	public String bankCode;
	public String bankCardNo;
	public String bankCardType;
	public String reserveMobileNo;
	public String memberUserId;
	public String amount;
	public String payChannel;
}

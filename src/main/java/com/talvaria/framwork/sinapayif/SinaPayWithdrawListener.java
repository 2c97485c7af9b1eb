package com.talvaria.framwork.sinapayif;

import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

/**
 * Result of SinaPayWithdraw: the gateway's response_code (null when unreachable) and, on
 * APPLY_SUCCESS, the cashier page in info.getUrl().
 */
public interface SinaPayWithdrawListener {
	public void onFinish(String code, Sina_Order_Info info);
}

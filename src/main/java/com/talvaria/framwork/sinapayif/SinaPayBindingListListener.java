package com.talvaria.framwork.sinapayif;

import com.talvaria.protobuf.Sina_BindingBankListIetm_InfoProto.Sina_BindingBankListIetm_Info;

import java.util.List;

/**
 * 已绑定银行卡列表的结果
 */
public interface SinaPayBindingListListener {
	/**
	 * @param code 网关的 response_code，APPLY_SUCCESS 为成功；null 为网络不通
	 * @param cards 已绑定的卡，成功时不为 null（可为空表）
	 */
	void onFinish(String code, List<Sina_BindingBankListIetm_Info> cards);
}

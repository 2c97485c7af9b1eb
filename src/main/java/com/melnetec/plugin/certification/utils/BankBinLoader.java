/*
 * Builds a JSON array of bin, bankName and bankCode objects from a fixed table of six card
 * prefixes. Each new instance rebuilds the array.
 */
package com.melnetec.plugin.certification.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡 BIN 表：卡号前缀 → 银行名称和银行代码。SelectBankActivity 从中取出可选银行。
 */
public class BankBinLoader {

	private static final String[][] BINS = {
			{ "622202", "中国工商银行", "ICBC" },
			{ "622848", "中国农业银行", "ABC" },
			{ "621661", "中国银行", "BOC" },
			{ "621700", "中国建设银行", "CCB" },
			{ "622262", "交通银行", "COMM" },
			{ "622588", "招商银行", "CMB" } };

	public JSONArray binJson = new JSONArray();

	public BankBinLoader() {
		try {
			for (String[] bin : BINS) {
				JSONObject item = new JSONObject();
				item.put("bin", bin[0]);
				item.put("bankName", bin[1]);
				item.put("bankCode", bin[2]);
				binJson.put(item);
			}
		} catch (JSONException e) {
			// If put throws, the error is only logged, and binJson keeps the entries added before
			// the failure.
			Logger.log("BankBinLoader", e.toString());
		}
	}
}

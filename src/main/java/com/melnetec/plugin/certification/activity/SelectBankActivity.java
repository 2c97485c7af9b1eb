/*
 * Lists banks for the user to pick and returns the choice to the page that started it for a
 * result. The list comes from the "bankList" extra; when that is absent it is built from the card
 * BIN table with one entry per bank code. The same list goes back with the result, so the caller
 * can pass it in again without rebuilding it.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnetec.plugin.certification.model.BankModel;
import com.melnetec.plugin.certification.utils.BankBinLoader;
import com.melnetec.plugin.certification.utils.ResourceHelper;
import com.melnetec.plugin.certification.views.UcfTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 选择银行。列表取自 "bankList"，没有时取卡 BIN 表中的银行。点选后以
 * CertificationFirstPayActivity.resultCode_selectBank 返回 bankName、bankCode 和 bankList。
 */
public class SelectBankActivity extends BaseActivity {

	ArrayList<BankModel> bankList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "vp_select_bank_activity"));

		bankList = getIntent().getParcelableArrayListExtra("bankList");
		if (bankList == null) {
			bankList = loadBanks();
		}

		UcfTitleView titleView = (UcfTitleView) findViewById(ResourceHelper.getViewId(this, "title"));
		titleView.setTitle(ResourceHelper.getString(this, "vp_title_select_bank"));
		titleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ListView listView = (ListView) findViewById(ResourceHelper.getViewId(this, "bank_list"));
		// ArrayAdapter shows each item through BankModel.toString, which returns the bank name.
		listView.setAdapter(new ArrayAdapter<BankModel>(this, android.R.layout.simple_list_item_1, bankList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BankModel bank = bankList.get(position);
				Intent data = new Intent();
				data.putExtra("bankName", bank.bankName);
				data.putExtra("bankCode", bank.bankCode);
				// The whole list is returned with the pick so that a later visit can reuse it
				// through the "bankList" extra.
				data.putParcelableArrayListExtra("bankList", bankList);
				setResult(CertificationFirstPayActivity.resultCode_selectBank, data);
				finish();
			}
		});
	}

	private ArrayList<BankModel> loadBanks() {
		ArrayList<BankModel> banks = new ArrayList<BankModel>();
		// Several BIN prefixes can map to the same bank. Set.add returns false for a code already
		// seen, so only the first entry per code is kept, in table order.
		Set<String> codes = new HashSet<String>();
		JSONArray bins = new BankBinLoader().binJson;
		for (int i = 0; i < bins.length(); i++) {
			JSONObject bin = bins.optJSONObject(i);
			// optString yields an empty string for a missing key, so entries without a code
			// collapse into one item.
			String code = bin.optString("bankCode");
			if (codes.add(code)) {
				banks.add(new BankModel(bin.optString("bankName"), code));
			}
		}
		return banks;
	}
}

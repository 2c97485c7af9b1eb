/*
 * Shows the account balance, total charge and total withdraw, and splits charge and withdraw
 * records across two fragments that two tabs switch between. onCreate binds views, builds the two
 * record adapters over the static lists, registers an AccountBalanceCallback with SinaPayManager
 * and starts the account-detail request. showAccountInfo takes the account detail, refills the
 * lists in place and notifies the adapters. It also reads both fragments' views, so both fragments
 * must exist with their views created when it runs. The lists and adapters are public static, so
 * they are shared across instances of this screen and reachable from other classes.
 */
package com.talvaria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ChargeRecordAdapter;
import com.talvaria.base.WithdrawRecordAdapter;
import com.talvaria.framwork.sinapayif.SinaPayManager;
import com.talvaria.fragment.ExpenditureRecordFragment;
import com.talvaria.fragment.IncomeRecordFragment;
import com.talvaria.protobuf.Sina_MyAccountDetailInfoProto.Sina_MyAccountDetailInfo;
import com.talvaria.util.Utility;

import java.util.ArrayList;

/**
 * 账户余额
 * 
 * 
 */
public class AccountBalanceActivity extends ActionBarBase implements View.OnClickListener {
	private TextView balanceText;
	private TextView totalChargeText;
	private TextView totalWithdrawText;

	private TextView incomeTab;
	private TextView expenditureTab;
	private IncomeRecordFragment incomeFragment;
	private ExpenditureRecordFragment expenditureFragment;
	private TextView incomeIndicator;
	private TextView expenditureIndicator;
	/**
	 * Static, so the list objects outlive any single screen instance. showAccountInfo clears and
	 * refills them rather than replacing them, because the adapters wrap these same objects.
	 */
	public static ArrayList chargeList = new ArrayList();
	public static ArrayList withdrawList = new ArrayList();
	/**
	 * Rebuilt in every onCreate over the same static lists, so a newer instance replaces the
	 * adapter an older one installed.
	 */
	public static ChargeRecordAdapter chargeAdapter;
	public static WithdrawRecordAdapter withdrawAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.account_balance_layout;
	}

	@Override
	protected String getActionBarTitle() {
		return "账户余额";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		chargeAdapter = new ChargeRecordAdapter(this, chargeList);
		withdrawAdapter = new WithdrawRecordAdapter(this, withdrawList);
		SinaPayManager manager = SinaPayManager.getInstance(this);
		// The listener is registered before requestAccountDetail is issued, so the reply can reach
		// this screen.
		manager.setListener(new AccountBalanceCallback(this));
		manager.requestAccountDetail();

		// After a restore, the fragment manager has already re-added both fragments, so they are
		// found by the class-name tags used below. Adding them again would stack duplicates in the
		// container.
		if (savedInstanceState != null) {
			incomeFragment = (IncomeRecordFragment) getSupportFragmentManager()
					.findFragmentByTag(IncomeRecordFragment.class.getName());
			expenditureFragment = (ExpenditureRecordFragment) getSupportFragmentManager()
					.findFragmentByTag(ExpenditureRecordFragment.class.getName());
		} else {
			// 创建2个Fragment
			incomeFragment = new IncomeRecordFragment();
			expenditureFragment = new ExpenditureRecordFragment();
			// Expenditure is added hidden and income is added visible, so the income tab shows
			// first, matching the blue income indicator set in initViews. commitAllowingStateLoss
			// lets the commit go ahead even after state was saved, at the risk of that change
			// being lost.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, expenditureFragment,
					ExpenditureRecordFragment.class.getName()).hide(expenditureFragment).commitAllowingStateLoss();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, incomeFragment,
					IncomeRecordFragment.class.getName()).commitAllowingStateLoss();
		}

		incomeTab.setOnClickListener(this);
		expenditureTab.setOnClickListener(this);

	}

	private void initViews() {
		balanceText = (TextView) findViewById(R.id.balanceText);
		totalChargeText = (TextView) findViewById(R.id.totalChargeText);
		totalWithdrawText = (TextView) findViewById(R.id.totalWithdrawText);

		incomeTab = (TextView) findViewById(R.id.incomeTab);
		expenditureTab = (TextView) findViewById(R.id.expenditureTab);
		incomeIndicator = (TextView) findViewById(R.id.incomeIndicator);
		expenditureIndicator = (TextView) findViewById(R.id.expenditureIndicator);

		// Income starts as the selected tab; onClick swaps the two indicator colours afterwards.
		incomeIndicator.setBackgroundColor(getResources().getColor(R.color.cib_blue));

	}

	@Override
	public void onClick(View v) {

		// Each tab turns its own indicator blue and the other one grey, hides the other fragment
		// and shows its own, using two separate transactions.
		switch (v.getId()) {
		case R.id.incomeTab:
			incomeIndicator.setBackgroundColor(getResources().getColor(R.color.cib_blue));
			expenditureIndicator.setBackgroundColor(Color.parseColor("#eeeeee"));
			// 隐藏Fragment2
			getSupportFragmentManager().beginTransaction().hide(expenditureFragment).commitAllowingStateLoss();
			// 显示Fragment1
			getSupportFragmentManager().beginTransaction().show(incomeFragment).commitAllowingStateLoss();
			break;
		case R.id.expenditureTab:
			expenditureIndicator.setBackgroundColor(getResources().getColor(R.color.cib_blue));
			incomeIndicator.setBackgroundColor(Color.parseColor("#eeeeee"));
			// 隐藏Fragment1
			getSupportFragmentManager().beginTransaction().hide(incomeFragment).commitAllowingStateLoss();
			// 显示Fragment2
			getSupportFragmentManager().beginTransaction().show(expenditureFragment).commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}

	/**
	 * Values are shown through string concatenation, so their formatting is whatever the numeric
	 * type's toString produces. After the refill, an empty charge list puts the income fragment
	 * into its empty state and an empty withdraw list does the same for the expenditure fragment.
	 * Each fragment's record_list ListView is then passed to
	 * Utility.setListViewHeightBasedOnChildren, and getView must be non-null for this to work.
	 */
	void showAccountInfo(Sina_MyAccountDetailInfo accountInfo) {
		balanceText.setText(accountInfo.getBalance() + "");
		totalChargeText.setText(accountInfo.getTotalCharge() + "");
		totalWithdrawText.setText(accountInfo.getTotalWithdraw() + "");

		chargeList.clear();
		withdrawList.clear();
		chargeList.addAll(accountInfo.getChargeList());
		withdrawList.addAll(accountInfo.getWithdrawList());

		chargeAdapter.notifyDataSetChanged();
		withdrawAdapter.notifyDataSetChanged();

		if (chargeList.size() == 0) {
			incomeFragment.showEmptyState();
		}

		if (withdrawList.size() == 0) {
			expenditureFragment.showEmpty();
		}

		Utility.setListViewHeightBasedOnChildren((ListView) incomeFragment.getView()
				.findViewById(R.id.record_list));
		Utility.setListViewHeightBasedOnChildren((ListView) expenditureFragment.getView()
				.findViewById(R.id.record_list));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so the statistics service sees this page's
		// visible span.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

/*
 * Hosts one of four product-related fragments, chosen by an int extra under FRAGMENT_TYPE (0
 * through 3, default 3). It forwards the product ID it received to that fragment as the
 * "product_id" argument. The fragment is added only on a fresh start, so recreation relies on the
 * restored instance.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.fragment.AccountInfoFragment;
import com.talvaria.fragment.FundManagerIntrFragment;
import com.talvaria.fragment.IncomeFragment;
import com.talvaria.fragment.ProductIntrFragment;

public class ProductIntrActivity extends ActionBarBase {
	public static final String FRAGMENT_TYPE = "fragment_type";

	private int mProductId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to -1 when the caller gives no product ID; the value is forwarded unchecked.
		mProductId = getIntent().getIntExtra("product_id",
				-1);
		if (savedInstanceState == null) {
			openFragment(getIntent().getIntExtra(FRAGMENT_TYPE,
					3));
		}

	}

	private void openFragment(int position) {
		Fragment fragment = null;
		// Values outside 0 through 3 leave fragment null, so nothing is added and the container
		// stays empty.
		switch (position) {
		case 3:
			fragment = new IncomeFragment();
			break;

		case 1:
			fragment = new AccountInfoFragment();
			break;

		case 0:
			fragment = new ProductIntrFragment();
			break;

		case 2:
			fragment = new FundManagerIntrFragment();
			break;

		default:
			break;
		}

		if (null != fragment) {
			Bundle args = new Bundle();
			args.putInt("product_id", mProductId);
			fragment.setArguments(args);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_intr;
	}

	@Override
	protected String getActionBarTitle() {
		return "产 品 介 绍";
	}
}

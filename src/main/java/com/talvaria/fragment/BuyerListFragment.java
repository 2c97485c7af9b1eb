/*
 * Lists buyers in a ListView that uses the adapter stored in DetailActivity.buyerAdapter. The
 * adapter is a static field, so this list shows whatever data that adapter holds.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;

public class BuyerListFragment extends Fragment  {
	private View view;
	private ListView lv;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.buyer_list_fragment, null);
		LayoutInflater.from(getActivity()).inflate(R.layout.layout_invest_records_listview_footer, null);
		lv = (ListView)view.findViewById(R.id.buyer_lv);
		lv.setAdapter(DetailActivity.buyerAdapter);
		// Making the list non-focusable stops it from taking focus within the enclosing layout.
		lv.setFocusable(false);
		return view;
	}

}

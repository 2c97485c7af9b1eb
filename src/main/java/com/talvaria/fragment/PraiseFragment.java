/*
 * Shows a list backed by the static praiseAdapter held on DetailActivity. That activity owns the
 * data and its refreshes, and this fragment only attaches the adapter to its ListView.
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

public class PraiseFragment extends Fragment{
	private ListView lv;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.praise_list_fragment, null);
		LayoutInflater.from(getActivity()).inflate(R.layout.layout_invest_records_listview_footer, null);
		lv=(ListView)view.findViewById(R.id.lv);
		lv.setAdapter(DetailActivity.praiseAdapter);
		lv.setFocusable(false);
		return view;
	}
}

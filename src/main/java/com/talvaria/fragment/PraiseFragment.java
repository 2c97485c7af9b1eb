package com.talvaria.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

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

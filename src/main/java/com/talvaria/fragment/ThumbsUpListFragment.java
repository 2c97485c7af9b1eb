/*
 * Shows the users who gave a thumbs-up, from a list the fragment owns and hands to
 * PraiseListAdapter. Callers replace that list with setThumbsUps or edit it with addThumbsUp and
 * removeThumbsUp. Every change goes through refresh, which notifies the adapter only once
 * onCreateView has created it, so data set earlier is shown when the view is built.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.base.PraiseListAdapter;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态正文下赞过这条动态的人（参数EXTRA_COMMENT_ID为动态id）
 */
public class ThumbsUpListFragment extends Fragment {
	private final List<P_ThumbsUpListItem> thumbsUps = new ArrayList<P_ThumbsUpListItem>();
	private PraiseListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.praise_list_fragment, container, false);
		adapter = new PraiseListAdapter(getActivity(), thumbsUps, ImageLoader.getInstance(getActivity()
				.getApplicationContext(), 100));
		((ListView) view.findViewById(R.id.lv)).setAdapter(adapter);
		return view;
	}

	public void setThumbsUps(List list) {
		thumbsUps.clear();
		thumbsUps.addAll(list);
		refresh();
	}

	/** 我刚赞过：加在最前 */
	public void addThumbsUp(P_ThumbsUpListItem item) {
		thumbsUps.add(0, item);
		refresh();
	}

	/** 我刚取消了赞：去掉这个人 */
	public void removeThumbsUp(int userId) {
		// Only the first entry whose user id matches is removed; entries without user info are
		// skipped, and no match leaves the list unchanged.
		for (int i = 0; i < thumbsUps.size(); i++) {
			if (thumbsUps.get(i).getUserInfo() != null && thumbsUps.get(i).getUserInfo().getUserId() == userId) {
				thumbsUps.remove(i);
				break;
			}
		}
		refresh();
	}

	private void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}

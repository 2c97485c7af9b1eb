/*
 * Shows a post's comments from a list the fragment owns and passes to CommentAdapter. setComments
 * replaces the whole list, and setCommentData puts one freshly posted comment at the top. Both
 * edit the list even before onCreateView and notify the adapter only once it exists.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.base.CommentAdapter;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.socialif.SocialParser;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态正文下的评论列表（参数EXTRA_COMMENT_ID为动态id），新评论在最前
 */
public class TrendDetailCommentFragment extends Fragment {
	private final List<P_CommentListItem> comments = new ArrayList<P_CommentListItem>();
	private CommentAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.praise_list_fragment, container, false);
		adapter = new CommentAdapter(getActivity(), comments, ImageLoader.getInstance(getActivity()
				.getApplicationContext(), 100));
		((ListView) view.findViewById(R.id.lv)).setAdapter(adapter);
		return view;
	}

	/** 动态详情取到的全部评论 */
	public void setComments(List list) {
		comments.clear();
		comments.addAll(list);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加上刚发表的一条评论
	 * 
	 * @param json 发表评论的返回数据：{c_CommentNum, comment:{u_Id, u_Name, u_HeadIconUrl, c_CommentTime, c_CommentDetail}}，
	 *            或只是其中的comment
	 */
	public void setCommentData(String json) {
		try {
			JSONObject data = new JSONObject(json);
			// Reads the nested comment object when present and otherwise treats the whole object
			// as the comment, so both reply shapes documented above parse the same way.
			comments.add(0, SocialParser.parseComment(data.has("comment") ? data.getJSONObject("comment") : data));
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			// Bad JSON is only logged; the list and the adapter stay unchanged.
			Log.e("TrendDetailComment", "cannot parse " + json, e);
		}
	}
}

/*
 * Shows a follower list from User_Info items. Each row is inflated once and reused, and shows the
 * avatar, a display name and a followed or not-followed label. The list is held by reference, and
 * a null list counts as empty.
 */
package com.talvaria.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * 粉丝列表：头像、名字、我是否关注了他
 */
public class FansAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be a User_Info, or the cast in getView throws.
	 */
	private final List mDataList;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;

	public FansAdapter(Context context, List fansList, ImageLoader imageLoader) {
		this.mDataList = fansList;
		this.imageLoader = imageLoader;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_fans, parent, false);
		}
		User_Info user = (User_Info) mDataList.get(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// Clearing first stops a recycled row from showing the previous follower's avatar.
		avatar.setImageDrawable(null);
		imageLoader.loadImage(user.getUserHeadIconUrl(), avatar, true);
		((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(user.getUserNickName())
				? user.getUserName() : user.getUserNickName());
		((TextView) convertView.findViewById(R.id.attention_status))
				.setText(user.getUMyAttentionStatus() == 1 ? "已关注" : "未关注");
		return convertView;
	}
}

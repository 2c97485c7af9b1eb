/*
 * Adapter for a list of users, each row showing an avatar and a display name in the row_contact
 * layout with its header section hidden. The list is kept by reference, so changes made to it
 * outside show up the next time the view is refreshed.
 */
package com.talvaria.activity;

import android.app.Activity;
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
 * 用户列表（关注的人、新用户）：头像和昵称
 */
class UserListAdapter extends BaseAdapter {
	/**
	 * Raw list; getView casts each element to User_Info, so it must hold only those.
	 */
	private final List mDataList;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;

	UserListAdapter(Context context, Activity activity, List users, ImageLoader imageLoader) {
		this.mDataList = users;
		this.imageLoader = imageLoader;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows.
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
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
			// Hidden once when the row is inflated; recycled rows keep it hidden.
			convertView.findViewById(R.id.header).setVisibility(View.GONE);
		}
		User_Info user = (User_Info) mDataList.get(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// Cleared first so a recycled row does not show the previous user's picture while the new
		// one loads.
		avatar.setImageDrawable(null);
		imageLoader.loadImage(user.getUserHeadIconUrl(), avatar, true);
		((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(user.getUserNickName())
				? user.getUserName() : user.getUserNickName());
		return convertView;
	}
}

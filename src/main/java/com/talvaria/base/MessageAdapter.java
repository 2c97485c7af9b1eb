/*
 * Binds PushMessageInfo entries to the item_push_message row, reusing recycled rows through
 * convertView and setting the title, body and time on each call. Only the inflater is kept from
 * the constructor's context.
 */
package com.talvaria.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.PushMessageInfoProto.PushMessageInfo;
import com.talvaria.util.Utility;

import java.util.List;

/**
 * 系统通知列表：标题（未读的加粗）、内容、推送时间
 */
public class MessageAdapter extends BaseAdapter {
	private final List mDataList;
	private final LayoutInflater inflater;

	public MessageAdapter(Context context, List messages) {
		this.mDataList = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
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
			convertView = inflater.inflate(R.layout.item_push_message, parent, false);
		}
		PushMessageInfo info = (PushMessageInfo) mDataList.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.tv_message_title);
		title.setText(info.getMTitle());
		// Only an isReaded value of exactly 1 gives normal weight, and any other value, not just
		// 0, is bold. The typeface is set on every bind so a reused row does not keep the previous
		// row's weight.
		title.setTypeface(null, info.getIsReaded() == 1 ? Typeface.NORMAL : Typeface.BOLD);
		((TextView) convertView.findViewById(R.id.tv_message_content)).setText(info.getMContent());
		((TextView) convertView.findViewById(R.id.tv_message_time)).setText(Utility.getStandardDate(String
				.valueOf(info.getPushTime())));
		return convertView;
	}
}

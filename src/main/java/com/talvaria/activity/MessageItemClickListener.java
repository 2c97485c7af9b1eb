/*
 * Opens TrendDetailActivity for a tapped feed row. The post's id, author, time, text, counts and
 * pictures are copied from the row into intent extras.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.Utility;

import java.util.ArrayList;

/**
 * 动态列表中点一行：打开动态正文，带上这条动态的内容和它在列表中的位置
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	private final MessageListOfFriendsActivity activity;

	MessageItemClickListener(MessageListOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object row = parent.getItemAtPosition(position);
		// Rows that are not an M_MessageListItem, such as headers or footers the list may add, are
		// ignored.
		if (!(row instanceof M_MessageListItem)) {
			return;
		}
		M_MessageListItem item = (M_MessageListItem) row;
		User_Info user = item.getUserInfo();
		Intent intent = new Intent(activity, TrendDetailActivity.class);
		intent.putExtra("EXTRA_COMMENT_ID", item.getCID());
		// The position is looked up in the static uiList rather than taken from position, because
		// header rows shift ListView positions. indexOf gives -1 if the item is not in uiList.
		intent.putExtra("TREND_POSITION", MessageListOfFriendsActivity.uiList.indexOf(item));
		intent.putExtra("EXTRA_USER_ID", String.valueOf(user.getUserId()));
		intent.putExtra("EXTRA_USER_AVATAR_URL", user.getUserHeadIconUrl());
		// The nickname is preferred, and an empty one falls back to the user name.
		intent.putExtra("EXTRA_USER_NAME", TextUtils.isEmpty(user.getUserNickName()) ? user.getUserName() : user
				.getUserNickName());
		// The message time is turned into a string before formatting.
		intent.putExtra("EXTRA_TREND_TIME_TEXT", Utility.getComentStandardDate(String.valueOf(item.getMessageTime())));
		// A null detail is sent as an empty string.
		intent.putExtra("EXTRA_TREND_TEXT", item.getMessageDetail() == null ? "" : item.getMessageDetail());
		intent.putExtra("EXTRA_MY_THUMBS_UP_STATUS", item.getMythumbsUpStatus());
		intent.putExtra("EXTRA_THUMBSUP_NUM", item.getCThumbsUpNum());
		intent.putExtra("EXTRA_COMMENT_NUM", item.getCCommentNum());
		// The picture list is copied into an ArrayList because putStringArrayListExtra needs that
		// type.
		intent.putStringArrayListExtra("EXTRA_TREND_PIC_LIST", new ArrayList<String>(item.getMPicList()));
		activity.startActivity(intent);
	}
}

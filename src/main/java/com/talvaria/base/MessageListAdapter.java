/*
 * Binds M_MessageListItem entries to the list_item_trend row. The item's User_Info supplies the
 * avatar and name, and the item itself supplies the time, text, first picture and counts. Images
 * go through the shared ImageLoader. The thumb icon shows as liked only when mythumbsUpStatus is
 * 1, and each count renders as its label string, a plus sign and the number, e.g. 5 likes gives
 * the label followed by "+5".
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
import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.Utility;

import java.util.List;

/**
 * 动态列表：发布人、时间、正文、第一张附图、我是否赞过、赞数和评论数
 */
public class MessageListAdapter extends BaseAdapter {
	private final Context context;
	private final List mDataList;
	private final ImageLoader imageLoader;
	/** 列表所属用户的id，"0"为朋友圈 */
	final String userId;
	private final LayoutInflater inflater;

	public MessageListAdapter(Context context, List items, ImageLoader imageLoader, String userId) {
		this.context = context;
		this.mDataList = items;
		this.imageLoader = imageLoader;
		this.userId = userId;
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
			convertView = inflater.inflate(R.layout.list_item_trend, parent, false);
		}
		M_MessageListItem item = (M_MessageListItem) mDataList.get(position);
		User_Info user = item.getUserInfo();
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
		// Cleared before loading so a recycled row does not show the previous user's avatar while
		// the new one loads, or at all when user is null.
		avatar.setImageDrawable(null);
		if (user != null) {
			// The nickname is preferred, and an empty nickname falls back to the user name.
			imageLoader.loadImage(user.getUserHeadIconUrl(), avatar, true);
			((TextView) convertView.findViewById(R.id.userName_View)).setText(TextUtils.isEmpty(user
					.getUserNickName()) ? user.getUserName() : user.getUserNickName());
		}
		((TextView) convertView.findViewById(R.id.trendTime_View)).setText(Utility
				.getComentStandardDate(String.valueOf(item.getMessageTime())));
		TextView text = (TextView) convertView.findViewById(R.id.trendText_View);
		text.setText(item.getMessageDetail());
		// An empty detail hides the text view entirely instead of showing an empty line.
		text.setVisibility(TextUtils.isEmpty(item.getMessageDetail()) ? View.GONE : View.VISIBLE);
		ImageView pic = (ImageView) convertView.findViewById(R.id.iv_trendPic_View);
		// Only the first picture is shown. The view is cleared and hidden when the count is 0, and
		// e.g. 3 pictures load getMPic(0) and skip the other two.
		pic.setImageDrawable(null);
		pic.setVisibility(item.getMPicCount() > 0 ? View.VISIBLE : View.GONE);
		if (item.getMPicCount() > 0) {
			imageLoader.loadImage(item.getMPic(0), pic);
		}
		((ImageView) convertView.findViewById(R.id.it_op_btn_favor))
				.setImageResource(item.getMythumbsUpStatus() == 1 ? R.drawable.icon_thumbs_up
						: R.drawable.icon_thumbs_up_not);
		((TextView) convertView.findViewById(R.id.thumbs_up_num_tv)).setText(context.getString(R.string.thumbs_up_label)
				+ "+" + item.getCThumbsUpNum());
		((TextView) convertView.findViewById(R.id.trend_commemtNum_View)).setText(context
				.getString(R.string.comment_label) + "+" + item.getCCommentNum());
		return convertView;
	}
}

/*
 * Lists User_Info contacts in their given order, grouped by each user's sortLetters. A row shows
 * its letter header only when its letter differs from the row above. getPositionForSection scans
 * the same letters so an index bar can jump to a letter. The list must already be sorted by
 * letter, or headers repeat.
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
 * 联系人列表：按索引字母分段，每段第一行显示字母
 */
public class ContactListAdapter extends BaseAdapter {
	private final List mDataList;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;

	public ContactListAdapter(Context context, List contacts, ImageLoader imageLoader) {
		this.mDataList = contacts;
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

	/**
	 * Null sort letters become "", so the callers never compare or measure null.
	 */
	private String letterAt(int position) {
		String letter = ((User_Info) mDataList.get(position)).getSortLetters();
		return letter == null ? "" : letter;
	}

	/**
	 * @return 第一个索引字母为section的行，没有则-1
	 */
	public int getPositionForSection(int section) {
		// This is a linear scan from the top. For example, with letters A, A, B, section 'B' (66)
		// returns 2.
		for (int i = 0; i < getCount(); i++) {
			String letter = letterAt(i);
			// Only the first character is compared, as a char widened to int, so section must be a
			// character code; empty letters never match.
			if (letter.length() > 0 && letter.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
		}
		User_Info user = (User_Info) mDataList.get(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		String letter = letterAt(position);
		// Example: with letters A, A, B, headers show on rows 0 and 2 only.
		boolean first = position == 0 || !letter.equals(letterAt(position - 1));
		// An empty letter never shows a header, even when it starts a run.
		header.setVisibility(first && letter.length() > 0 ? View.VISIBLE : View.GONE);
		header.setText(letter);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// Clearing before the load stops a recycled row from keeping another contact's avatar.
		avatar.setImageDrawable(null);
		imageLoader.loadImage(user.getUserHeadIconUrl(), avatar, true);
		((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(user.getUserName())
				? user.getUserNickName() : user.getUserName());
		return convertView;
	}
}

/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;

import java.util.List;

/**
 * Contacts in the row layout it is given: the nick goes into the row's "name" TextView, and the
 * first letter into "header" on the first row of each letter.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
	private final int resource;

	public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		String nick = getItem(position).getNick();
		TextView name = (TextView) find(row, "name");
		if (name != null)
			name.setText(nick);
		else if (row instanceof TextView)
			((TextView) row).setText(nick);
		TextView header = (TextView) find(row, "header");
		if (header != null) {
			String letter = letterOf(position);
			header.setText(letter);
			header.setVisibility(position == 0 || !letter.equals(letterOf(position - 1)) ? View.VISIBLE : View.GONE);
		}
		return row;
	}

	/** The upper-case first letter of the contact's nick. */
	public String letterOf(int position) {
		String nick = getItem(position).getNick();
		return nick.length() == 0 ? "#" : nick.substring(0, 1).toUpperCase();
	}

	private View find(View row, String name) {
		int id = getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
		return id == 0 ? null : row.findViewById(id);
	}
}

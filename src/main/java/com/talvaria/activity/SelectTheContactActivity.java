package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ContactListAdapter;
import com.talvaria.customwidget.CharacterParser;
import com.talvaria.customwidget.IXListViewListener;
import com.talvaria.customwidget.OnTouchingLetterChangedListener;
import com.talvaria.customwidget.PinyinComparator;
import com.talvaria.customwidget.SideBar;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.api.ContactListRequest;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.User_InfoProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A paged contact list with a letter side bar. The id from "forward_msg_id" is kept in
 * forwardMsgId.
 */
public class SelectTheContactActivity extends ActionBarBase implements TextWatcher, OnTouchingLetterChangedListener,
		IXListViewListener {
	private XListView contactList;
	private TextView letterOverlay;
	/**
	 * Static, so all instances share one list. Each onCreate and onResume points it at that
	 * instance's list, and onDestroy sets it to null if it still holds that instance's list.
	 */
	public static List uiList;
	private List contactRows;
	CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	ContactListAdapter adapter;
	SideBar sideBar;
	private ContactListRequest contactRequest;
	private int pageIndex = 1;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	String forwardMsgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contactList = (XListView) findViewById(R.id.contact_list_view);
		contactList.setPullLoadEnable(true);
		contactList.setPullRefreshEnable(true);
		contactList.setXListViewListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_indicator);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		contactRows = new ArrayList();
		uiList = contactRows;
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterOverlay = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterOverlay);
		sideBar.setOnTouchingLetterChangedListener(this);
		Intent intent = getIntent();
		forwardMsgId = intent.getStringExtra("forward_msg_id");
		ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext(), 100);
		adapter = new ContactListAdapter(this, uiList, imageLoader);
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		requestContacts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate. Rows loaded earlier are cleared, the adapter is
		// notified and page 1 is loaded again.
		loadingAnimation.start();
		uiList = contactRows;
		if (!uiList.isEmpty()) {
			uiList.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			requestContacts();
		}
	}

	/**
	 * Does not advance pageIndex. onLoadMore increments it first, so the first load asks for page
	 * 1 and the next for page 2.
	 */
	private void requestContacts() {
		contactRequest = ContactListRequest.getInstance(this);
		contactRequest.setRequestListener(new ContactRequestListener(this));
		contactRequest.loadContacts(pageIndex);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * text must not be empty, and only its first character is used. A position of -1 means no
	 * contact is under that letter, and the list stays put. With no adapter, the list jumps to the
	 * top.
	 */
	@Override
	public void onTouchingLetterChanged(String text) {
		int position = 0;
		if (adapter != null) {
			position = adapter.getPositionForSection(text.charAt(0));
		}
		if (position != -1) {
			contactList.setSelection(position + contactList.getHeaderViewsCount());
		}
	}

	/**
	 * Contacts with utype "1" sort under "☆" whatever their name. Others take the first pinyin
	 * letter in upper case if it is A–Z, or "#" otherwise: pinyin starting "zhang" gives "Z", and
	 * a name starting with "3" gives "#". The nickname is overwritten with the name's first spell.
	 * Null contacts and null names are skipped; an empty pinyin string sorts under "#".
	 */
	void fillSortLetters(List contacts) {
		for (Object obj : contacts) {
			User_InfoProto.User_Info contact = (User_InfoProto.User_Info) obj;
			if (contact != null && contact.getUserName() != null) {
				String userName = contact.getUserName();
				String pinyin = characterParser.getSelling(userName);
				contact.setUserNickName(CharacterParser.getFirstSpell(userName));
				String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.ROOT) : "";
				if ("1".equals(contact.getUtype())) {
					contact.setSortLetters("☆");
				} else if (sortString.matches("[A-Z]")) {
					contact.setSortLetters(sortString);
				} else {
					contact.setSortLetters("#");
				}
			}
		}
	}

	final void stopListRefresh() {
		contactList.stopRefresh();
		contactList.stopLoadMore();
		contactList.setRefreshTime("刚刚");
	}

	/**
	 * Only resets the list indicators; no data is fetched again.
	 */
	@Override
	public void onRefresh() {
		contactList.stopRefresh();
		contactList.stopLoadMore();
		contactList.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		requestContacts();
	}

	/**
	 * Every page ends the refresh or load state, and for a null or empty page the empty view shows
	 * only when no rows exist. Each added contact is followed by a re-sort with pinyinComparator.
	 */
	void showContacts(List contacts, ContactListAdapter adapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		if (contacts == null || contacts.size() == 0) {
			stopListRefresh();
			if (uiList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		for (int i = 0; i <= contacts.size() - 1; i++) {
			User_InfoProto.User_Info item = (User_InfoProto.User_Info) contacts.get(i);
			uiList.add(item);
			Collections.sort(uiList, pinyinComparator);
		}
		adapter.notifyDataSetChanged();
		stopListRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uiList != null && uiList == contactRows) {
			uiList.clear();
			uiList = null;
		}
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		adapter = null;
		// The request object comes from getInstance, so its listener is cleared to keep late
		// results away from this screen.
		if (contactRequest != null) {
			contactRequest.setRequestListener(null);
			contactRequest = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wb_publish_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return "联系人列表";
	}
}

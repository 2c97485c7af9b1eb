/*
 * Shows the comments for the product id from the intent and lets the user post a new one. On
 * create, the GetCommentList singleton fetches the comments, and new items are appended to the
 * static mCommentlist read by CommentAdapter. A posted comment goes through AddCommentRequestIF
 * and is put at the top on success. A TextWatcher caps input at MAX_COUNT weighted units using
 * calculateLength and keeps the remaining-count label current.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.CommentAdapter;
import com.talvaria.framwork.httprequestif.AddCommentRequestIF;
import com.talvaria.framwork.httprequestif.GetCommentList;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_CommentListItemProto;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.List;

public class MenuCommentActivity extends ActionBarBase implements
		View.OnClickListener {

	/**
	 * Limit in weighted units from calculateLength: 60 non-ASCII characters or 120 ASCII ones.
	 */
	private static final int MAX_COUNT = 60;
	private ListView lv;
	private EditText send_comment;
	private TextView ok;
	private InputMethodManager imm;

	/**
	 * Static list shared with the adapter; cleared in onDestroy so the next opening starts empty.
	 */
	public static List<P_CommentListItemProto.P_CommentListItem> mCommentlist = new ArrayList<P_CommentListItemProto.P_CommentListItem>();
	private CommentAdapter commentAdapter;
	private TextView count;
	protected int p_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		p_ID = getIntent().getIntExtra("product_id", 0);
		ImageFetcher mImageFetcher = ImageFetcher.getInstance(
				getApplicationContext(), 1000);
		lv = (ListView) findViewById(R.id.comment_lv);

		commentAdapter = new CommentAdapter(this, mCommentlist, mImageFetcher);
		lv.setAdapter(commentAdapter);

		send_comment = (EditText) findViewById(R.id.send_comment);
		send_comment.addTextChangedListener(mTextWatcher);
		count = (TextView) findViewById(R.id.count);
		// Fills the counter at once so it matches the field's current text before any typing.
		setLeftCount();
		ok = (TextView) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		getListData();
	}

	private void getListData() {
		GetCommentList instance = GetCommentList.getInstance(this);
		instance.setRequestListener(new GetCommentList.GetCommentListRequestListener() {

			@Override
			public void onFinish(int obj, List<P_CommentListItemProto.P_CommentListItem> list) {
				// Only SUCCESS_HAVE_NEW_DATA changes the list; no-new-data is ignored and ERROR
				// shows a toast.
				if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
					if (list != null) {
						mCommentlist.addAll(list);
						commentAdapter.notifyDataSetChanged();
					}
				} else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
				} else if (obj == NetWorkStatus.ERROR) {
					Toast.makeText(MenuCommentActivity.this, "无网络连接",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		instance.getCommentList(p_ID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCommentlist.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// Only an exactly empty string is refused; a comment made of spaces is still sent.
			if (!send_comment.getText().toString().equals("")) {
				AddCommentRequestIF instance = AddCommentRequestIF
						.getInstance(this);
				instance.setRequestListener(new AddCommentRequestIF.AddCommentListener() {

					@Override
					public void onFinish(int obj, P_CommentListItemProto.P_CommentListItem item) {
						if (obj == NetWorkStatus.SUCCESS) {
							send_comment.setText("");
							// Index 0 puts the new comment first, above the fetched ones.
							mCommentlist.add(0, item);
							commentAdapter.notifyDataSetChanged();
							Toast.makeText(MenuCommentActivity.this, "评论成功",
									Toast.LENGTH_LONG).show();
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										send_comment.getWindowToken(), 0);
							}
						} else if (obj == NetWorkStatus.ERROR) {
							Toast.makeText(MenuCommentActivity.this, "无网络连接",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				instance.addComment(p_ID, send_comment.getText().toString());
			} else {
				Toast.makeText(this, "请输入评论内容", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menu_comment;
	}

	@Override
	protected String getActionBarTitle() {
		return "评论";
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = send_comment.getSelectionStart();
			editEnd = send_comment.getSelectionEnd();
			// The watcher detaches itself so the delete and setText below do not call
			// afterTextChanged again.
			send_comment.removeTextChangedListener(mTextWatcher);

			// Drops the character before the cursor until the weighted length fits; e.g. 60 CJK
			// characters plus one more typed at the end weigh 61, and one delete brings them back
			// to 60.
			while (calculateLength(s.toString()) > MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			send_comment.setText(s);
			// Puts the cursor back where the trimming left it.
			send_comment.setSelection(editStart);
			send_comment.addTextChangedListener(mTextWatcher);
			setLeftCount();
		}
	};

	/**
	 * Characters with codes 1 to 126 weigh 0.5 and all others weigh 1, then the total is rounded:
	 * "abc" gives 1.5, which Math.round makes 2, while two CJK characters plus "a" give 2.5,
	 * rounded to 3.
	 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	private void setLeftCount() {
		// Remaining units; e.g. 10 ASCII characters weigh 5, so 55 is shown.
		count.setText(String.valueOf((MAX_COUNT - getInputCount())));
	}

	private long getInputCount() {
		return calculateLength(send_comment.getText().toString());
	}
}

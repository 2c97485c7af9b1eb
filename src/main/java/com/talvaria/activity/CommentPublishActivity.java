/*
 * Screen for writing a comment. It reads the list position and detail position from the intent,
 * with -1 when they are absent. As the user types, it updates a trimmed "n/140" character counter
 * and keeps the text to at most 12 lines. Publishing is handled by CommentPublishClickListener.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class CommentPublishActivity extends ActionBarBase implements
		TextWatcher {

	private EditText contentEdit;
	private TextView countView;
	private TextView publishView;

	String content;

	/**
	 * Result code and extra key under which a new comment is passed back as a JSON string.
	 */
	public static final int RESULT_CODE_NEW_COMMENT = 1;
	public static final String EXTRA_COMMENT_JSON_STRING = "EXTRA_COMMENT_JSON_STRING";
	int position;
	int detailPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		position = getIntent().getIntExtra("position", -1);
		detailPosition = getIntent().getIntExtra("detail_position", -1);
		contentEdit.addTextChangedListener(this);
		publishView.setOnClickListener(new CommentPublishClickListener(this));
	}

	private void findViews() {
		contentEdit = (EditText) findViewById(R.id.content);
		countView = (TextView) findViewById(R.id.count);
		publishView = (TextView) findViewById(R.id.publish);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_compose;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.tip_comment_editing);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateCount();

	}

	/**
	 * When the text runs past 12 lines, one character is removed and the text is set again.
	 * setText fires this watcher again, so removal repeats until the text fits. For example, with
	 * "abc" and the cursor collapsed at 2, the code deletes the character before the cursor and
	 * leaves "ac". With the cursor at the end or a range selected, it drops the last character
	 * instead. The cursor then moves to the end.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (contentEdit.getLineCount() > 12) {
			String editText = s.toString();
			int selectionStart = contentEdit.getSelectionStart();
			int selectionEnd = contentEdit.getSelectionEnd();

			if (selectionStart == selectionEnd && selectionStart < editText.length()
					&& selectionStart >=1){
				editText = editText.substring(0, selectionStart-1) + editText.substring(selectionStart);
			} else{
				editText = editText.substring(0, s.length() - 1);
			}
			contentEdit.setText(editText);
			contentEdit.setSelection(contentEdit.getText().length());
		}
	}

	/**
	 * The count uses the trimmed text, so leading and trailing spaces are not counted. For
	 * example, "  hi " shows "2/140".
	 */
	private void updateCount() {
		content = contentEdit.getText().toString().trim();
		countView.setText(content.length() + "/" + "140");
	}



}

/*
 * Menu that runs as its own activity. onCreate hides options based on what the intent carries, and
 * onClick reports the choice through setResult before finishing, so the caller reads it as an
 * activity result.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.talvaria.R;

/**
 * 长按消息或图片后的菜单。带"message"时：文字消息可复制，所有消息可删除、转发，结果码1复制、2删除、3转发；
 * 带"url"时只有复制，直接把链接复制到剪贴板。点菜单外关闭。
 */
public class ContextMenuActivity extends Activity implements View.OnClickListener {

	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;

	/**
	 * Link to copy. It is null when the menu was opened for a message.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu);
		EMMessage message = getIntent().getParcelableExtra("message");
		url = getIntent().getStringExtra("url");
		View copy = findViewById(R.id.copy);
		View delete = findViewById(R.id.delete);
		View forward = findViewById(R.id.forward);
		copy.setOnClickListener(this);
		delete.setOnClickListener(this);
		forward.setOnClickListener(this);
		// With no message, only copy stays visible. With a message that is not text, copy is
		// hidden.
		if (message == null) {
			delete.setVisibility(View.GONE);
			forward.setVisibility(View.GONE);
		} else if (message.getType() != EMMessage.Type.TXT) {
			copy.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy:
			// For a link the copy happens here. For a message only the result code is set.
			if (url != null) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
			}
			setResult(RESULT_CODE_COPY);
			break;
		case R.id.delete:
			setResult(RESULT_CODE_DELETE);
			break;
		case R.id.forward:
			setResult(RESULT_CODE_FORWARD);
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity, outside the buttons, closes it with no result set.
		finish();
		return true;
	}
}

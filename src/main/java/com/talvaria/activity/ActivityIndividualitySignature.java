/*
 * Edits the user's signature. Each onResume puts the stored signature into the field, which
 * replaces any unsaved edit. Typing refreshes a length counter shown against 25, and
 * afterTextChanged keeps the text within 12 lines by removing characters. The confirm button is
 * handled by SignatureClickListener, which can read the package-visible signature field.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.json.JSONParser;

/**
 * 个人中心-个性签字
 * 
 */
public class ActivityIndividualitySignature extends ActionBarBase
		implements TextWatcher {
	private EditText signatureEdit;
	private TextView counterText;
	private TextView confirmButton;
	/**
	 * Trimmed current text, refreshed by updateCounter on every change.
	 */
	String signature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		signatureEdit = (EditText) findViewById(R.id.individuality_signature_edit);
		counterText = (TextView) findViewById(R.id.signature_counter);
		confirmButton = (TextView) findViewById(R.id.individuality_signature_confirm);

		signatureEdit.addTextChangedListener(this);
		confirmButton.setOnClickListener(new SignatureClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		signatureEdit.setText(JSONParser.getInstance().getUserInfo(this.getApplication()).getSignature());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.individuality_signature_layout;
	}

	@Override
	protected String getActionBarTitle() {
		return "个性签名";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateCounter();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Past 12 lines, one character is removed: the one before a collapsed cursor inside the
		// text, or else the last one. For "abcdefg" with the cursor at 5, substring(0, 4) plus
		// substring(5) gives "abcdfg". setText notifies this watcher again, so removal repeats
		// while the line count stays above 12.
		if (signatureEdit.getLineCount() > 12) {
			String sNew;
			String sOrg = s.toString();
			int nPos = signatureEdit.getSelectionStart();
			if (nPos == signatureEdit.getSelectionEnd() && nPos < sOrg.length()
					&& nPos >= 1) {
				sNew = sOrg.substring(0, nPos - 1) + sOrg.substring(nPos);
			} else {
				sNew = sOrg.substring(0, s.length() - 1);
			}
			signatureEdit.setText(sNew);
			// After the rewrite the cursor goes to the end of the text.
			signatureEdit.setSelection(signatureEdit.getText().length());
		}
	}

	private void updateCounter() {
		signature = signatureEdit.getText().toString().trim();
		// Counts the trimmed length, so leading and trailing spaces are not counted. The 25 is
		// only shown; this method does not cap the text.
		counterText.setText(signature.length() + "/25");
	}

}

/*
 * Shows the questionnaire result and lets the user start investing or retake the questionnaire.
 * The randomNum extra chooses the icon, and either button opens the next screen and finishes this
 * one.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;

public class QuestionResultActivity extends ActionBarBase implements View.OnClickListener {
	
	private TextView change;
	private TextView start;
	private TextView tv_content_icon;
	private int randomNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing extra gives -1. Only 2 switches to the enterprising icon, so 1 and -1 keep the
		// layout's default.
		randomNum = getIntent().getIntExtra("randomNum", -1);
		super.onCreate(savedInstanceState);
		tv_content_icon = (TextView) findViewById(R.id.tv_content_icon);
		if(randomNum == 2){
			tv_content_icon.setBackgroundResource(R.drawable.enterprising);
		}
		change = (TextView) findViewById(R.id.change);
		change.setOnClickListener(this);
		start = (TextView) findViewById(R.id.start);
		start.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.start:
			// The start-invest flag is set on the shared TalvaRia instance before NBPageActivity
			// opens.
			TalvaRia.getInstance().setStartInvestFlag(true);
			Intent intent2 = new Intent(this, NBPageActivity.class);
			startActivity(intent2);
			finish();
			break;
		// Retaking opens a fresh QuestionActivity, which starts again at page 0.
		case R.id.change:
			Intent intent = new Intent(this, QuestionActivity.class);
			startActivity(intent);
			finish();
			break;
			
		}
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_srart_question ;
	}

	@Override
	protected String getActionBarTitle() {
		return "投资偏好";
	}
	
}

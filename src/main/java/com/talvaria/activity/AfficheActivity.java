/*
 * Entry screen that offers phone registration or login. A button tap or an unhandled touch closes
 * it, so it does not stay behind the screen it opens.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;

public class AfficheActivity extends Activity implements View.OnClickListener{
	private Button phoneButton;
	private Button loginButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_affiche);
		
		phoneButton = (Button) findViewById(R.id.affiche_phone_register);
		phoneButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.affiche_login_button);
		loginButton.setOnClickListener(this);
		// The quit flag held by TalvaRia is cleared every time this screen is created.
		TalvaRia.getInstance().setQuitFromAppFlag(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.affiche_phone_register:{
			Intent intent = new Intent();
			intent.setClass(AfficheActivity.this, PhoneActivity.class);
			// The Class object travels as a Serializable extra under EXTRA_ACTIVITY_CLASS.
			intent.putExtra("EXTRA_ACTIVITY_CLASS", RegistActivity.class);
			startActivity(intent);
			break;
		  }	
		case R.id.affiche_login_button:{
			Intent intent = new Intent();
			intent.putExtra("tag", "tag");
			intent.setClass(AfficheActivity.this, LoginActivity.class);
			startActivity(intent);
			break;
		    }
		}
		// Runs for every click, including views whose ID matches neither case.
		finish();
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch event that no child view consumes, starting with the first down event, closes
		// the screen; returning true marks the event handled.
		this.finish();
		return true;
	}
}

/*
 * Abstract activity that uses a fixed container layout instead of a subclass layout and exposes
 * its title-bar views as public fields. Subclasses switch the bar between a logo and a text title
 * and show or hide the search and publish buttons; clicks on the wired buttons arrive at this
 * activity's onClick.
 */
package com.talvaria.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;

public abstract  class ContainerActivity    extends FrameActivity implements View.OnClickListener {


	 public ImageView btn  = null;
	 public TextView back = null;
	 public ImageView btnSearch = null;
	 public ImageView logo = null;
	 public ImageView publishFeedIcon = null;
	 public TextView bar_title = null;
	
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views read in initViews exist only once this layout is set, so this order is
		// required.
		setContentView(R.layout.activity_drawer_fragment_container);
		
		initViews();
    }
	
	
	private void initViews(){
		btn = (ImageView)findViewById(R.id.btnMenu);
		btnSearch = (ImageView)findViewById(R.id.btnSearch);
		publishFeedIcon = (ImageView)findViewById(R.id.publishFeedIcon);
		// Menu, search and publish buttons are null-checked, so a layout may omit them; back, logo
		// and bar_title are not, and the show and title methods below assume they are present.
		if (btn != null){
			btn.setOnClickListener(this);
		}
		
		if (btnSearch != null){
			btnSearch.setOnClickListener(this);
		}
		
		if (publishFeedIcon != null){
			publishFeedIcon.setOnClickListener(this);
		}
		back = (TextView)findViewById(R.id.myback_button);
		logo = (ImageView)findViewById(R.id.logo);
		bar_title = (TextView)findViewById(R.id.bar_title);
	}
	
	
	public void  showLogo(){
		// Logo and text title share one slot: one is GONE whenever the other shows.
		bar_title.setVisibility(View.GONE);
		logo.setVisibility(View.VISIBLE);
	}
	
	public void  setBarTitle(String title){
		logo.setVisibility(View.GONE);
		bar_title.setVisibility(View.VISIBLE);
		bar_title.setText(title);
	}
	
	public void  showSearch(boolean isShow){
		if (isShow){
			btnSearch.setVisibility(View.VISIBLE);
		}else{
			btnSearch.setVisibility(View.GONE);
		}
	}
	
	public void  showPublishIcon(boolean isShow){
		if (isShow){
			publishFeedIcon.setVisibility(View.VISIBLE);
		}else{
			publishFeedIcon.setVisibility(View.GONE);
		}
	}
    

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myback_button:
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.commit();
			break;
	    case R.id.btnSearch:
			Intent intent = new Intent();
			// resolveActivity returns null when no installed activity handles the intent, so
			// startActivity is skipped instead of throwing ActivityNotFoundException.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		break;
		
		case R.id.publishFeedIcon:
			intent = new Intent();
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		break;
		// Clicks on the menu button end here and do nothing in this class.
		default:
			break;
		}
	}
}

/*
 * Hosts the main screen's four tabs, each backed by one fragment in fragments and a LinearLayout
 * button at the same index. Clicks and onResume switch tabs by hiding the fragment at oldPosition,
 * showing the new one, and moving the selected state from oldLinearLayout to the new button.
 * setActionBarTitle shows either title text or the logo. oldPosition is saved across recreation,
 * and restored fragments are found again by their "tab"+index tags.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.DiscoveryPageFragment;
import com.talvaria.fragment.HomePageFragment;
import com.talvaria.fragment.MyPageFragment;
import com.talvaria.fragment.NBPageFragment;

import java.util.ArrayList;
import java.util.List;

public class NBPageActivity extends ActionBarBase implements View.OnClickListener {
	/**
	 * Indexes 0 to 3 match ll_main, ll_suggest, ll_discovery and ll_my, and the tab numbers held
	 * in oldPosition.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private  LinearLayout ll_main,ll_suggest,ll_discovery,ll_my,oldLinearLayout;
	private int oldPosition = 0;
	private String pTitle = "";
	private int pImageTitle = 0;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		pImageTitle = R.drawable.logo_main;
		super.onCreate(savedInstanceState);
		
		setActionBarTitle();
		
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		ll_suggest = (LinearLayout) findViewById(R.id.ll_suggest);
		ll_discovery = (LinearLayout) findViewById(R.id.ll_discovery);
		ll_my = (LinearLayout) findViewById(R.id.ll_my);
		ll_main.setOnClickListener(this);
		ll_suggest.setOnClickListener(this);
		ll_discovery.setOnClickListener(this);
		ll_my.setOnClickListener(this);
    	// On a fresh start restoredOr finds no tags and returns new fragments; after recreation it
    	// returns the ones the FragmentManager re-attached, so hide and show act on the visible
    	// instances.
    	fragments.add(restoredOr(0, new NBPageFragment()));
    	fragments.add(restoredOr(1, new HomePageFragment()));
		fragments.add(restoredOr(2, new DiscoveryPageFragment()));
		fragments.add(restoredOr(3, new MyPageFragment()));    	
		// Only a fresh start adds the first tab; after recreation the fragments are already in the
		// container again.
		if (savedInstanceState == null) {
    	ll_main.setSelected(true);
    	oldLinearLayout = ll_main;
    	openFragment(R.id.content_frame);
		} else {
			oldPosition = savedInstanceState.getInt("oldPosition", 0);
			LinearLayout[] tabs = {ll_main, ll_suggest, ll_discovery, ll_my};
			// Titles by tab index; the empty title at 0 makes setActionBarTitle show the logo.
			String[] titles = {"", "精选", "发现", "我的"};
			oldLinearLayout = tabs[oldPosition];
			oldLinearLayout.setSelected(true);
			pTitle = titles[oldPosition];
			pImageTitle = oldPosition == 0 ? R.drawable.logo_main : 0;
			setActionBarTitle();
		}
	}

	private Fragment restoredOr(int idx, Fragment fresh) {
		Fragment f = getSupportFragmentManager().findFragmentByTag("tab" + idx);
		return f != null ? f : fresh;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("oldPosition", oldPosition);
	}
	

	
	public void openFragment(int frameID) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Tagged "tab0" so restoredOr can find it later; the other tabs are added only when
		// showTab first reaches them.
		ft.add(frameID, fragments.get(0), "tab0");
		ft.commit();		
	}
	
	
	@Override
	 protected void onResume() {
		super.onResume();
		// Flags set on the TalvaRia singleton elsewhere ask for a jump to tab 1 or tab 3; each is
		// cleared first so the jump happens once, and the tab 1 flag wins if both are set.
		if(TalvaRia.getInstance().getStartInvestFlag()) {
			TalvaRia.getInstance().setStartInvestFlag(false);
			pTitle = "精选";
			pImageTitle = 0;
			setActionBarTitle();
			ll_suggest.setSelected(true);
			oldLinearLayout.setSelected(false);
			hideTab(oldPosition);
			showTab(1);
			oldPosition = 1;
			oldLinearLayout = ll_suggest;
			TalvaRia.getInstance().setIsSugestedFlag(false);
		}else if(TalvaRia.getInstance().getStartMyPageFlag()){
			TalvaRia.getInstance().setStartMyPageFlag(false);
			pTitle = "我的";
			pImageTitle = 0;
			setActionBarTitle();
			ll_my.setSelected(true);
			oldLinearLayout.setSelected(false);
			hideTab(oldPosition);
			showTab(3);
			oldPosition = 3;
			oldLinearLayout = ll_my;
			TalvaRia.getInstance().setIsSugestedFlag(false);
		}
	}



	@Override
	protected int getLayoutId() {
		return R.layout.nb_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return pTitle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_main:
			Log.d("NBPageActivity", "R.id.ll_main");
			// Tapping the tab that is already open skips the switch but still sets the suggested
			// flag.
			if(oldPosition != 0){
			pTitle = "";
			pImageTitle = R.drawable.logo_main;
			setActionBarTitle();
			ll_main.setSelected(true);			
			oldLinearLayout.setSelected(false);			
			hideTab(oldPosition);
			showTab(0);
			oldPosition = 0;
			oldLinearLayout = ll_main;
			}
			// Only the main tab sets this flag to true; the other three set it to false.
			TalvaRia.getInstance().setIsSugestedFlag(true);
			break;
		case R.id.ll_suggest:
			Log.d("NBPageActivity", "R.id.ll_suggest");
			if(oldPosition != 1){
			pTitle = "精选";
			pImageTitle = 0;
			setActionBarTitle();
			ll_suggest.setSelected(true);
			oldLinearLayout.setSelected(false);
			hideTab(oldPosition);
			showTab(1);
			oldPosition = 1;
			oldLinearLayout = ll_suggest;
			}
			TalvaRia.getInstance().setIsSugestedFlag(false);
			break;
		case R.id.ll_discovery:
			Log.d("NBPageActivity", "R.id.ll_discovery");
			if(oldPosition != 2){
			pTitle = "发现";
			pImageTitle = 0;
			setActionBarTitle();
			ll_discovery.setSelected(true);
			oldLinearLayout.setSelected(false);
			hideTab(oldPosition);
			showTab(2);
			oldPosition = 2;
			oldLinearLayout = ll_discovery;
			}
			TalvaRia.getInstance().setIsSugestedFlag(false);
			break;
		case R.id.ll_my:
			Log.d("NBPageActivity", "R.id.ll_my");
			if(oldPosition != 3){
			pTitle = "我的";
			pImageTitle = 0;
			setActionBarTitle();
			ll_my.setSelected(true);
			oldLinearLayout.setSelected(false);
			hideTab(oldPosition);
			showTab(3);
			oldPosition = 3;
			oldLinearLayout = ll_my;
			}
			TalvaRia.getInstance().setIsSugestedFlag(false);
			break;
		default:
			break;
		}	
	}
	
	public void showTab(int idx) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(idx);
         // An already added fragment is just shown, with onStart called on it directly; one not
         // yet added is added with its "tab"+idx tag in the same transaction.
         if (fragment.isAdded()) {
             fragment.onStart();
         }else {
                 ft.add(R.id.content_frame, fragment, "tab" + idx);
        }
         ft.show(fragment);
         ft.commit();
    }   
 	public void hideTab(int idx){
 		FragmentManager fragmentManager = getSupportFragmentManager();
 		FragmentTransaction ft = fragmentManager.beginTransaction();
 		Fragment fragment = fragments.get(idx);
 		// Hide and show run as separate committed transactions, and callers hide the old tab
 		// before showing the new one.
 		ft.hide(fragment);
 		ft.commit();
 	}
 	
	protected void setActionBarTitle(){
		
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView imagetitle = (ImageView) findViewById(R.id.imageview_title);
        Log.d("maqing","123 = "+(pTitle != ""));
        // An empty title, as set for tab 0, shows the logo image; any other title hides the logo
        // and shows the text.
        if (pTitle != "") {
        	imagetitle.setVisibility(View.GONE);
        	title.setVisibility(View.VISIBLE);
            title.setText(pTitle);
		}else {
			title.setVisibility(View.GONE);
			imagetitle.setVisibility(View.VISIBLE);
			imagetitle.setBackgroundResource(R.drawable.logo_main);
		}
    }
	
	@Override
	public void onBackPressed() {  
		// Back does not close the screen directly; ExitDialog is opened for a result and
		// onActivityResult decides.
		startActivityForResult(new Intent(NBPageActivity.this,ExitDialog.class),0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result code 1 from the dialog finishes the activity; any other code leaves it open.
		case 1:
			finish();
			break;
		}
	}
}

/*
 * Hosts one list fragment, picked by the EXTRA_FRAGMENT_TYPE extra, with the action bar title read
 * from a string resource id extra. After the activity is recreated, the fragment already in the
 * container is kept and nothing new is added.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.fragment.AssetsListFragment;
import com.talvaria.fragment.CollectFragment;
import com.talvaria.fragment.PersonListFragment;

public class SingleFragmentActivity extends ActionBarBase {

	private FragmentManager fragmentManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("EXTRA_FRAGMENT_TYPE", -1);
		fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		// Only an empty container gets a new fragment, so a restored fragment is never added a
		// second time. Types 0, 2 and 3 each map to a fragment class.
		if(fragment == null) {
			switch(type) {
			case 0:
				fragment = new AssetsListFragment();
				break;
			case 2:
				fragment = new PersonListFragment();
				break;
			case 3:
				fragment = new CollectFragment();
				break;
			}
			Bundle args = new Bundle();
			// Both ids are passed on whichever fragment is created, and each defaults to 0 when
			// the intent lacks it.
			args.putInt("EXTRA_USER_ID", getIntent().getIntExtra("EXTRA_USER_ID", 0));
			args.putInt("EXTRA_COMMENT_ID", getIntent().getIntExtra("EXTRA_COMMENT_ID", 0));
			fragment.setArguments(args);
			// commitAllowingStateLoss does not throw if state has already been saved, but in that
			// case the add can be lost.
			fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_single_fragment;
	}

	@Override
	protected String getActionBarTitle() {
		// The intent must carry a valid EXTRA_TITLE_ID, because getString is called on whatever id
		// it holds.
		return getResources().getString(getIntent().getIntExtra("EXTRA_TITLE_ID", -1));
	}
}

/*
 * Hosts a single ImageGridFragment in the content view. The tag lookup adds the fragment only when
 * none exists, so recreating the activity, which restores its fragments, does not stack a second
 * copy.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.talvaria.fragment.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
			final FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(),
					"ImageGridActivity");
			// Commits even if the activity state has already been saved.
			ft
					.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}

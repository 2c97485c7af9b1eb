/*
 * Hosts one step of a multi-step flow. The fragment class named in EXTRA_TARGET_FRAGMENT_NAME is
 * placed in fragment_container, a StepView shows the steps from steps_array, and the title comes
 * from a string resource ID extra. The loading dialog, the step view and the back-button methods
 * are public so other code can use them.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.customwidget.StepView;

public class AuthActivity extends ActionBarBase{

	private Intent intent;
	private String targetFragmentName;
	public static final String EXTRA_TARGET_FRAGMENT_NAME = "EXTRA_TARGET_FRAGMENT_NAME";
	public static final String EXTRA_CALLING_ACTIVITY_NAME = "EXTRA_CALLING_ACTIVITY_NAME";
	public static final String EXTRA_ACTIONBAR_TEXT = "EXTRA_ACTIONBAR_TEXT";
	public StepView mStepView;
	public LoadingDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so getActionBarTitle can already read it if the base
		// class calls that method during creation.
		intent = getIntent();
		super.onCreate(savedInstanceState);
		dialog = new LoadingDialog(this,R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(false);
		targetFragmentName = intent.getStringExtra(EXTRA_TARGET_FRAGMENT_NAME);
		// Only on first creation: after recreation the FragmentManager restores the fragment
		// itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, targetFragmentName);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
		
		mStepView = (StepView) findViewById(R.id.auth_steps_view);
		mStepView.setCurrentStep(4);
		mStepView.setSteps(this.getResources().getStringArray(R.array.steps_array));
	}
		
	@Override
	protected int getLayoutId() {
		return R.layout.activity_auth;
	}

	@Override
	protected String getActionBarTitle() {
		int resId = intent.getIntExtra(EXTRA_ACTIONBAR_TEXT, 0);
        // The extra defaults to 0, which yields an empty title instead of a resource lookup.
        return resId == 0? "" : getResources().getString(resId);
	}	
	
	@Override
	public void onBackPressed() {
		TalvaRia.getInstance().setCurrentActivity(0);
		String activityClassName = intent.getStringExtra(EXTRA_CALLING_ACTIVITY_NAME);
		// When the caller was RegistActivity, back opens NBPageActivity and finishes this screen;
		// super.onBackPressed still runs afterwards in both cases.
		if(null != activityClassName && activityClassName.equals(RegistActivity.class.getName())){
					startActivity(new Intent(AuthActivity.this, NBPageActivity.class));
					finish();
	    }
		super.onBackPressed();
	}

	/** Hides the back arrow once the screen is built (hideBackBtn works only before onCreate). */
	public void newHideBackBtn() {
		backBtn.setVisibility(View.GONE);
	}

	public void newShowBackBtn() {
		backBtn.setVisibility(View.VISIBLE);
	}

	/** The step's title, from a string resource. */
	public void setActionbarTitle(int resId) {
		((TextView) findViewById(R.id.tv_title)).setText(resId);
	}

}

/*
 * Opens a product's rules screen: onCreate stores the product_id extra, or -1 when it is absent,
 * as the current product on the TalvaRia singleton. It then shows DetailOfDetailTabFragment with
 * an empty Bundle and no animation, under a fixed title.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.util.Log;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.FrameActivity;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.DetailOfDetailTabFragment;

/**
 * 
 * 产品详情-详情
 */
public class DetailOfDetailActivity extends ActionBarBase {
	private int p_ID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
         p_ID = getIntent().getIntExtra("product_id", -1);
        
        // The id reaches the fragment only through the singleton; the args Bundle below is empty.
        TalvaRia.getInstance().setCurrentPID(p_ID);
        
        Bundle args = new Bundle();
	    openFragment(DetailOfDetailTabFragment.class, args, DetailOfDetailTabFragment.class.getName(), false,
				FrameActivity.AnimType.DISABLE);
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	Log.d("DetailActivity", "onResume");
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.details_of_detail;
	}
	

	@Override
	protected String getActionBarTitle() {
		return "细则";
	}

}

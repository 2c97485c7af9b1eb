/*
 * Shows a personal page with two rows, favourites and friend circle, each with its own left icon
 * and a shared right arrow; tapping a row opens the matching screen.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class MyTrendsActivity extends ActionBarBase implements View.OnClickListener{

	private TextView favoritesView;
	private TextView friendCircleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favoritesView = (TextView) findViewById(R.id.tv_collection);
		friendCircleView = (TextView) findViewById(R.id.tv_friend_circle);
        // A single arrow Drawable instance is set on both rows.
        Drawable loadIcon = loadIcon(R.drawable.personal_my_arrow);
        favoritesView.setText("我的收藏");
        favoritesView.setCompoundDrawables(loadIcon(R.drawable.personal_my_collection), null, loadIcon, null);
        friendCircleView.setText("我的朋友圈");
        friendCircleView.setCompoundDrawables(loadIcon(R.drawable.personal_my_friend_circle), null, loadIcon, null);
        favoritesView.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
	}

    /**
     * Returns null for resource 0, meaning no icon on that side. Otherwise it sets the bounds to
     * the minimum size, because setCompoundDrawables draws with the drawable's own bounds, and a
     * drawable without bounds takes no space.
     */
    private Drawable loadIcon(int iconRes){  
        Drawable icon = null;  
        if (iconRes == 0){  
            icon = null;  
        } else {  
            icon = getResources().getDrawable(iconRes);  
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());  
        }  
          
        return icon;  
    }
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mytrends;
	}
	
	@Override
	protected String getActionBarTitle() {
		return "我的动态";
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_collection://我的收藏
			intent = new Intent(MyTrendsActivity.this, SingleFragmentActivity.class);
			// Fragment type 3 and the title resource tell SingleFragmentActivity what to show.
			intent.putExtra("EXTRA_FRAGMENT_TYPE", 3);
			intent.putExtra("EXTRA_TITLE_ID", R.string.my_collection_title);
			startActivity(intent);
			break;
		case R.id.tv_friend_circle:
			intent = new Intent(MyTrendsActivity.this, MessageListOfFriendsActivity.class);
			// A c_flag of 2 makes MessageListOfFriendsActivity read the "com_main_list" cache.
			intent.putExtra("c_flag", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}

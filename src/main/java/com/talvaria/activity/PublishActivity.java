/*
 * Compose screen with a text field and a grid backed by the static mDataList. On every resume it
 * moves the entries that other screens left in MorePhotoSelectDialog.mDataList and Utility.list
 * into mDataList and clears those sources. It then refreshes the grid and stores the adapter's
 * count in Utility.adapter_sum. It closes itself on resume once the TalvaRia publish-success flag
 * is set.
 */
package com.talvaria.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.PhotoGridAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends ActionBarBase{

    private GridView photoGrid;
    EditText contentEdit;
    private TextView publishButton;
    TextView photoCountView;
    public static final int PHOTO_DIALOG_REQUEST_CODE = 6;
    private PhotoGridAdapter photoAdapter;
    /**
     * This list is static, so it is shared across instances and outlives the activity. It is
     * cleared in onDestroy so the next instance starts empty, unless the screen is only being
     * recreated, as on a rotation.
     */
    public static List mDataList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prepareActionBar();
        super.onCreate(savedInstanceState);
        // initView comes after super.onCreate because it looks up views that must already be in
        // the layout.
        this.initView();
    }

    @Override
    protected void onDestroy() {
        if (!isChangingConfigurations()) {
            mDataList.clear();
        }
        this.finish();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
		List data = MorePhotoSelectDialog.mDataList;
		if (data != null) {
			// Each source list is cleared after copying, so the same entries are not added again
			// on the next resume.
			mDataList.addAll(data);
			MorePhotoSelectDialog.mDataList.clear();
		}
	
		List list = Utility.list;
		if (list != null) {
			mDataList.addAll(list);
			Utility.list.clear();
		}

		// The grid is refreshed only after both merges, and adapter_sum then holds the adapter's
		// new count.
		photoAdapter.notifyDataSetChanged();
    	Utility.adapter_sum = photoAdapter.getCount();
    	if(TalvaRia.getInstance().getPublishSuccessFlag()){
			this.finish();
		}
    }

    public void initView(){
    	photoGrid = (GridView) this.findViewById(R.id.photo_grid);
        this.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        
        // The adapter wraps the static list itself, so additions made in onResume show up after
        // notifyDataSetChanged.
        this.photoAdapter = new PhotoGridAdapter(this, mDataList);
        Utility.adapter_sum = this.photoAdapter.getCount();
        
        contentEdit = (EditText) findViewById(R.id.id_edit);
        
        publishButton = (TextView) findViewById(R.id.id_but_submit_idea);
        photoCountView = (TextView) findViewById(R.id.id_msg_img_count);
        
        contentEdit.addTextChangedListener(new DescriptionWatcher(this));//添加文字监听器
        publishButton.setOnClickListener(new PublishSubmitClickListener(this));
        
        this.photoGrid.setAdapter(photoAdapter);
        this.photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }
    
    final int getDataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.publish);
    }
}

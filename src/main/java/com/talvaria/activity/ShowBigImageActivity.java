/*
 * Shows one image full screen from the "remotepath" extra, falling back to a placeholder avatar
 * when that path is null or empty. A tap on the image closes the page, and Baidu StatService is
 * told about each resume and pause.
 */
package com.talvaria.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.easemob.easeui.widget.photoview.EasePhotoView;
import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageLoader;

public class ShowBigImageActivity extends EaseBaseActivity {
	private String imagePath;
	private EasePhotoView photoView;
	private boolean hasResult;
	private int placeholderRes = R.drawable.avatar_100;

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.em_activity_show_big_image);
        super.onCreate(savedInstanceState);
        photoView = (EasePhotoView) this.findViewById(R.id.photo_view);
        
        imagePath = getIntent().getExtras().getString("remotepath");
        ImageLoader imageLoader = ImageLoader.getInstance(this, -1 , -1);
        // The loader is given a size of 10000 by 10000, far above any screen, for this full-size
        // view.
        imageLoader.setImageSize(10000, 10000);
        // Both null and "" count as having no image, and either one shows the avatar placeholder
        // instead.
        if (imagePath != null && !imagePath.equals("")) {
        	imageLoader.displayImage(imagePath, photoView);
        }else{
        	photoView.setImageResource(placeholderRes);
        }
        
        photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

    }

    @Override
    public void onBackPressed() {
        if (hasResult) {
            setResult(RESULT_OK);
        }
        finish();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}

/*
 * Plays a frame animation while a background thread compresses the selected images into the app's
 * files directory, with a PublishHandler created around this page. Touches are swallowed, so
 * tapping does not dismiss the page.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talvaria.R;
import com.talvaria.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishLoadingPage extends Activity{
	
	Handler handler = new PublishHandler(this);
	ImageView imageView;
	AnimationDrawable animation ;
	String content;
	private List<String> sourcePaths = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_empty);
		imageView = (ImageView) findViewById(R.id.img);
		content = getIntent().getStringExtra("com_content");
		// Replaces the empty default. The caller must pass sourcePaths, since
		// compressImagesToPaths reads its size.
		sourcePaths =  getIntent().getStringArrayListExtra("sourcePaths");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		animation = (AnimationDrawable) imageView.getBackground();
		animation.start();
		// A new compression thread starts on each resume, together with the animation.
		new Thread(new CompressPhotosTask(this)).start();
	}
	
	/**
	 * Source i is written to temp<i>.jpeg in the files directory after any earlier file there is
	 * deleted. For example, two sources give "<dir>/temp0.jpeg,<dir>/temp1.jpeg," with a trailing
	 * comma. A missing source still adds its path, though nothing new is written there.
	 */
	final String compressImagesToPaths() {
		String paths="";
		String displayPath = "";
		for(int i= 0; i < sourcePaths.size(); i++)
		{
			displayPath =sourcePaths.get(i);
			String cachePath = getApplicationContext().getFilesDir()+"/temp"+i+".jpeg";
			File f = new File(cachePath);
			if (f.exists()) {
				f.delete();
			}
			File file = new File(displayPath);
			if (file.exists()) {
				BitmapUtil.saveBitmap(BitmapUtil.loadBitmap(displayPath, 500, 800).get(), cachePath);
			}
			paths+=cachePath ;
			paths+=",";
		}
		return paths;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler = null;
		if (animation != null&&animation.isRunning()) {
			animation.stop();
		}
		animation = null;
		
	}
}

/*
 * Two-button confirmation activity. onClick clears the caches only for the confirm button, and
 * deleteContents walks the cache folder recursively.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.framwork.listcashe.ProductListCache;

import java.io.File;

/**
 * Asks before clearing the cache. Confirm empties the product list caches, the image cache and
 * the app's cache folder, then closes with a toast; cancel or a touch outside only closes.
 */
public class DeleteCacheConfirmDialog extends Activity implements View.OnClickListener {
	private Button cancelButton;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_cache_confirm_dialog);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_button) {
			ProductListCache.clearCache();
			FocousedProductListCache.getInstance(getApplicationContext()).clearCache();
			ImageFetcher.clearCache();
			// Only the contents of the cache folder are removed; the folder itself stays.
			deleteContents(getCacheDir());
			Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
		}
		// Reached for both buttons, so cancel simply closes.
		finish();
	}

	/**
	 * Depth-first: a subdirectory is emptied before deletion is tried on it, because File.delete
	 * cannot remove a directory that still has entries. Failed deletes are ignored.
	 */
	private void deleteContents(File dir) {
		// listFiles gives null for a path that is not a directory or cannot be read, and that ends
		// the recursion.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity closes it without clearing anything.
		finish();
		return true;
	}
}

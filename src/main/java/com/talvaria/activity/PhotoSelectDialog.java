/*
 * Runs as its own activity. A button tap launches the camera or the gallery picker for a result,
 * and onActivityResult turns that result into one image URI, then finishes. The camera path needs
 * its target File across the round trip, so photoFile is saved in onSaveInstanceState and restored
 * in onCreate.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;

import java.io.File;

/**
 * Picks one photo for the avatar, from the camera or the album. The chosen image goes back to the
 * caller with result code 6 and its URI as a string under "imageUri"; cancelling or a touch
 * outside closes with no data.
 */
public class PhotoSelectDialog extends Activity implements View.OnClickListener {
	private static final int CAMERA_REQUEST_CODE = 0;
	private static final int ALBUM_REQUEST_CODE = 1;
	public static final int PHOTO_RESULT_CODE = 6;
	private Button cameraButton;
	private Button albumButton;
	/**
	 * Target of the camera capture; it is set on the camera tap and restored from "photoPath"
	 * after recreation.
	 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring here keeps the camera result usable if the system recreated this activity
		// while the camera app ran.
		String savedPath = savedInstanceState != null ? savedInstanceState.getString("photoPath") : null;
		if (savedPath != null) {
			photoFile = new File(savedPath);
		}
		setContentView(R.layout.dialog_photo_select);
		cameraButton = (Button) findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(this);
		albumButton = (Button) findViewById(R.id.ablum_button);
		albumButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A timestamped name gives each capture its own file. The external cache is used when
		// available, otherwise the internal cache.
		case R.id.camera_button:
			// The camera writes the photo into the app's cache folder.
			photoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir()
					: getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes to that file, so the returned Intent is not read
			// for this request.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(camera, CAMERA_REQUEST_CODE);
			break;
		case R.id.ablum_button:
			Intent album = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			album.setType("image/*");
			startActivityForResult(album, ALBUM_REQUEST_CODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri imageUri = null;
		if (resultCode == RESULT_OK) {
			// The camera path also needs the file to exist, so RESULT_OK with nothing written
			// yields no URI.
			if (requestCode == CAMERA_REQUEST_CODE && photoFile != null && photoFile.exists()) {
				imageUri = Uri.fromFile(photoFile);
			} else if (requestCode == ALBUM_REQUEST_CODE && data != null) {
				imageUri = data.getData();
			}
		}
		// Without a URI no result is set, so the caller sees the default cancelled result.
		if (imageUri != null) {
			Intent result = new Intent();
			result.putExtra("imageUri", imageUri.toString());
			setResult(PHOTO_RESULT_CODE, result);
		}
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoPath", photoFile.getAbsolutePath());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, outside the buttons, closes it without a
		// result.
		finish();
		return true;
	}
}

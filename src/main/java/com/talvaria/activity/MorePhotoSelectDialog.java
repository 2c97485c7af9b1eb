/*
 * A dialog-styled activity offering a camera shot or an album pick, for at most four images
 * collected in the static mDataList. The camera path creates a timestamped JPEG under external
 * storage, launches the capture intent with request code 0 and, on success, adds that file to
 * mDataList. The album path hands the remaining slot count to ImageBucketChooseActivity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;
import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MorePhotoSelectDialog extends Activity implements
		View.OnClickListener {

	private Button cameraButton;
	private Button albumButton;
	/**
	 * This field is static, so once a device where Utility.isXiaoMi() is true switches it to the
	 * temp path, that value holds for the rest of the process.
	 */
	private static String storageUriString = "file:///mnt/sdcard/talvaria";
	public static List mDataList = new ArrayList();
	private String photoPath = "";
	public static final int RESULT_REQUEST_CODE = 2;
	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the camera target path if the system recreated this activity while the
			// camera was open, so onActivityResult still knows which file to add.
			photoPath = savedInstanceState.getString("photoPath", "");
		}
		setContentView(R.layout.dialog_morephoto_select);
		if(Utility.isXiaoMi()){
			storageUriString = "file:///mnt/sdcard/temp";
		}
		imageUri = Uri.parse(storageUriString);
		cameraButton = (Button) findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(this);
		albumButton = (Button) findViewById(R.id.ablum_button);
		albumButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_button:
			takePhoto();
			break;
		case R.id.ablum_button:
			Intent intent = new Intent(MorePhotoSelectDialog.this, ImageBucketChooseActivity.class);
			int can_add_size = remainingSlots();
			intent.putExtra("can_add_image_size", can_add_size);
			MorePhotoSelectDialog.this.startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * 最多4张图片，返回还可添加的数量
	 */
	private int remainingSlots(){
		// Four slots minus those taken, never below zero: 1 image gives 3, and 5 images give 0.
		int ret = 4 - mDataList.size();
		return ret<0?0:ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * 打开摄像头
	 */
	public void takePhoto() {
		Intent intent_image_capture = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File photoFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", System.currentTimeMillis() + ".jpg");
		// Creates the folder for a new name; an existing file with the same millisecond name is
		// deleted so the camera writes a fresh one.
		if (!photoFile.exists()) {
			photoFile.getParentFile().mkdirs();
		} else if (photoFile.exists()) {
			photoFile.delete();
		}
		photoPath = photoFile.getPath();
		intent_image_capture.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(photoFile));
		startActivityForResult(intent_image_capture, 0);
	}

	/**
	 * 拍照返回后记录图片，或返回图片URI
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Adds the photo only when a slot is free, the capture succeeded and a path was
			// recorded; the dialog closes either way.
			if (mDataList.size() < 4 && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(photoPath)) {
				ImageItem photo = new ImageItem();
				photo.sourcePath = photoPath;
				mDataList.add(photo);
			}
			finish();
			break;
		case RESULT_REQUEST_CODE:
			returnResult();
			break;
		}
	}
	private void returnResult() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("imageUri", imageUri.toString());
		setResult(6, resultIntent);
		finish();
	}
}

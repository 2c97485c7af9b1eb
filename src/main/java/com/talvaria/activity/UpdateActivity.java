/*
 * Downloads a new APK to the root of external storage as talvaria_<versionName>.apk and shows
 * progress while it runs. onCreate starts a DownloadThread unless TalvaRia already reports a
 * download in progress. Progress arrives through UpdateProgressListener and UpdateProgressHandler,
 * both built with this activity. Cancelling by button or back resets TalvaRia's current-activity,
 * quit and version-check flags and marks the DownloadTask cancelled. installApk and deleteApkFile
 * work on the same file name.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.NumberProgressBar;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.DownloadTask;

import java.io.File;

public class UpdateActivity extends Activity implements View.OnClickListener {

	// 文件下载地址
	private String downloadUrl = "";

	private String versionName = "";
	NumberProgressBar progressBar;
	private Button actionButton;
	private TextView downloadTextView;
	private String apkFileName = "";

	// 用来管理下载线程
	DownloadTask downloadTask = null;
	/**
	 * Null until startDownload runs; onClick treats null as nothing to cancel.
	 */
	private DownloadThread downloadThread = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TalvaRia.getInstance().setCurrentActivity(7);

		versionName = getIntent().getStringExtra("versionName");
		downloadUrl = getIntent().getStringExtra("downloadURL");
		
		// Example: versionName 2.1 gives talvaria_2.1.apk, and installApk and deleteApkFile
		// rebuild the same path from this name.
		apkFileName = "talvaria_" + versionName + ".apk";
		
		setContentView(R.layout.activity_update);
		downloadTextView = (TextView) findViewById(R.id.update_tv);
		downloadTextView.setText("正在下载U+优财" + versionName + ",请稍后...");
		progressBar = (NumberProgressBar) findViewById(R.id.progress_pb);
		progressBar.setOnProgressBarListener(new UpdateProgressListener(this));
		actionButton = (Button) findViewById(R.id.cancle_btn);
		actionButton.setOnClickListener(this);
		
		// Without mounted storage the screen stays open, but no download starts.
		if (! isSdCardAvailable()) {
			Toast.makeText(getApplicationContext(), "sd卡不存在或者写保护", Toast.LENGTH_SHORT).show();
			return;
		}
		
		try {
			// Skips starting a second thread when TalvaRia says a download is already running; any
			// exception while starting shows a failure toast.
			if(!TalvaRia.getInstance().isDownloading()) {
				startDownload(downloadUrl, apkFileName, Environment.getExternalStorageDirectory());
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 界面按钮点击事件
	 * 
	 * @param v
	 *            当前view
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_btn:
			TalvaRia.getInstance().setCurrentActivity(0);
			// A force-download flag of 1 also marks the app to quit.
			if (JSONParser.getInstance().getP_APKInfo(this)
					.getForceDownloadFlag() == 1) {
				// 强制下载直接退出应用
				TalvaRia.getInstance().setQuitFromAppFlag(true);
			}
			TalvaRia.getInstance().setCheckupAPKVersionFlag(false);
			if (downloadTask != null) {
				downloadTask.setCancelled(true);
			}
			// Finishes when no thread was started or when cancelDownload returns true; otherwise
			// the screen stays open.
			if(downloadThread == null || downloadThread.cancelDownload() ) {
				finish();
			}
			break;
		}

	}

	Handler progressHandler = new UpdateProgressHandler(this);

	/**
	 * Consumes every touch that reaches the activity itself.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private void startDownload(final String url, final String fileName,
			final File targetDir) {

		downloadThread = new DownloadThread(this, this,
				url, fileName, targetDir, 3);

		downloadThread.start();

	}

	/**
	 * 安装下载好的apk
	 */
	final void installApk() {
		// When storage is not mounted, the intent is started with no data or type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (isSdCardAvailable()) {
			intent.setDataAndType(
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), apkFileName)),
					"application/vnd.android.package-archive");
		}

		startActivity(intent);
	}

	final void deleteApkFile() {
		File file = new File(Environment.getExternalStorageDirectory(),
				apkFileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 判断是否安装存储卡
	 * 
	 * @return
	 */
	private boolean isSdCardAvailable() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the default back handling, repeats the cancel button's flag changes and task
		// cancel, without the downloadThread check.
		super.onBackPressed();
		TalvaRia.getInstance().setCurrentActivity(0);
		if (JSONParser.getInstance().getP_APKInfo(this)
				.getForceDownloadFlag() == 1) {
			// 强制下载直接退出应用
			TalvaRia.getInstance().setQuitFromAppFlag(true);
		}
		TalvaRia.getInstance().setCheckupAPKVersionFlag(false);
		if (downloadTask != null) {
			downloadTask.setCancelled(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressHandler = null;
	}

}

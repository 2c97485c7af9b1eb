/*
 * Downloads one file as parallel byte ranges on its own thread. run() asks the server for the
 * length, sizes the target file, splits it into partCount DownloadTask ranges and starts them. It
 * then polls them every 200 ms and posts a percentage to UpdateActivity.progressHandler until all
 * finish or one fails. cancelDownload can be called from another thread, and the volatile tasks,
 * cancelled and completed fields are the state both threads share. The app-wide downloading flag
 * stays set for the whole run.
 */
package com.talvaria.activity;

import android.content.Context;
import android.os.Handler;

import com.talvaria.base.TalvaRia;
import com.talvaria.util.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本安装包的下载：取得文件大小后分成几段同时下载（每段一个DownloadTask），
 * 把进度百分比发给UpdateActivity的progressHandler，失败时发FAILED。
 */
class DownloadThread extends Thread {
	private final UpdateActivity activity;
	private final String url;
	private final File file;
	private final int partCount;
	/**
	 * Starts as an empty array, so cancelParts can loop over it safely before any parts exist.
	 */
	private volatile DownloadTask[] tasks = new DownloadTask[0];
	private volatile boolean cancelled = false;
	private volatile boolean completed = false;

	DownloadThread(Context context, UpdateActivity activity, String url, String fileName,
			File targetDir, int partCount) {
		this.activity = activity;
		this.url = url;
		this.file = new File(targetDir, fileName);
		this.partCount = partCount;
	}

	@Override
	public void run() {
		TalvaRia.getInstance().setDownloading(true);
		try {
			long length = getContentLength();
			// The file is set to its full length up front so each part can write its own range.
			// This handle is closed right away and is not passed to the parts.
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			try {
				out.setLength(length);
			} finally {
				out.close();
			}
			// Ceiling division: length 1000 with 3 parts gives partSize 334 and ranges 0–333,
			// 334–667 and 668–999. Math.min clamps the last end to length-1.
			long partSize = (length + partCount - 1) / partCount;
			DownloadTask[] parts = new DownloadTask[partCount];
			for (int i = 0; i < partCount; i++) {
				long start = i * partSize;
				parts[i] = new DownloadTask(url, file, start, Math.min(start + partSize, length) - 1);
			}
			// The parts are published before the cancel check, so a cancel arriving from now on
			// can reach them.
			tasks = parts;
			// Catches a cancel that came during the length request or file sizing, before any part
			// starts.
			if (cancelled) {
				file.delete();
				return;
			}
			// Only the first part is handed to the activity.
			activity.downloadTask = parts[0];
			for (DownloadTask part : parts) {
				part.start();
			}
			while (!cancelled) {
				long downloaded = 0;
				boolean allFinished = true;
				for (DownloadTask part : parts) {
					// One failed part aborts the whole download through the catch below, which
					// cancels the rest.
					if (part.isFailed()) {
						throw new IOException("part failed");
					}
					downloaded += part.getDownloadedSize();
					allFinished &= part.isFinished();
				}
				// The percentage uses whole-number division; 512 of 1024 bytes gives 50.
				sendMessage(UpdateProgressHandler.PROGRESS, (int) (downloaded * 100 / Math.max(length, 1)));
				if (allFinished) {
					// completed is set before the loop exits, so a later cancelDownload returns
					// false and keeps the file.
					completed = true;
					break;
				}
				Thread.sleep(200);
			}
		} catch (Exception e) {
			// Any exception, including an interrupt during the sleep, cancels all parts and posts
			// FAILED with percent 0.
			cancelParts();
			sendMessage(UpdateProgressHandler.FAILED, 0);
		} finally {
			// Cleared in finally, so the flag drops whether the run finished, failed or was
			// cancelled.
			TalvaRia.getInstance().setDownloading(false);
		}
	}

	/**
	 * Requests the URL once to learn its size. A non-200 status or an unknown length
	 * (getContentLength gives -1) throws IOException, and the connection is disconnected either
	 * way.
	 */
	private long getContentLength() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			long length = connection.getContentLength();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || length <= 0) {
				throw new IOException("no file at " + url);
			}
			return length;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The percentage travels in arg1. If the activity has no handler, the update is dropped.
	 */
	private void sendMessage(int what, int percent) {
		Handler handler = activity.progressHandler;
		if (handler != null) {
			handler.obtainMessage(what, percent, 0).sendToTarget();
		}
	}

	private void cancelParts() {
		for (DownloadTask part : tasks) {
			part.setCancelled(true);
		}
	}

	/**
	 * 取消下载并删除未下完的文件；已下载完成（正在安装）时不取消，返回false。
	 */
	boolean cancelDownload() {
		// Once every part has finished, the file is kept and nothing is cancelled.
		if (completed) {
			return false;
		}
		cancelled = true;
		cancelParts();
		file.delete();
		return true;
	}
}

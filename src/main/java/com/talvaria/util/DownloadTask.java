/*
 * Downloads one byte range of a URL on its own thread and writes it into the file at the same
 * offset, so several tasks can fill one file. Other threads poll getDownloadedSize, isFinished and
 * isFailed, hence the volatile fields. They stop the task through setCancelled, which the read
 * loop checks before each buffer.
 */
package com.talvaria.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分段下载中的一段：把url的[startPos, endPos]字节写到文件的同一位置。可随时取消。
 */
public class DownloadTask extends Thread {
	private final String url;
	private final File file;
	private final long startPos;
	private final long endPos;
	private volatile boolean cancelled = false;
	private volatile boolean finished = false;
	private volatile boolean failed = false;
	private volatile long downloadedSize = 0;

	public DownloadTask(String url, File file, long startPos, long endPos) {
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.endPos = endPos;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		RandomAccessFile out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Both ends of the Range header are inclusive, so 0 to 1023 asks for 1024 bytes.
			connection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			InputStream in = connection.getInputStream();
			out = new RandomAccessFile(file, "rw");
			out.seek(startPos);
			byte[] buffer = new byte[8192];
			int len;
			while (!cancelled && downloadedSize < endPos - startPos + 1
					&& (len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloadedSize += len;
			}
			in.close();
			// A cancelled task ends neither finished nor failed; a stream that ends short of the
			// range counts as failed.
			finished = !cancelled && downloadedSize >= endPos - startPos + 1;
			failed = !cancelled && !finished;
		} catch (IOException e) {
			failed = true;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					failed = true;
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isFailed() {
		return failed;
	}
}

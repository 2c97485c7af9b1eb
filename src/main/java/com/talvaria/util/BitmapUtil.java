/*
 * Reads image files scaled down by a power of two and writes bitmaps out as JPEG; loadBitmap
 * decodes twice, first only the bounds and then the pixels at the chosen sample size.
 */
package com.talvaria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

/**
 * 图片文件的读取（按目标尺寸缩小）与保存
 */
public class BitmapUtil {
	private static final String TAG = "BitmapUtil";

	/**
	 * 读取图片，按2的幂缩小到不小于width x height的最小尺寸
	 * 
	 * @return 图片的软引用，文件不是图片时get()为null
	 */
	public static SoftReference<Bitmap> loadBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size while both halved sides still reach the target: a 4000x3000 file
		// asked for 1000x700 stops at 4, giving about 1000x750.
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return new SoftReference<Bitmap>(BitmapFactory.decodeFile(path, options));
	}

	/**
	 * 以JPEG（质量80）保存；bitmap为null时不保存
	 */
	public static void saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			Log.e(TAG, "cannot save " + path, e);
		} finally {
			// close runs in finally, so the stream is released even when compress fails.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "cannot close " + path, e);
				}
			}
		}
	}
}

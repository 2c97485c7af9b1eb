package com.talvaria.framwork.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The image loader under the name other screens use: ImageFetcher's loading and cache, with
 * displayImage for loadImage.
 */
public class ImageLoader extends ImageFetcher {
	private static ImageLoader instance = null;

	private ImageLoader(Context context, int width, int height) {
		super(context, width, height);
	}

	public static ImageLoader getInstance(Context context, int size) {
		return getInstance(context, size, size);
	}

	public static ImageLoader getInstance(Context context, int width, int height) {
		if (instance == null) {
			instance = new ImageLoader(context, width, height);
		} else {
			instance.setImageSize(width, height);
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		loadImage(url, imageView, false);
	}

	public void displayImage(String url, ImageView imageView, boolean round) {
		loadImage(url, imageView, round);
	}

	public static void cancelWork(ImageView imageView) {
		cancel(imageView);
	}

	/** Scales the bitmap down to the loader's current image size. */
	public static Bitmap processBitmap(Bitmap bitmap) {
		if (instance == null) {
			return bitmap;
		}
		return scale(bitmap, instance.mImageWidth, instance.mImageHeight);
	}
}

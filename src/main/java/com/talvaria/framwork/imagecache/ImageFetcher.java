/*
 * Loads images from URLs into ImageViews on three background threads, caches decoded bitmaps in
 * memory shared by every instance, and sets results on the main thread. loadImage checks the cache
 * under a key built from URL, size and round flag. On a miss it records that key as the one the
 * view waits for, downloads and decodes on the pool, caches the bitmap, and posts it back to be
 * set only if the view still waits for that key.
 */
package com.talvaria.framwork.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews off the main thread, scaled to the set size (a size of -1
 * or less keeps the image as it is), optionally cut round for avatars, and keeps them in a memory
 * cache shared by every user.
 */
public class ImageFetcher {
	private static final String TAG = "ImageFetcher";
	private static ImageFetcher instance = null;
	/**
	 * The cache is counted in bytes through sizeOf and capped at an eighth of the heap limit; a
	 * 256 MB limit gives 32 MB.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/** The key each view waits for; a view shows only the last image asked for it. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	protected Context context;
	protected int mImageWidth;
	protected int mImageHeight;
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected ImageFetcher(Context context, int width, int height) {
		this.context = context.getApplicationContext();
		setImageSize(width, height);
	}

	public static ImageFetcher getInstance(Context context, int size) {
		return getInstance(context, size, size);
	}

	public static ImageFetcher getInstance(Context context, int width, int height) {
		if (instance == null) {
			instance = new ImageFetcher(context, width, height);
		} else {
			// An existing instance only changes its size; since every caller shares it, the size
			// from the latest getInstance call applies to all later loads.
			instance.setImageSize(width, height);
		}
		return instance;
	}

	public void setImageSize(int width, int height) {
		mImageWidth = width;
		mImageHeight = height;
	}

	public void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, false);
	}

	/**
	 * @param round true cuts the image to a circle (avatars)
	 */
	public void loadImage(final String url, final ImageView imageView, final boolean round) {
		if (url == null || url.length() == 0 || imageView == null) {
			return;
		}
		// The size is read once here because another getInstance call may change it before the
		// background task runs; the key and the decode use these copies.
		final int width = mImageWidth;
		final int height = mImageHeight;
		// Example: url a.jpg at 100 by 100 with round gives a.jpg#100x100#round, so the same URL
		// at another size or shape is cached apart.
		final String key = url + "#" + width + "x" + height + (round ? "#round" : "");
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			// A cache hit clears any pending key for the view so that an older download still
			// running cannot replace this image.
			synchronized (pending) {
				pending.remove(imageView);
			}
			imageView.setImageBitmap(cached);
			return;
		}
		synchronized (pending) {
			pending.put(imageView, key);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = download(url, width, height);
				if (bitmap != null && round) {
					bitmap = toRound(bitmap);
				}
				if (bitmap == null) {
					return;
				}
				memoryCache.put(key, bitmap);
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (pending) {
							// The view may have been asked for another image, or cancelled, since
							// this load began; only the last key it waits for is set.
							if (!key.equals(pending.get(imageView))) {
								return;
							}
							pending.remove(imageView);
						}
						imageView.setImageBitmap(result);
					}
				});
			}
		});
	}

	/** Forgets the load waiting for this view, so its image is not set when it arrives. */
	protected static void cancel(ImageView imageView) {
		synchronized (pending) {
			pending.remove(imageView);
		}
	}

	/** Empties the memory cache. */
	public static void clearCache() {
		memoryCache.evictAll();
	}

	private Bitmap download(String url, int width, int height) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return decode(out.toByteArray(), width, height);
		} catch (Exception e) {
			Log.e(TAG, "cannot load " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass reads only the dimensions, so the sample size is chosen without decoding
		// pixels.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		if (width > 0 && height > 0) {
			// Doubles the sample size while both sides would stay at least the target; 1000 by 800
			// for 200 by 200 stops at 4, decoding 250 by 200. A width or height of zero or less
			// decodes at full size.
			while (options.outWidth / (options.inSampleSize * 2) >= width
					&& options.outHeight / (options.inSampleSize * 2) >= height) {
				options.inSampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** Scales a bitmap down to fit the current size of the shared instance. */
	protected static Bitmap scale(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0
				|| (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
			return bitmap;
		}
		// Keeps the aspect ratio; 400 by 200 into 100 by 100 gives ratio 0.25 and 100 by 50, with
		// each side at least 1.
		float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
				Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
	}

	private static Bitmap toRound(Bitmap bitmap) {
		// Example: 300 by 200 gives a 200 square; shifting 50 left centres the circle of radius
		// 100 in that square.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return output;
	}
}

/*
 * Queries the media store for images and groups them by bucket display name. The result is cached
 * in one shared instance until a refresh is requested.
 */
package com.talvaria.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.talvaria.protobuf.ImageBucket;
import com.talvaria.protobuf.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读出设备上的图片，按相册（所在文件夹）分组
 */
public class ImageBucketHelper {
	private static ImageBucketHelper instance = null;

	private final Context context;
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded = false;

	private ImageBucketHelper(Context context) {
		// Keeps the application context, so the shared instance does not hold an activity.
		this.context = context.getApplicationContext();
	}

	public static ImageBucketHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageBucketHelper(context);
		}
		return instance;
	}

	/**
	 * @param refresh true时重新查询媒体库，否则用上次的结果
	 * @return 相册列表，每个相册的imageList是ArrayList&lt;ImageItem&gt;
	 */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		if (refresh || !loaded) {
			buckets.clear();
			// Rows come newest first, so each bucket's list is newest first, and buckets are
			// ordered by their newest image because the LinkedHashMap keeps first-insertion order.
			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.sourcePath = cursor.getString(1);
					// No separate thumbnail is looked up; the full image path serves as both.
					item.thumbnailPath = item.sourcePath;
					String name = cursor.getString(2);
					ImageBucket bucket = buckets.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = name;
						bucket.imageList = new ArrayList<ImageItem>();
						buckets.put(name, bucket);
					}
					bucket.imageList.add(item);
					bucket.count++;
				}
				cursor.close();
			}
			loaded = true;
		}
		// A new list is returned on each call, but the buckets in it are the cached objects.
		return new ArrayList<ImageBucket>(buckets.values());
	}
}

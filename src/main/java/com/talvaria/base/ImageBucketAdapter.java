/*
 * Lists photo albums. For each ImageBucket a row is inflated once and reused, then given a cover
 * decoded from the album's first image, the album name, the image count and a selection marker.
 */
package com.talvaria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.ImageBucket;
import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.BitmapUtil;

import java.util.List;

/**
 * 相册列表：封面（第一张图）、名字、图片数、是否选中
 */
public class ImageBucketAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be an ImageBucket, or the cast throws.
	 */
	private final List mDataList;
	private final LayoutInflater inflater;

	public ImageBucketAdapter(Context context, List buckets) {
		this.mDataList = buckets;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_image_bucket, parent, false);
		}
		ImageBucket bucket = (ImageBucket) mDataList.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.bucket_cover);
		// A null or empty image list gives no cover, which also clears a recycled cover. Otherwise
		// the first image's sourcePath is decoded with arguments 100 and 100, on the calling
		// thread.
		cover.setImageBitmap(bucket.imageList == null || bucket.imageList.isEmpty() ? null : BitmapUtil.loadBitmap(
				((ImageItem) bucket.imageList.get(0)).sourcePath, 100, 100).get());
		((TextView) convertView.findViewById(R.id.bucket_name)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.bucket_count)).setText(String.valueOf(bucket.count));
		// INVISIBLE rather than GONE keeps the marker's space, so the rows keep the same layout
		// whether selected or not.
		convertView.findViewById(R.id.bucket_selected).setVisibility(bucket.selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}

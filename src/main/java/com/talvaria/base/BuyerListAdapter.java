/*
 * Feeds a list view with buyer rows, each showing the buyer's user name and avatar from a
 * P_BuyersListItem. A row view is inflated only when none is offered for reuse, and its looked-up
 * child views travel with it in a ViewHolder stored as the view's tag. Avatars are loaded through
 * the shared ImageFetcher, which is set to the thumbnail dimensions before each load.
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
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_BuyersListItemProto;
import com.talvaria.protobuf.User_InfoProto;

import java.util.List;

public class BuyerListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;

	private ImageFetcher mImageFetcher;
	/**
	 * Held by reference, not copied, so this adapter and whoever passed the list share the same
	 * object.
	 */
	List<P_BuyersListItemProto.P_BuyersListItem> mDataList;

	public BuyerListAdapter(Context context, List<P_BuyersListItemProto.P_BuyersListItem> list, ImageFetcher mImageFetcher) {
		mContext = context;
		mDataList = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageFetcher = mImageFetcher;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return mDataList != null ?mDataList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id; no field of the item is used.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row needs inflating and lookups; a recycled row brings its holder back
		// through the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		P_BuyersListItemProto.P_BuyersListItem buyerInfoItem = mDataList.get(position);
		User_InfoProto.User_Info userInfo = buyerInfoItem.getUserInfo();
		// Each view is written only when its value is present. Otherwise the name keeps whatever
		// the recycled row last showed, and the avatar is cleared.
		if (userInfo != null) {
			if (userInfo.getUserName() != null) {
				holder.name.setText(userInfo.getUserName());
			}
			String headIconUrl = userInfo.getUserHeadIconUrl();
			// An empty URL skips the image load and clears the avatar.
			if (!headIconUrl.equals("")) {
				// The fetcher is shared, so the thumbnail size is set again right before every
				// load rather than once.
				mImageFetcher.setImageSize(mContext.getResources()
						.getDimensionPixelSize(
								R.dimen.thumbnail_comment_image_width_size),
						mContext.getResources()
								.getDimensionPixelSize(
										R.dimen.thumbnail_comment_image_height_size));
				mImageFetcher.loadImage(userInfo.getUserHeadIconUrl(),
						holder.iv_head_view, true);
			} else {
				holder.iv_head_view.setImageDrawable(null);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's name text and avatar image, found by id in R.layout.item, so reused rows
	 * skip findViewById.
	 */
	public class ViewHolder {
		TextView name;
		ImageView iv_head_view;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.tv_daily_return);
			iv_head_view = (ImageView) view
					.findViewById(R.id.layout_daily_return);
		}

	}

}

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
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.List;

/**
 * Lists the users who gave a thumbs-up, one row per P_ThumbsUpListItem, inflated from
 * R.layout.item. A ViewHolder kept in the row's tag means findViewById runs only when a row is
 * first created. The name comes from User_Info.getUserName and the avatar from getUserHeadIconUrl
 * through the shared ImageFetcher.
 */
public class PraiseListAdapter extends BaseAdapter{
	private ImageFetcher mImageFetcher;	
	List<P_ThumbsUpListItem> mDataList;
	private Context mContext;
	private LayoutInflater inflater;
	
	public PraiseListAdapter(Context mContext, List<P_ThumbsUpListItem> mDataList, ImageFetcher imageFetcher) {
		this.mContext = mContext;
		this.mDataList=mDataList;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageFetcher=imageFetcher;
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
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
		ViewHolder viewHolder;
		if(convertView==null){
			// With a null parent, the layout root's own layout_width and layout_height attributes
			// are not applied to the row.
			convertView=inflater.inflate(R.layout.item, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		P_ThumbsUpListItem item=mDataList.get(position);
		User_Info user_Info=item.getUserInfo();
		// A null user leaves the recycled row's name and avatar as they were.
		if(user_Info!=null){
			if(user_Info.getUserName()!=null){
				viewHolder.name.setText(user_Info.getUserName());
			}

			// An empty URL clears the avatar instead of loading. setImageSize runs before each
			// load, so the fetcher requests the comment thumbnail dimensions at that moment.
			if(!user_Info.getUserHeadIconUrl().equals("")){
				mImageFetcher.setImageSize(
						mContext.getResources().getDimensionPixelSize(
								R.dimen.thumbnail_comment_image_width_size),
								mContext.getResources().getDimensionPixelSize(
										R.dimen.thumbnail_comment_image_height_size));
				mImageFetcher.loadImage(user_Info.getUserHeadIconUrl(),
						viewHolder.iv_head_view, true);
			}else{
				viewHolder.iv_head_view.setImageDrawable(null);
			}
		}
		
		return convertView;
	}
	public class ViewHolder {
		TextView name;
		ImageView iv_head_view;			
		public ViewHolder(View view){
			name=(TextView)view.findViewById(R.id.tv_daily_return);
			iv_head_view=(ImageView)view.findViewById(R.id.layout_daily_return);
		}
	}
	
}

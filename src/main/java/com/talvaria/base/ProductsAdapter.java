/*
 * Fills product list rows with a name, a summary, a level badge and one of four backgrounds chosen
 * by position. Rows come from list_item and are recycled through a ViewHolder stored in the row's
 * tag. Every view a bind touches is set on each call, so a reused row keeps nothing of its
 * previous product.
 */
package com.talvaria.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.P_ProductListItemProto;

import java.util.List;

public class ProductsAdapter extends BaseAdapter {
	private Context mContext = null;
	private LayoutInflater inflater = null;
	/**
	 * The caller's list is kept by reference and read on every bind.
	 */
	private List<P_ProductListItemProto.P_ProductListItem> mDataList;
	private int[] imagesId;

	public ProductsAdapter(Context context, List<P_ProductListItemProto.P_ProductListItem> list) {
		mContext = context;
		mDataList = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	public static class ViewHolder {

		TextView tv_title;

		TextView tv_summmary;

		ImageView type;
		
		RelativeLayout rl_content;

		// 优化点三的functions
		public ViewHolder(View view) {

			tv_title = (TextView) view.findViewById(R.id.tv_title);

			tv_summmary = (TextView) view.findViewById(R.id.tv_summmary);

			type = (ImageView) view.findViewById(R.id.type);
			
			rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// 利用缓存convertView--->优化点一
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Backgrounds cycle every four rows: position 0 gets background_four, 1 gets one, 2 gets
		// two, 3 gets three, and position 4 starts over with four.
		if(position%4 ==1){
			holder.rl_content.setBackgroundResource(R.drawable.background_one);
		}else if(position%4 ==2){
			holder.rl_content.setBackgroundResource(R.drawable.background_two);
		}else if(position%4 ==3){
			holder.rl_content.setBackgroundResource(R.drawable.background_three);
		}else if(position%4 ==0){
			holder.rl_content.setBackgroundResource(R.drawable.background_four);
		}

		// 给convertView赋值
		P_ProductListItemProto.P_ProductListItem p_ProductListItem = mDataList.get(position);
		Log.d("Morgan", p_ProductListItem.getPName() + "55555555");
		holder.tv_title.setText(p_ProductListItem.getPName());
		holder.tv_summmary.setText(p_ProductListItem.getPSummary());
		// Levels 1 and 2 each have a badge; every other level falls through to the clearing branch
		// below.
		if (p_ProductListItem.getPLevel() == 1) {
			holder.type.setBackgroundResource(R.drawable.suggeted_icon);
		} else if (p_ProductListItem.getPLevel() == 2) {
			holder.type.setBackgroundResource(R.drawable.hot);
		} else {
			// a recycled row must not keep another product's icon
			holder.type.setBackgroundResource(0);
		}
		return convertView;
	}
}

/*
 * Builds rows of a market strategy list from product records: rank number, name, rate as a
 * percentage and as a circular progress ring, and the advisor. Each row's order area carries its
 * current position in its tag, and its click listener reads that tag back to look up the product.
 * A product with order status 1 shows a toast; any other status opens ConfirmDialog with the
 * product id and type 1. Rows are recycled through a ViewHolder kept in the row tag.
 */
package com.talvaria.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.talvaria.R;
import com.talvaria.activity.ConfirmDialog;
import com.talvaria.protobuf.P_MarketProductListItemProto;

import java.util.List;

public class MarketStrategyAdapter extends BaseAdapter {
	private Context mContext = null;
	private LayoutInflater inflater = null;
	private List<P_MarketProductListItemProto.P_MarketProductListItem> mDataList;

	public MarketStrategyAdapter(Context context,List<P_MarketProductListItemProto.P_MarketProductListItem> list) {
		mContext = context;
		mDataList=list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount(){
		return mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public static class ViewHolder {

		TextView tv_title;

		TextView tv_num;

		TextView tv_investor;
		
		TextView ratio;
		
		RelativeLayout rl_order;
		
		HoloCircularProgressBar strategyHoloCircularProgressBar;
		
		// 优化点三的functions
		public ViewHolder(View view, int positon ) {

			tv_title = (TextView) view.findViewById(R.id.tv_title);

			tv_num = (TextView) view.findViewById(R.id.tv_num);

			tv_investor = (TextView) view.findViewById(R.id.tv_investor);

			ratio = (TextView) view.findViewById(R.id.ratio);
			
			rl_order = (RelativeLayout) view.findViewById(R.id.rl_order);
			
			// This tag holds only the position at inflation; getView overwrites it on every bind.
			rl_order.setTag(positon);
			
			strategyHoloCircularProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.strategyHoloCircularProgressBar);
		}
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		
	
		final ViewHolder holder ;
		
		// 利用缓存convertView--->优化点一
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.market_strategy_list_item,
					null);

			holder = new ViewHolder(convertView, position);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// a recycled row must point at its current position
		holder.rl_order.setTag(position);
		
		P_MarketProductListItemProto.P_MarketProductListItem p_ProductListItem=mDataList.get(position);
		holder.tv_title.setText(p_ProductListItem.getPName());
		holder.ratio.setText(p_ProductListItem.getPRate()+"%");
		// The rank shown is one-based: position 0 displays 1.
		holder.tv_num.setText((position+1)+"");	
		holder.tv_investor.setText(p_ProductListItem.getUInvestAdvisor());
		
		// The rate is read as a percent: a rate of 35 gives progress 0.35 of the ring.
		holder.strategyHoloCircularProgressBar.setProgress((float)p_ProductListItem.getPRate()/100.0f);
		holder.strategyHoloCircularProgressBar.setMarkerEnabled(false);
		holder.strategyHoloCircularProgressBar.setThumbEnabled(false);
		// Colours and wheel size are set on every bind, so recycled rows look the same as fresh
		// ones.
		holder.strategyHoloCircularProgressBar.setProgressColor(mContext.getResources().getColor(R.color.progress_color));
		holder.strategyHoloCircularProgressBar.setProgressBackgroundColor(mContext.getResources().getColor(R.color.progress_background_color));
		holder.strategyHoloCircularProgressBar.setWheelSize(4);
		// 优化点四 监听onclick
		holder.rl_order.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Integer position=(Integer) v.getTag();

				// mDataList is read again at click time, so the list must still hold this position
				// when the user taps.
				int orderS=mDataList.get(position).getPOrderStatus();
				
				if(orderS ==1){
					Toast.makeText(mContext, "该产品您已经预约", Toast.LENGTH_SHORT).show();
				}else{
					Intent it=new Intent(mContext, ConfirmDialog.class);
					it.putExtra("product_id", mDataList.get(position).getPId());
					it.putExtra("product_type", 1);
					mContext.startActivity(it);
				}
				
			}
		});

		return convertView;
	}
}

/*
 * Binds a list of revenue records to rows of a list widget, one row per record, using the
 * cumulative earnings item layout. getView inflates a row only when no recycled view is passed in.
 * It stores a ViewHolder in the row's tag, so later calls reuse the looked-up TextViews and only
 * rewrite their text. The adapter reads the caller's list directly, so that list's size and order
 * decide the rows.
 */
package com.talvaria.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.protobuf.P_RevenueItemProto;

import java.util.List;

public class CumulativeAdapter extends BaseAdapter {
	private Context mContext = null;
	private LayoutInflater inflater = null;
	/**
	 * Kept by reference, so rows follow whatever the caller's list holds at bind time; a null list
	 * makes getCount throw.
	 */
	private List<P_RevenueItemProto.P_RevenueItem> mDataList;
	private int[] imagesId;

	public CumulativeAdapter(Context c, List<P_RevenueItemProto.P_RevenueItem> mDataList) {
		
		mContext = c;
		this.mDataList = mDataList;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		// The row id is just the position, so ids shift if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.cumulative_earnings_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		P_RevenueItemProto.P_RevenueItem p_RevenueInfo = mDataList.get(position);
		Log.d("Morgan",p_RevenueInfo.getPRevenueOfNow()+"111111111122222222");
		Log.d("Morgan",p_RevenueInfo.getPRevenueOfToday()+"111111111122222222");
		Log.d("Morgan",p_RevenueInfo.getPCapital()+"111111111122222222");
		Log.d("Morgan","1111111111");
		// Each value becomes text by concatenation with an empty string, so it shows in its
		// default string form.
		holder.current.setText(p_RevenueInfo.getPRevenueOfNow()+"");
		holder.today.setText(p_RevenueInfo.getPRevenueOfToday()+"");
		holder.principal.setText(p_RevenueInfo.getPCapital()+"");
			
		return convertView;
	}
	/**
	 * Caches the child views found once at inflation, so binding a recycled row skips
	 * findViewById.
	 */
	private static class ViewHolder {
		private TextView  principal, today, current, product;
	     public ViewHolder(View view) {
	            principal = (TextView) view.findViewById(R.id.principal);
	            today  = (TextView) view.findViewById(R.id.today);
	            current = (TextView) view.findViewById(R.id.current); 
	            product = (TextView) view.findViewById(R.id.product); 
	        }
	    }
	}

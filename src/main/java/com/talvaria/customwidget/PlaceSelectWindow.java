/*
 * Bottom popup with three linked wheels for choosing province, city and district, filled from the
 * data ProvinceDataBuilder loads. show inflates the layout, wires the listeners, fills the wheels
 * and then pops the window at the bottom of the parent. Turning the province wheel rebuilds the
 * city wheel, which in turn rebuilds the district wheel. Turning the city wheel rebuilds the
 * district wheel. Turning the district wheel records the district name and its zip code in the
 * inherited fields.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.customwidget.wheelview.OnWheelChangedListener;
import com.talvaria.customwidget.wheelview.ProvinceDataBuilder;
import com.talvaria.customwidget.wheelview.WheelAdapter;
import com.talvaria.customwidget.wheelview.WheelView;

public class PlaceSelectWindow extends ProvinceDataBuilder implements OnWheelChangedListener {
	private Context context;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView confirmButton;
	private TextView cancelButton;
	
	/**
	 * A new PopupWindow is created on every show call.
	 */
	PopupWindow popupWindow;
	PlaceSelectListener listener;
	
	public PlaceSelectWindow(Context context){
		this.context=context;
	}
	
	public void show(View parent){
		View view = LayoutInflater.from(context).inflate(R.layout.place_select_bottom_bar, null);
		provinceWheel = (WheelView) view.findViewById(R.id.place_province_wheel);
		cityWheel = (WheelView) view.findViewById(R.id.place_city_wheel);
		districtWheel= (WheelView) view.findViewById(R.id.place_district_wheel);
		confirmButton = (TextView) view.findViewById(R.id.place_confirm_btn);
		cancelButton = (TextView) view.findViewById(R.id.event_type_cancel);
		// Both calls dereference the wheels and buttons found just above, so they must come after
		// these lookups.
		bindListeners();
		setupWheelData();
		// The last argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
	
	private void setupWheelData(){
		// Fills mProvinceDatas and the lookup maps that every adapter built below depends on.
		initProvinceDatas(context);
		provinceWheel.setViewAdapter(new WheelAdapter(context, mProvinceDatas));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
		updateDistricts();
	}
	
	private void bindListeners(){
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(new PlaceConfirmClickListener(this));
		cancelButton.setOnClickListener(new PlaceCancelClickListener(this));
	}
	
	public void setPlaceSelectListener(PlaceSelectListener listener){
		this.listener = listener;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel==provinceWheel){
			updateCities();
		}else if(wheel==cityWheel){
			updateDistricts();
		}else if(wheel==districtWheel){
			// Only this branch sets the district name and zip code. After a province or city
			// change they keep their old values until the district wheel itself moves.
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}
	}
	
	private void updateCities() {
		// Example: with the province wheel at item 2, the province is mProvinceDatas[2] and its
		// cities come from mCitisDatasMap. A province with no entry gets a one-row list holding an
		// empty string.
		int pCurrent = provinceWheel.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[]{""};
		}
		cityWheel.setViewAdapter(new WheelAdapter(context, cities));
		// Resetting to the first city means the district list is built for city index 0, not a
		// stale index left from the previous province.
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}
	
	private void updateDistricts() {

		int pCurrent = cityWheel.getCurrentItem();
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// The cities are read from the map again, not from the adapter, so a province without
		// cities yields an empty city name instead of indexing the placeholder.
		mCurrentCityName = cities == null ? "" : cities[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[]{""};
		}
		districtWheel.setViewAdapter(new WheelAdapter(context, areas));
		districtWheel.setCurrentItem(0);
	}
}

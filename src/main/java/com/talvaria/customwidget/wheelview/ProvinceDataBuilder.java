/*
 * Parses the raw province data into an array of provinces and maps of cities per province,
 * districts per city and zip codes per district, then makes the first province, city and district
 * current. Indentation sets each line's level, and each line joins the most recent line one level
 * up. Provinces and each city or district array keep file order. The public fields are read
 * directly by callers and hold data only after initProvinceDatas has run.
 */
package com.talvaria.customwidget.wheelview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talvaria.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区数据：从 res/raw/province_data.txt 读出省、市、区县及邮编。
 * 文件每行一项：行首无缩进为省，一个制表符为市，两个制表符为区县（名称后可跟空格和邮编）。
 */
public class ProvinceDataBuilder extends Fragment {
	/** 所有省 */
	public String[] mProvinceDatas;
	/** key - 省 value - 市 */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** key - 市 values - 区 */
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** key - 区 values - 邮编 */
	public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/** 当前省的名称 */
	public String mCurrentProviceName;
	/** 当前市的名称 */
	public String mCurrentCityName;
	/** 当前区的名称 */
	public String mCurrentDistrictName = "";
	/** 当前区的邮政编码 */
	public String mCurrentZipCode = "";

	/**
	 * 解析省市区数据，并把第一个省、市、区设为当前项
	 */
	public void initProvinceDatas(Context context) {
		Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
		Map<String, List<String>> districts = new HashMap<String, List<String>>();
		String province = null, city = null;
		mZipcodeDatasMap.clear();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources()
					.openRawResource(R.raw.province_data), "UTF-8"));
			// Example: the lines "P", "\tC", "\t\tD 123456" give P with city C, C with district D,
			// and zip 123456 for D; blank lines and lines starting with # after trimming are
			// skipped.
			for (String line; (line = reader.readLine()) != null;) {
				String name = line.trim();
				if (name.length() == 0 || name.startsWith("#")) {
					continue;
				}
				if (!line.startsWith("\t")) {
					province = name;
					cities.put(province, new ArrayList<String>());
				} else if (!line.startsWith("\t\t")) {
					city = name;
					cities.get(province).add(city);
					districts.put(city, new ArrayList<String>());
				} else {
					// Splitting on runs of spaces takes the first word as the name and the second,
					// if there is one, as the zip code; a district with no code gets no zip entry.
					String[] parts = name.split(" +");
					districts.get(city).add(parts[0]);
					if (parts.length > 1) {
						mZipcodeDatasMap.put(parts[0], parts[1]);
					}
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read error is logged, and whatever was parsed before it is still turned into the
			// arrays below.
			Log.e("ProvinceDataBuilder", "cannot read province data", e);
		}
		// Provinces come out in file order because cities is a LinkedHashMap.
		mProvinceDatas = cities.keySet().toArray(new String[cities.size()]);
		mCitisDatasMap.clear();
		for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
			mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
		}
		mDistrictDatasMap.clear();
		for (Map.Entry<String, List<String>> entry : districts.entrySet()) {
			// 没有区县的市不放入，由使用者显示一个空项
			if (entry.getValue().size() > 0) {
				mDistrictDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
			}
		}
		// With no provinces parsed, the current fields keep their earlier values.
		if (mProvinceDatas.length > 0) {
			mCurrentProviceName = mProvinceDatas[0];
			String[] firstCities = mCitisDatasMap.get(mCurrentProviceName);
			if (firstCities != null && firstCities.length > 0) {
				mCurrentCityName = firstCities[0];
				String[] firstDistricts = mDistrictDatasMap.get(mCurrentCityName);
				// An array that is present is never empty, because empty lists were left out
				// above, so index 0 exists.
				if (firstDistricts != null) {
					mCurrentDistrictName = firstDistricts[0];
					// A first district with no zip code leaves mCurrentZipCode null, not the empty
					// string it starts as.
					mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
				}
			}
		}
	}
}

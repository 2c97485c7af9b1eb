/*
 * Keeps the user's chosen industry IDs as a string set under the key selected_set in the private
 * preferences file select_pre, and syncs single choices with the server. saveIndustryID and
 * cancelIndustryID send one ID through a request object and, on a successful callback, add or
 * remove that ID locally and clear the main_list product cache; any other status shows a toast.
 * getIndustryCasheMap and getIndustryIDsForStr read the stored set back as a selection map keyed
 * from 1 or as a comma-joined string. saveIndustryIDs and innerSaveIndustryIDs replace the whole
 * stored set at once.
 */
package com.talvaria.framwork.listcashe;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.talvaria.fragment.DiscoveryPageFragment;
import com.talvaria.framwork.httprequestif.CancelIndustryIDsRequestIF;
import com.talvaria.framwork.httprequestif.WriteIndustryIDsRequestIF;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IndustryCashe {

	private static IndustryCashe IndustryCasheInstance = null;
    /** 数据源size */
	public final int listSize = DiscoveryPageFragment.mImgName.length;
	WriteIndustryIDsRequestIF saveInstance = null;
	CancelIndustryIDsRequestIF cancelIndustryIDsRequestIF = null;

	private IndustryCashe(Context context) {
		// Only the application context is kept, so the singleton does not hold on to the caller's
		// context.
		mContext = context.getApplicationContext();
	}

	protected Context mContext;

	public static IndustryCashe getInstance(Context context) {
		if (IndustryCasheInstance == null) {
			IndustryCasheInstance = new IndustryCashe(context);
		}
		return IndustryCasheInstance;
	}

	public Map<Integer, Boolean> getIndustryCasheMap() {

		SharedPreferences select_pre = mContext.getSharedPreferences(
				"select_pre", Context.MODE_PRIVATE);
		Set<String> set = new HashSet<String>();
		// 从SharedPreferences里面读想要的set
		set = select_pre.getStringSet(
				"selected_set", set);

		// 做一个初始化的 map
		Map<Integer, Boolean> map = new HashMap<Integer, Boolean>(listSize);
		Log.d("getIndustryCasheMap", "listSize:" + listSize);
		// Example: listSize 3 and a stored set {"2","5"} give {1=false, 2=true, 3=false, 5=true};
		// stored IDs outside 1..listSize are still added, and a non-numeric entry makes parseInt
		// throw.
		for (int i = 1; i <= listSize; i++) {
			map.put(i, false);
		}

		for (String str : set) {
			Log.d("getIndustryCasheMap", "str:" + str);
			map.put(Integer.parseInt(str), true);
		}
		return map;
	}

	public String getIndustryIDsForStr() {
		SharedPreferences select_pre = mContext.getSharedPreferences(
				"select_pre", Context.MODE_PRIVATE);
		Set<String> set = new HashSet<String>();
		// 从SharedPreferences里面读想要的set
		set = select_pre.getStringSet(
				"selected_set", set);

		// Example: a stored set {"4","9"} gives "4,9" or "9,4", since HashSet order is not fixed;
		// an empty set gives "0".
		String ids = "";
		for (String str : set) {
			ids += str;
			ids += ',';
		}

		if (!ids.equals("")) {
			ids = ids.substring(0, ids.length() - 1);
		} else {
			ids = "0";
		}
		return ids;
	}

	/**
	 * 保存用户选择的行业ID，等待联网请求，保存到服务器
	 * 
	 * @param id
	 */
	public void saveIndustryID(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		Log.d("saveIndustryID", "id:" + id);
		saveInstance = WriteIndustryIDsRequestIF.getInstance(mContext);
		saveInstance
				.setRequestListener(new WriteIndustryIDsRequestIF.RequestListener() {

					@Override
					public void onFinish(int obj, int p_IndId) {
						// The ID saved locally is the p_IndId the callback reports, not the id
						// argument, and nothing is stored unless the status is SUCCESS.
						if (obj != NetWorkStatus.SUCCESS) {
							Toast.makeText(mContext, "备份到服务器失败", Toast.LENGTH_SHORT).show();
						} else if (obj == NetWorkStatus.SUCCESS) {
							// 若联网请求成功，则保存用户选择到本地
							innerSaveIndustryID(p_IndId + "");
							// 清空主列表缓存
							ProductListCache.getInstance(mContext,
									"main_list")
									.clearSingleCache();

						}
					}
				});
		saveInstance.requestSaveIndustryIDs(id);
	}

	/**
	 * 取消某一行业的选择
	 * 
	 * @param id
	 */
	public void cancelIndustryID(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		Log.d("cancelIndustryID", "id:" + id);
		cancelIndustryIDsRequestIF = CancelIndustryIDsRequestIF
				.getInstance(mContext);
		cancelIndustryIDsRequestIF
				.setRequestListener(new CancelIndustryIDsRequestIF.CancelRequestListener() {

					@Override
					public void onFinish(int obj, int p_IndId) {

						if (obj != NetWorkStatus.SUCCESS) {
							Toast.makeText(mContext, "备份到服务器失败", Toast.LENGTH_SHORT)
									.show();
						} else if (obj == NetWorkStatus.SUCCESS) {
							// 若联网请求成功，则从本地删除该选择
							Log.d("cancelIndustryID", "success id:" + p_IndId);
							// The ID removed locally is the p_IndId the callback reports; on
							// failure the stored set is left unchanged.
							innerCancelIndustryID(p_IndId + "");
							ProductListCache.getInstance(mContext,
									"main_list")
									.clearSingleCache();
						}
					}
				});
		cancelIndustryIDsRequestIF.cancelIndustryIDs(id);
	}

	/**
	 * 将IndustryID保存到本地文件
	 * 
	 * @param list
	 */
	public void innerSaveIndustryIDs(List<String> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Log.d("innerSaveIndustryIDs", "IndustryID:" + list.get(i));
			}
		}
		SharedPreferences select_pre = mContext.getSharedPreferences(
				"select_pre", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = select_pre.edit();

		// A null or empty list removes the key, so later reads fall back to their empty default
		// set.
		if (list != null && list.size() > 0) {
			Set<String> set = new HashSet<String>(list);
			editor.putStringSet("selected_set", set);
		} else {
			editor.remove("selected_set");
		}
		editor.commit();
	}

	/**
	 * 将某一个IndustryID保存到本地文件
	 * 
	 * @param id
	 */
	public void innerSaveIndustryID(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		SharedPreferences select_pre = mContext.getSharedPreferences(
				"select_pre", Context.MODE_PRIVATE);
		Set<String> set = new HashSet<String>();
		// 从SharedPreferences里面读想要的set，复制一份再修改
		set = new HashSet<String>(select_pre.getStringSet(
				"selected_set", set));
		// The copy matters because the set returned by getStringSet must not be modified in place;
		// changes made to it are not reliably saved.
		set.add(id);
		SharedPreferences.Editor editor = select_pre.edit();
		editor.putStringSet("selected_set", set);
		editor.commit();
	}

	/**
	 * 将某一个IndustryID从本地文件中删除
	 * 
	 * @param id
	 */
	public void innerCancelIndustryID(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		SharedPreferences select_pre = mContext.getSharedPreferences(
				"select_pre", Context.MODE_PRIVATE);
		Set<String> set = new HashSet<String>();
		// 从SharedPreferences里面读想要的set，复制一份再修改
		set = new HashSet<String>(select_pre.getStringSet(
				"selected_set", set));
		// Removing an ID that is not stored still writes the unchanged set back.
		set.remove(id);
		SharedPreferences.Editor editor = select_pre.edit();
		editor.putStringSet("selected_set", set);
		editor.commit();

	}

	/***
	 * 用户编辑完毕后，将选择结果保存到本地
	 */
	public void saveIndustryIDs(Map<Integer, Boolean> map) {
		if (map != null) {
			String str = "";
			List<String> list = new ArrayList<String>();
			for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
				// Only keys mapped to true are kept, and the resulting list replaces the stored
				// set, so IDs left out of the map count as unselected.
				if (entry.getValue()) {
					str += entry.getKey().toString();
					str += ",";
					list.add(entry.getKey().toString());
				}
			}
			// 保存用户选择到本地
			innerSaveIndustryIDs(list);
			if (!str.equals("")) {
				str = str.subSequence(0, str.length() - 1).toString();
			}
		}
	}
}

package com.melnetec.plugin.certification.net;

import com.melnetec.plugin.certification.model.BaseModel;

import org.json.JSONObject;

/**
 * 请求回调：成功时 onModel 收到 JsonUtil 解析出的对象，失败时 onFailure 收到 respCode 和 respMsg。
 */
public abstract class ModelCallback {

	public abstract <T> void onModel(T t);

	public abstract void onFailure(BaseModel baseModel);

	public void onJson(JSONObject json) {
	}
}

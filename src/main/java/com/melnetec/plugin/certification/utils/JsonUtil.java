/*
 * Reads JSON by reflection: it creates the model through its no-argument constructor and copies
 * matching keys into its public, non-static String fields.
 */
package com.melnetec.plugin.certification.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把 JSON 对象的键按同名的公有 String 字段填入模型（含 BaseModel 的 respCode、respMsg、status）。
 */
public class JsonUtil {

	public static <T> T fromJson(String json, Class<T> classType) throws JSONException {
		JSONObject obj = new JSONObject(json);
		T model;
		try {
			model = classType.newInstance();
			for (Field field : classType.getFields()) {
				if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
						&& obj.has(field.getName()) && !obj.isNull(field.getName())) {
					// optString turns other JSON types into text, so {"amount":100} sets amount to
					// "100". Keys that are missing or JSON null leave the field unchanged.
					field.set(model, obj.optString(field.getName()));
				}
			}
		} catch (InstantiationException e) {
			throw new JSONException(e.toString());
		} catch (IllegalAccessException e) {
			throw new JSONException(e.toString());
		}
		return model;
	}
}

/*
 * Looks up resource ids by name and type through Resources.getIdentifier, in the package of the
 * given context.
 */
package com.melnetec.plugin.certification.utils;

import android.content.Context;

/**
 * 插件不使用 R，资源一律按名称在宿主应用的包中查找。找不到时返回 0。
 */
public class ResourceHelper {

	private static int getId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getViewId(Context context, String name) {
		return getId(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getAnimId(Context context, String name) {
		return getId(context, name, "anim");
	}

	public static int getStyleId(Context context, String name) {
		return getId(context, name, "style");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static String getString(Context context, String name) {
		// A name that is not found gives id 0, and getString(0) throws Resources.NotFoundException
		// instead of returning null.
		return context.getString(getStringId(context, name));
	}
}

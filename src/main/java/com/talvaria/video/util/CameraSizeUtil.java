/*
 * Lists the sizes a camera can record at, as a copy the caller may sort.
 */
package com.talvaria.video.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头支持的录像尺寸
 */
public class CameraSizeUtil {

	/**
	 * 录像尺寸；摄像头不单独给出时用预览尺寸。返回新列表，可以排序。
	 */
	public static List<Camera.Size> getSupportedVideoSizes(Camera camera) {
		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> sizes = params.getSupportedVideoSizes();
		// A null list means the camera has no separate video sizes, so the preview sizes apply.
		if (sizes == null)
			sizes = params.getSupportedPreviewSizes();
		return sizes == null ? null : new ArrayList<Camera.Size>(sizes);
	}
}

/*
 * Orders camera sizes by width, then by height: 800x600 sorts before 1280x720, and 640x480 before
 * 640x720.
 */
package com.talvaria.video.util;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 尺寸从小到大：先比宽，再比高
 */
public class SizeComparator implements Comparator<Camera.Size> {

	@Override
	public int compare(Camera.Size a, Camera.Size b) {
		if (a.width != b.width)
			return a.width < b.width ? -1 : 1;
		return a.height < b.height ? -1 : (a.height == b.height ? 0 : 1);
	}
}

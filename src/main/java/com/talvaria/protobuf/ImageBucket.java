package com.talvaria.protobuf;

import java.util.List;

/**
 * 图片集合类
 */
public class ImageBucket {
	/**
	 * 图片文件夹中图片数量
	 */
	public int count = 0;
	/**
	 * 图片文件夹名称
	 */
	public String bucketName;
	/**
	 * 文件夹中的图片
	 */
	public List imageList;
	/**
	 * 文件夹是否被选中，默认否
	 */
	public boolean selected = false;
}

/*
 * Serializable record of an image's id, two paths and selection flag.
 */
package com.talvaria.protobuf;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId;
	public String thumbnailPath;
	public String sourcePath;
	public boolean isSelected = false;
}

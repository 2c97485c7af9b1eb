package com.talvaria.base;

import android.content.Context;

import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;

import java.util.List;

/**
 * The comment rows of CommentAdapter, with avatars loaded through an ImageLoader.
 */
public class CommentListAdapter extends CommentAdapter {
	public CommentListAdapter(Context context, List<P_CommentListItem> list, ImageLoader imageLoader) {
		super(context, list, imageLoader);
	}
}

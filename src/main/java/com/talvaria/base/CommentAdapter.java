/*
 * Feeds a list view with comment rows, each showing the author's name and avatar, the comment text
 * and a formatted time from a P_CommentListItem. Row views are reused, with their child views
 * cached in a ViewHolder kept as the view's tag. Avatars go through the shared ImageFetcher, sized
 * to the thumbnail dimensions before each load. CommentListAdapter builds on this class and passes
 * an ImageLoader as the fetcher.
 */
package com.talvaria.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.Utility;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    private ImageFetcher mImageFetcher;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so this adapter and the caller share the same list object.
     */
    List<P_CommentListItem> mDataList;
    public CommentAdapter(Context context, List<P_CommentListItem> list, ImageFetcher mImageFetcher) {
        mContext = context;
        mDataList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageFetcher = mImageFetcher;
    }

    @Override
    public int getCount() {
        // Logs the size under the tag mDataList every time the list view asks for the count.
        Log.d("mDataList", "mDataList.size():" + mDataList.size());
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; no field of the comment is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated and its views looked up only when the list view has none to
            // recycle.
            convertView = inflater.inflate(R.layout.item_comment, null);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        P_CommentListItem item = mDataList.get(position);
        User_Info user_Info = item.getUserInfo();
        // Name is set only when present; a recycled row keeps the previous item's name when the
        // new item lacks one. The avatar is cleared when the new item has none.
        if (user_Info != null) {
            if (user_Info.getUserName() != null) {
                holder.name.setText(user_Info.getUserName());
            }
            if (!user_Info.getUserHeadIconUrl().equals("")) {
                // The fetcher is shared with other rows, so the thumbnail size is set again right
                // before each load.
                mImageFetcher.setImageSize(mContext.getResources().getDimensionPixelSize(R.dimen.thumbnail_comment_image_width_size),
                        mContext.getResources().getDimensionPixelSize(R.dimen.thumbnail_comment_image_height_size));
                mImageFetcher.loadImage(user_Info.getUserHeadIconUrl(), holder.iv_head_view, true);
            } else {
                holder.iv_head_view.setImageDrawable(null);
            }
        }
        // Like the name, the comment text is written only when present, so a recycled row can keep
        // the previous item's text.
        if (item.getPCommentDetail() != null) {
            holder.comment.setText(item.getPCommentDetail());
        }

        // The time is written on every bind, so a recycled row never keeps an old time; the value
        // is turned into a string by concatenation before Utility.getComentStandardDate formats
        // it.
        holder.time.setText(Utility.getComentStandardDate(item.getPCommentTime() + ""));
        return convertView;
    }

    /**
     * Caches the row's views, found by id in R.layout.item_comment, so reused rows need no new
     * lookups.
     */
    public class ViewHolder {
        TextView name;
        TextView time;
        TextView comment;
        ImageView iv_head_view;
        TextView praise_num;
        TextView praise;

        public ViewHolder(View view, int position) {
            name = (TextView) view.findViewById(R.id.tv_daily_return);
            time = (TextView) view.findViewById(R.id.tv_money_count);
            comment = (TextView) view.findViewById(R.id.layout_total_income);
            praise = (TextView) view.findViewById(R.id.tv_total_income);
            praise_num = (TextView) view.findViewById(R.id.number);
            iv_head_view = (ImageView) view.findViewById(R.id.layout_daily_return);
        }
    }
}

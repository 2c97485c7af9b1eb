package com.talvaria.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.Utility;

import java.util.List;

/**
 * Comment tab of the product detail. It shows DetailActivity.commentAdapter, so the rows are owned
 * and filled by DetailActivity.
 */
public class CommentFragment extends Fragment {
    private View view;
    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_comment, null);
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_invest_records_listview_footer, null);
        lv = (ListView) view.findViewById(R.id.comment_lv);
        lv.setAdapter(DetailActivity.commentAdapter);
        lv.setFocusable(false);
        return view;
    }

}

/*
 * Shows the comment list on a product detail screen. The rows come from the static commentAdapter
 * held by DetailActivity, so this fragment only inflates the layout and attaches that shared
 * adapter.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;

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
        // Keeps the comment list from taking focus.
        lv.setFocusable(false);
        return view;
    }

}

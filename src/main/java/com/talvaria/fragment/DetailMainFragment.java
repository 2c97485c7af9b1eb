/*
 * Shows the main section of a product detail page as four tappable rows. Tapping any row opens
 * ProductIntrActivity with a "fragment_type" extra that tells it which section to show.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvaria.R;
import com.talvaria.activity.ProductIntrActivity;
import com.talvaria.util.InnerListView;

public class DetailMainFragment extends Fragment implements OnClickListener {
    private View view;
    private LinearLayout mProductIntrBtn;
    private LinearLayout mPropertyBtn;
    private RelativeLayout mSuggestBtn;
    private LinearLayout mMoreBtn;
    private InnerListView lv;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.details_main_fragment, container, false);
        initView();
        setListener();
        return view;
    }

    /**
     * Each found view is cast to a specific layout class, so the layout must use those classes or
     * the cast throws. This method must run before setListener.
     */
    private void initView() {
        mProductIntrBtn = (LinearLayout) view.findViewById(R.id.item);
        mPropertyBtn = (LinearLayout) view.findViewById(R.id.property);
        mSuggestBtn = (RelativeLayout) view.findViewById(R.id.suggest);
        mMoreBtn = (LinearLayout) view.findViewById(R.id.more);
    }

    private void setListener() {
        mProductIntrBtn.setOnClickListener(this);
        mPropertyBtn.setOnClickListener(this);
        mSuggestBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
    }

    /**
     * Maps the tapped row to a section number: property gives 1, suggest gives 2 and more gives 3.
     * The item row, or any other id, keeps the default of 0.
     */
    @Override
    public void onClick(View v) {
        int fragmentType = 0;
        switch (v.getId()) {
            case R.id.property:
                fragmentType = 1;
                break;
            case R.id.suggest:
                fragmentType = 2;
                break;
            case R.id.more:
                fragmentType = 3;
                break;
            default:
                break;
        }

        Intent intent = new Intent(getActivity(), ProductIntrActivity.class);
        intent.putExtra("fragment_type",
                fragmentType);
        startActivity(intent);
    }

}

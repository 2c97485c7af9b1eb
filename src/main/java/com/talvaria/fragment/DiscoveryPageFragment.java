/*
 * Shows a discovery screen with a grid of eight strategy categories, four risk-type labels and a
 * questionnaire entry, and turns each tap into an activity launch. Grid taps check the network and
 * the user's verification status from JSONParser, then open MarketStrategyActivity with a 1-based
 * category type and its name. Label taps share one onClick handler that opens
 * CommenProductListActivity with the label text and a status type from 1 to 4. The questionnaire
 * entry opens either the stored result or a new questionnaire, depending on the saved question
 * status. The static arrays mImgIds and mImgName are parallel: both are indexed by grid position
 * and must stay the same length and order.
 */
package com.talvaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.CommenProductListActivity;
import com.talvaria.activity.DetailConfirmDialog;
import com.talvaria.activity.MarketStrategyActivity;
import com.talvaria.activity.QuestionActivity;
import com.talvaria.activity.QuestionResultActivity;
import com.talvaria.base.ImagePagerAdapter;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.Utility;

public class DiscoveryPageFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DiscoveryPageFragment";
    private TextView mPrudentTv,mRadicalTv,mAggressiveTv,mConservativeTv,tv_question;
    private ViewPager mPager;
    private ImagePagerAdapter mPagerAdapter;
    private GridView mGridView;
    private GridViewAdapter mGridAdapter;
    private View view;
    // 策略类型图标
    public static final int[] mImgIds = { R.drawable.sel_violet,
            R.drawable.sel_red, R.drawable.sel_fund, R.drawable.sel_time,
            R.drawable.sel_found, R.drawable.sel_bond, R.drawable.sel_futures,
            R.drawable.sel_reunite_with, };
    // 策略类型名称
    public static final String[] mImgName = { "股票策略", "相对价值", "宏观策略", "事件驱动",
            "组合基金", "债券策略", "管理期货", "复合策略" };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes in activity_discovery are not
        // applied against a container; the view is returned as the fragment's content.
        view = inflater.inflate(R.layout.activity_discovery, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mPagerAdapter = new ImagePagerAdapter(getActivity());

        mGridView = (GridView) view.findViewById(R.id.gridview);

        // The adapter reads only the static arrays, so the grid always has eight cells and needs
        // no loading step.
        mGridAdapter = new GridViewAdapter();
        mGridView.setAdapter(mGridAdapter);

        mRadicalTv = (TextView) view.findViewById(R.id.tv_type_radical);
        mAggressiveTv = (TextView) view.findViewById(R.id.tv_type_aggressive);
        mPrudentTv = (TextView) view.findViewById(R.id.tv_type_prudent);
        mConservativeTv = (TextView) view.findViewById(R.id.tv_type_conservative);
        tv_question = (TextView) view.findViewById(R.id.tv_question);

        mRadicalTv.setOnClickListener(this);
        mAggressiveTv.setOnClickListener(this);
        mPrudentTv.setOnClickListener(this);
        mConservativeTv.setOnClickListener(this);
        tv_question.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A true question status means the questionnaire was already answered, so the
                // result screen opens with randomNum from the "user_info" preferences, or 1 when
                // none was saved.
                if (JSONParser.getInstance().getQuestionStatus(getActivity())) {
                    Intent intent = new Intent(getActivity(),QuestionResultActivity.class);
                    intent.putExtra("randomNum", getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                            .getInt("randomNum", 1));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(),QuestionActivity.class);
                    startActivity(intent);
                }

            }
        });


        mGridAdapter.notifyDataSetChanged();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.d(TAG, "onItemClick");

                // Without a connection only a toast is shown and nothing is launched.
                if (Utility.isNetworkConnected(getActivity())){
                    JSONParser factory = JSONParser.getInstance();
                    User_InfoProto.User_Info user_Info = factory.getUserInfo(getActivity().getApplicationContext());

                    // Either status at zero sends the user to the confirmation dialog; the
                    // strategy screen opens only when both are nonzero.
                    if (user_Info.getUserRealNameStatus() ==0 || user_Info.getUserInvestorStatus()==0){
                        Intent intent = new Intent(getActivity(),DetailConfirmDialog.class);
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(getActivity(), MarketStrategyActivity.class);

                        // The type is 1-based, so tapping the first cell (position 0) sends type 1
                        // with mImgName[0], and the last cell (position 7) sends type 8.
                        intent.putExtra("type", position + 1);
                        intent.putExtra("EXTRA_MARKET_PRODUCT_TYPE_STR", mImgName[position]);
                        startActivity(intent);
                    }

                }else{
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    /**
     * Serves the drawable ids in mImgIds as items and uses the position itself as the item id.
     */
    public class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImgIds.length;
        }

        @Override
        public Object getItem(int position) {
            return mImgIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.d("DiscoveryActivity", "getView position:" + position);
            ViewHolder holder = null;
            // Only a fresh row is inflated and given a ViewHolder in its tag; a recycled row
            // reuses its holder, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout.item_discovery_gridview, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both the icon and the label are set on every call, because a recycled view may still
            // show another position's content.
            setDrawable(holder.imagebtn, position);
            holder.imagebtn.setText(mImgName[position]);

            return convertView;
        }

        /**
         * Puts the category icon above the button text. The bounds must be set first because
         * setCompoundDrawables draws with whatever bounds the drawable already has; the minimum
         * width and height are used as its size.
         */
        private void setDrawable(View view, int position) {
            Drawable image = getResources().getDrawable(mImgIds[position]);
            image.setBounds(0, 0, image.getMinimumWidth(),
                    image.getMinimumHeight());
            ((TextView) view).setCompoundDrawables(null, image, null, null);
        }

        public class ViewHolder {
            TextView imagebtn;

            public ViewHolder(View view) {
                imagebtn = (TextView) view.findViewById(R.id.imagebtn);

            }
        }
    }




    /**
     * Only the four risk labels register this listener, so the cast to TextView holds and each id
     * maps to one status type: radical 1, aggressive 2, prudent 3, conservative 4. The label's own
     * text is sent as the product type title.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), CommenProductListActivity.class);
        String title = ((TextView)v).getText().toString();
        switch (v.getId()){
            case R.id.tv_type_radical:
                intent.putExtra("financing_products_type", title);
                intent.putExtra("status_type", 1);
                break;
            case R.id.tv_type_aggressive:
                intent.putExtra("financing_products_type", title);
                intent.putExtra("status_type", 2);
                break;
            case R.id.tv_type_prudent:
                intent.putExtra("financing_products_type", title);
                intent.putExtra("status_type", 3);
                break;
            case R.id.tv_type_conservative:
                intent.putExtra("financing_products_type", title);
                intent.putExtra("status_type", 4);
                break;
        }
        // Added after the switch, so every label launch carries the same list type.
        intent.putExtra("list_type", "commen_list");

        startActivity(intent);
    }
}

/*
 * Shows the main product list with pull-to-refresh and load-more, backed by the static uiList and
 * the "main_list" ProductListCache. On creation it starts the loading animation and calls
 * onRefresh. The cache callback then clears uiList on a refresh that has new data, appends the
 * items, hides the loading view, and shows the empty view when nothing is loaded. A tap checks the
 * network and the user's verification, then opens DetailActivity and stores the product id in
 * TalvaRia. When the detail update flag is set, onResume swaps the tapped row for the cached copy.
 * Because uiList is static, every instance shares it until onDestroy clears it.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;
import com.talvaria.activity.DetailConfirmDialog;
import com.talvaria.base.ProductsAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment implements XListView.IXListViewListener {


    private View view;
    private int mPosition;
    private ImageView iv_loading;
    /**
     * Starts at 1 and becomes 0 after the first response with new data; it is passed to every
     * cache request.
     */
    private int mFirstFlag;
    /**
     * Static, so it outlives the view and is shared by every instance of this fragment.
     */
    public static List<P_ProductListItemProto.P_ProductListItem> uiList = new ArrayList<>();
    private AnimationDrawable animDrawable;
    private XListView lv;
    LinearLayout loading_layout, empty_layout;
    private int pid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_list, null);

        mFirstFlag = 1;
        // The flag is cleared on creation so that onResume does not replace a row before any item
        // has been opened.
        TalvaRia.getInstance().setDetailUpdateFlag(false);
        lv = (XListView) view.findViewById(R.id.lv);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // The iv_loading background must be an AnimationDrawable, or this cast fails.
        animDrawable = (AnimationDrawable) iv_loading.getBackground();
        animDrawable.start();
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);

        // The adapter holds the same list object, so later clear and add calls on uiList appear
        // after notifyDataSetChanged.
        productsAdapter = new ProductsAdapter(getActivity(), uiList);
        Log.d("Harper", uiList.size() + "55555555");
        lv.setAdapter(productsAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String pname;

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list index is one less than the clicked position; for example, position 3
                // reads uiList entry 2. The same offset is used for the detail extras below.
                mPosition = position - 1;
                Log.d("ProductListActivity", "onItemClick mPosition:" + mPosition);

                if (Utility.isNetworkConnected(getActivity())) {
                    JSONParser factory = JSONParser.getInstance();
                    User_InfoProto.User_Info user_Info = factory.getUserInfo(getActivity());

                    if (user_Info.getUserRealNameStatus() == 0 || user_Info.getUserInvestorStatus() == 0) {
                        Intent intent = new Intent(getActivity(), DetailConfirmDialog.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        pid = uiList.get(position - 1).getPId();
                        pname = uiList.get(position - 1).getPName();
                        Log.d("DetailActivity", "p_ID:22222" + pname);
                        intent.putExtra("p_name", pname);
                        intent.putExtra("product_id", pid);
                        intent.putExtra("p_type", uiList.get(position - 1).getPType());
                        intent.putExtra("p_OrderStatus", uiList.get(position - 1).getPOrderStatus());
                        intent.putExtra("thumbsUpStatus", uiList.get(position - 1).getPMythumbsUpStatus());
                        // FundManagerIntrFragment later reads this product id from TalvaRia.
                        TalvaRia.getInstance().setCurrentPID(pid);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        onRefresh();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before use so the refresh happens once; the row at mPosition is
        // replaced by the cached item for pid, both saved by the last tap that opened details.
        if (TalvaRia.getInstance().getDetailUpdateFlag()) {
            TalvaRia.getInstance().setDetailUpdateFlag(false);
            uiList.set(mPosition, ProductListCache.getOneDataFromCashe(pid));
            productsAdapter.notifyDataSetChanged();
        }


    }

    ProductListCache productListCache = null;

    private ProductsAdapter productsAdapter = null;

    private void getListData(final int flag) {
        // The cache is fetched and its listener replaced on every load, so the newest listener
        // sees the flag of the latest request.
        productListCache = ProductListCache.getInstance(getActivity(), "main_list");
        productListCache
                .setRequestNetListener(new ProductListCache.ProductRequestNetListener() {

                    @Override
                    public void onFinish(int obj, int flag,
                                         List<P_ProductListItemProto.P_ProductListItem> tempList) {
                        Log.d("getListData", "obj:" + obj);

                        if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
                            mFirstFlag = 0;
                            // Only a refresh clears the list before appending, so a refresh
                            // replaces the rows and a load-more adds to them.
                            if (flag == ProductListCache.REFRESH_SCROLLER) {
                                uiList.clear();
                            }
                            updateUI(tempList, productsAdapter);
                            // Stops the header and footer spinners; the other branches reach
                            // onLoad through updateUI's empty path.
                            onLoad();

                        } else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                            // With no new data the list is kept, and the empty view appears only
                            // if uiList is already empty; a failure also shows the network error
                            // toast.
                            updateUI(null, productsAdapter);
                        } else {
                            updateUI(null, productsAdapter);
                            Toast.makeText(getActivity(), getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        productListCache.getProjectListFromCache(
                getActivity(), "0",
                flag, 0, mFirstFlag);
    }


    @Override
    public void onRefresh() {
        Log.d("Harper", uiList.size() + "55555555");
        getListData(ProductListCache.REFRESH_SCROLLER);
    }

    @Override
    public void onLoadMore() {
        getListData(ProductListCache.LOAD_MORE_SCROLLER);
    }

    private void onLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime("刚刚");
    }


    private void updateUI(List<P_ProductListItemProto.P_ProductListItem> tempList,
                          ProductsAdapter adapter) {
        loading_layout.setVisibility(View.GONE);
        animDrawable.stop();

        // A null or empty batch stops the spinners. The empty view is shown only when no earlier
        // rows exist, so a load-more that returns nothing leaves the current list visible.
        if (tempList == null || tempList.size() == 0) {
            onLoad();
            if (uiList.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
            }

        } else {
            empty_layout.setVisibility(View.GONE);

            // Adds the batch in order at the end of uiList, after any rows already loaded.
            for (int i = 0; i <= tempList.size() - 1; i++) {
                uiList.add(tempList.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared list lets the next instance start empty, and the cache's HTTP
        // instance is released if a load was ever started.
        uiList.clear();
        if (productListCache != null) {
            productListCache.destroyHttpInstance();
        }
    }
}

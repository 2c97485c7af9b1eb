/*
 * Shows a pull-to-refresh, load-more list of products from FocousedProductListCache and opens a
 * product detail screen when a row is tapped. onResume sets mFirstFlag to 1 and starts a refresh.
 * Each refresh or load-more registers a new listener on the cache singleton, then asks the cache
 * for data with the scroll flag and mFirstFlag. The listener appends the results to the static
 * uiList, stops the loading animation and ends the list's refresh and load-more indicators. The
 * adapter reads uiList directly, and onPause empties it, so every return to the screen rebuilds
 * the list from a fresh refresh.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.DetailActivity;
import com.talvaria.activity.DetailConfirmDialog;
import com.talvaria.base.ProductsAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListView.IXListViewListener;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CommenProductListFragment extends Fragment implements IXListViewListener {
    LinearLayout loading_layout;
    private AnimationDrawable animDrawable;
    private ImageView iv_loading;
    LinearLayout empty_layout;
    FocousedProductListCache focousedProductListCache = null;
    ProductListCache productListCache = null;
    /**
     * Index into uiList for the tapped row, worked out from the ListView position by removing the
     * two header rows.
     */
    private int mPosition;
    private XListView lv;
    private ProductsAdapter productsAdapter = null;
    private int pid;
    /**
     * Set to 1 by onResume and passed to the cache on every request; only a response carrying new
     * data sets it back to 0.
     */
    private int mFirstFlag;

    /**
     * Static, so every instance of this fragment shares one list. The adapter is built on this
     * same object, which is why changing it and calling notifyDataSetChanged updates the screen.
     */
    public static List<P_ProductListItem> uiList = new ArrayList<P_ProductListItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_list, null);
        lv = (XListView) view.findViewById(R.id.lv);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // The ImageView's background must be an AnimationDrawable or this cast throws. The
        // animation runs until the first updateUI call stops it.
        animDrawable = (AnimationDrawable) iv_loading.getBackground();
        animDrawable.start();
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        productsAdapter = new ProductsAdapter(getActivity(), uiList);
        // A blank header 10dp tall sets the first product apart from the top. It is added before
        // setAdapter because older ListView versions require headers to be added first.
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
        lv.addHeaderView(headerView);
        lv.setAdapter(productsAdapter);
        lv.setOnItemClickListener(new OnItemClickListener() {
            private String pname;

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.d("CommenProductListFragment", "onItemClick position:" + position);
                if (Utility.isNetworkConnected(getActivity())) {
                    JSONParser factory = JSONParser.getInstance();
                    User_Info user_Info = factory.getUserInfo(getActivity());
                    // If either the real-name status or the investor status is 0, a confirmation
                    // screen opens instead of the detail screen.
                    if (user_Info.getUserRealNameStatus() == 0 ||
                            user_Info.getUserInvestorStatus() == 0) {
                        Intent intent = new Intent(getActivity(), DetailConfirmDialog.class);
                        startActivity(intent);
                    } else {
                        // the list has the pull-refresh header plus the spacer header
                        mPosition = position - 2;
                        // Tapping a header row gives a negative index, and a tap after onPause has
                        // emptied the list gives an index past the end; both are ignored. Example:
                        // the first product arrives as position 2, which gives index 0.
                        if (mPosition < 0 || mPosition >= uiList.size()) {
                            return;
                        }
                        pid = uiList.get(mPosition).getPId();
                        pname = uiList.get(mPosition).getPName();
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("product_id", pid);
                        intent.putExtra("p_name", pname);
                        intent.putExtra("p_type", uiList.get(mPosition).getPType());
                        intent.putExtra("p_OrderStatus", uiList.get(mPosition).getPOrderStatus());
                        intent.putExtra("thumbsUpStatus", uiList.get(mPosition).getPMythumbsUpStatus());
                        // Records the opened product id on the application-wide TalvaRia instance.
                        TalvaRia.getInstance().setCurrentPID(pid);
                        startActivity(intent);
                    }
                } else {
                    // Offline taps only show a toast; no request is made.
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirstFlag = 1;
        onRefresh();
    }

    /**
     * The cache is a singleton and each call replaces its listener, so only the most recent
     * request's listener receives results.
     */
    private void getListData(final int flag) {
        focousedProductListCache = FocousedProductListCache.getInstance(getActivity());
        focousedProductListCache.setRequestNetListener(
                new FocousedProductListCache.FocousProductRequestNetListener() {
                    @Override
                    public void onFinish(int obj, int flag, List<P_ProductListItem> list) {
                        if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
                            Log.d("CommenProductListFragment", "SUCCESS_HAVE_NOT_NEW_DATA");
                            if (list != null) {
                                Log.d("CommenProductListFragment", "list.size():" + list.size());
                            }
                            // The first-load flag is cleared only once new data actually arrives;
                            // a "no new data" or error result leaves it at 1.
                            mFirstFlag = 0;
                            // A refresh clears the existing rows before appending, while a
                            // load-more appends to them. Example: a refresh returning 10 items
                            // leaves exactly 10 rows.
                            if (flag == FocousedProductListCache.REFRESH_SCROLLER) {
                                uiList.clear();
                            }
                            updateUI(list, productsAdapter);
                            onLoad();
                        } else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                            Log.d("CommenProductListFragment", "SUCCESS_HAVE_NOT_NEW_DATA");
                            // A "no new data" result still passes through updateUI, which hides
                            // the loader, stops the indicators and shows the empty view if there
                            // are no rows.
                            updateUI(null, productsAdapter);
                        } else {
                            Log.d("CommenProductListFragment", "other");
                            updateUI(null, productsAdapter);
                        }
                    }
                });
        focousedProductListCache.getProjectListFromCache(getActivity(), flag, mFirstFlag);
    }

    @Override
    public void onRefresh() {
        getListData(ProductListCache.REFRESH_SCROLLER);
    }

    @Override
    public void onLoadMore() {
        getListData(ProductListCache.LOAD_MORE_SCROLLER);
    }

    /**
     * Ends both pull indicators, since the caller cannot tell which gesture started the request,
     * and stamps the refresh-time label.
     */
    private void onLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime("刚刚");
    }

    /**
     * With a null or empty list, updateUI only ends the loading state and shows the empty view
     * when uiList has no rows. Otherwise it hides the empty view, appends every item in order and
     * notifies the adapter.
     */
    private void updateUI(List<P_ProductListItem> tempList, ProductsAdapter adapter) {
        loading_layout.setVisibility(View.GONE);
        animDrawable.stop();
        if (tempList == null || tempList.size() == 0) {
            onLoad();
            if (uiList.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
            }
            return;
        }
        empty_layout.setVisibility(View.GONE);
        for (int i = 0; i <= tempList.size() - 1; i++) {
            uiList.add(tempList.get(i));
        }
        Log.d("updateUI", "tempList.size():" + tempList.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * The position must be a valid uiList index, with no header offset applied; the empty view
     * appears once the last row is removed.
     */
    private void updateUIAfterCancel(int position,
                                     ProductsAdapter adapter) {
        uiList.remove(position);
        adapter.notifyDataSetChanged();
        if (uiList.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the shared list and notifying the adapter keeps stale rows from showing until
        // the refresh that onResume starts returns.
        uiList.clear();
        productsAdapter.notifyDataSetChanged();
    }
}

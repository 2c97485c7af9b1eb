/*
 * Pull-to-refresh product list with two modes chosen by the list_type extra: "commen_list" pages
 * through ProductListCache keyed by status_type, and any other value pages through
 * FocousedProductListCache. onRefresh and onLoadMore both call getListData, which installs a
 * completion listener on the chosen cache singleton and then requests data. That listener feeds
 * updateUI, which appends to the static uiList shown by ProductsAdapter. Tapping a row opens
 * DetailActivity for a verified user and remembers the row, so onResume can drop it from the
 * followed list after an unfollow.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ProductsAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CommenProductListActivity extends ActionBarBase implements XListView.IXListViewListener {

    private XListView lv;


    private String mProductTypeStr;
    private String mListType;
    /**
     * Static, so every instance of this activity and its adapter share one list; onDestroy clears
     * it so a later instance does not inherit old rows.
     */
    public static List<P_ProductListItemProto.P_ProductListItem> uiList = new ArrayList<P_ProductListItemProto.P_ProductListItem>();
    private int pid; // 项目ID
    /**
     * Index into uiList of the last row opened, which onResume removes when the unfollow flag is
     * set.
     */
    private int mPosition;
    private ProductsAdapter productsAdapter = null;
    private AnimationDrawable loadingAnim;
    LinearLayout empty_layout;
    LinearLayout loading_layout;
    private ImageView mLoadingIv;
    FocousedProductListCache focousedProductListCache = null;
    private int statusType;
    ProductListCache productListCache = null;
    /**
     * Starts at 1 in onCreate and drops to 0 once any page of new data arrives; it is passed to
     * the cache with every request.
     */
    private int mFirstFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so mProductTypeStr already holds the title
        // whenever getActionBarTitle is called.
        mListType = getIntent().getStringExtra("list_type");
        statusType = getIntent().getIntExtra("status_type", 0);
        mProductTypeStr = getIntent().getStringExtra("financing_products_type");
        super.onCreate(savedInstanceState);

        // Clears the shared unfollow flag so a value left over from an earlier screen cannot
        // trigger a removal in onResume.
        TalvaRia.getInstance().setValue(false);
        mFirstFlag = 1;
        lv = (XListView) findViewById(R.id.lv);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);

        // 加载中
        loading_layout = (LinearLayout) findViewById(R.id.loading_layout);

        // 启动开启动画
        mLoadingIv = (ImageView) findViewById(R.id.iv_loading);
        // The cast requires iv_loading to have an AnimationDrawable background in the layout; any
        // other background throws here.
        loadingAnim = (AnimationDrawable) mLoadingIv.getBackground();
        loadingAnim.start();

        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);

        // The adapter is built over uiList itself, so rows change by editing uiList and then
        // calling notifyDataSetChanged.
        productsAdapter = new ProductsAdapter(this, uiList);
        lv.setAdapter(productsAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utility.isNetworkConnected(CommenProductListActivity.this)) {
                    JSONParser factory = JSONParser.getInstance();
                    User_InfoProto.User_Info user_Info = factory.getUserInfo(getApplicationContext());
                    // A status of 0 for either real-name or investor verification sends the user
                    // to DetailConfirmDialog instead of the product details.
                    if (user_Info.getUserRealNameStatus() == 0 || user_Info.getUserInvestorStatus() == 0) {
                        // 未完成用户认证
                        Intent intent = new Intent(CommenProductListActivity.this, DetailConfirmDialog.class);
                        startActivity(intent);
                    } else {
                        // 点击查看详情记录ID
                        pid = uiList.get(position - 1).getPId();
                        // 记录第几个列表项
                        mPosition = position - 1;

                        Intent intent = new Intent(CommenProductListActivity.this, DetailActivity.class);
                        intent.putExtra("product_id", pid);
                        intent.putExtra("p_name", uiList.get(position - 1).getPName());
                        // The product id goes onto the TalvaRia singleton as well as into the
                        // intent extras.
                        TalvaRia.getInstance().setCurrentPID(pid);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(
                            CommenProductListActivity.this,
                            CommenProductListActivity.this.getResources().getString(
                                    R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The first load uses the refresh path; uiList is cleared only if new data actually
        // arrives.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CommenProductListActivity", "onResume1");
        // A true flag means the row at mPosition was unfollowed; only the followed list drops it.
        // The flag is reset first so the removal happens only once per set.
        if (TalvaRia.getInstance().getValue()) {
            TalvaRia.getInstance().setValue(false);
            if (!mListType.equals("commen_list")) {
                this.updateUIAfterCancel(mPosition, productsAdapter);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.followed_product_list;
    }

    @Override
    protected String getActionBarTitle() {
        return mProductTypeStr;
    }

    private void getListData(int flag) {
        if (mListType.equals("commen_list")) {
            // The status type is turned into a string to select the cache instance, and a listener
            // is installed on that singleton before every request.
            productListCache = ProductListCache.getInstance(this, statusType + "");
            productListCache.setRequestNetListener(new ProductListCache.ProductRequestNetListener() {

                @Override
                public void onFinish(int obj, int flag, List<P_ProductListItemProto.P_ProductListItem> list) {
                    if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
                        mFirstFlag = 0;
                        // A refresh empties uiList before appending, while load-more keeps the
                        // existing rows: 10 rows plus a 5-item page give 15.
                        if (flag == ProductListCache.REFRESH_SCROLLER) {
                            uiList.clear();
                        }
                        updateUI(list, productsAdapter);
                        onLoad();
                    } else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                        // No new data still goes through updateUI with null, so the spinners stop
                        // and the empty view appears if nothing is listed.
                        updateUI(null, productsAdapter);
                    } else {

                        // Any other status is treated as a connection failure: the spinners stop
                        // and the network error toast is shown.
                        updateUI(null, productsAdapter);
                        Toast.makeText(
                                CommenProductListActivity.this,
                                CommenProductListActivity.this.getResources().getString(
                                        R.string.network_conn_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });
            productListCache.getProjectListFromCache(CommenProductListActivity.this, "0", flag,
                    statusType, mFirstFlag);
        } else {
            focousedProductListCache = FocousedProductListCache.getInstance(this);
            focousedProductListCache
                    .setRequestNetListener(new FocousedProductListCache.FocousProductRequestNetListener() {

                        @Override
                        public void onFinish(int obj, int flag, List<P_ProductListItemProto.P_ProductListItem> list) {
                            if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
                                // Per-item logging runs only when a list came back; updateUI
                                // handles a null list by itself.
                                if (list != null) {
                                    Log.d("FocousedProductListCache", "list.size():" + list.size());

                                    for (int i = 0; i < list.size(); i++) {
                                        Log.d("CommenProductListActivity getListData", "i:" + i + ",PId:"
                                                + list.get(i).getPId() + ",PFavFlag:" + list.get(i).getPFavFlag()
                                                + ",SortValue:" + list.get(i).getPSortValue());
                                    }

                                }
                                mFirstFlag = 0;
                                if (flag == FocousedProductListCache.REFRESH_SCROLLER) {
                                    uiList.clear();
                                }
                                updateUI(list, productsAdapter);
                                onLoad();
                            } else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                                Log.d("FocousedProductListCache", "SUCCESS_HAVE_NOT_NEW_DATA");
                                updateUI(null, productsAdapter);

                            } else {
                                Log.d("FocousedProductListCache", "other");
                                updateUI(null, productsAdapter);
                            }

                        }
                    });
            focousedProductListCache.getProjectListFromCache(CommenProductListActivity.this, flag,
                    mFirstFlag);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down asks for a refresh page, and a load-more asks for the next page; both reuse
        // getListData with a different flag.
        getListData(ProductListCache.REFRESH_SCROLLER);

    }

    @Override
    public void onLoadMore() {
        getListData(ProductListCache.LOAD_MORE_SCROLLER);
    }

    /**
     * Ends both the refresh and load-more indicators and sets the refresh-time label.
     */
    private void onLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime("刚刚");
    }

    private void updateUI(List<P_ProductListItemProto.P_ProductListItem> tempList, ProductsAdapter adapter) {
        // The loading panel and its animation stop on every result, including empty or failed
        // ones.
        loading_layout.setVisibility(View.GONE);// 隐藏加载提示
        loadingAnim.stop();

        // An empty result only stops the indicators; the empty view appears only if uiList holds
        // nothing, so a load-more that returns no items keeps the current rows on screen.
        if (tempList == null || tempList.size() == 0) {
            onLoad();
            if (uiList.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
            }

            return;
        }
        empty_layout.setVisibility(View.GONE);

        // Items are appended in arrival order with no duplicate check, so an item delivered twice
        // is listed twice.
        for (int i = 0; i <= tempList.size() - 1; i++) {
            uiList.add(tempList.get(i));
        }
        Log.d("updateUI", "tempList.size():" + tempList.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at the remembered index and redraws; when that was the last row, the empty
     * view is shown.
     */
    private void updateUIAfterCancel(int position, ProductsAdapter adapter) {
        uiList.remove(position);
        adapter.notifyDataSetChanged();
        if (uiList.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the static list that a later instance's adapter would otherwise start with.
        uiList.clear();
    }

}

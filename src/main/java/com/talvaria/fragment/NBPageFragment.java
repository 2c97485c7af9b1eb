/*
 * Shows a pager of suggested products with a dot row under it, plus an auto-scrolling banner
 * gallery whose items open fixed web pages. onCreateView starts a loading animation and asks
 * GetSuggestedProductsIF for products. On new data it builds one SuggestedProductFragment per
 * product, sets a pager adapter over mFragments, sizes the dots and keeps the lit dot in step with
 * page changes. A java.util.Timer runs ImageTimerTask every five seconds, and the task posts the
 * next gallery position to autoGalleryHandler so setSelection runs on the handler's thread. A
 * separate watcher thread wakes the task whenever timeFlag is false, and onDestroy cancels the
 * timer and ends the watcher loop.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.DarkViewActivity;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.GuideGallery;
import com.talvaria.customwidget.ImageAdapter;
import com.talvaria.framwork.httprequestif.GetSuggestedProductsIF;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Banner and recommended product list page
 */
public class NBPageFragment extends Fragment{
    private static final String TAG = "NBPageFragment";
    private View view;

    /**
     * Dot row under the product pager. initDots rebuilds it with one child per product, and
     * onPageSelected indexes it by page number.
     */
    private LinearLayout llPoints;

    /**
     * Loading spinner. It is started in onCreateView and is stopped and hidden only when new
     * product data arrives.
     */
    private ImageView mLoadingIv;

    private AnimationDrawable loadingAnim;

    /**
     * Banner gallery, handed this fragment through setImageActivity in init. ImageTimerTask reads
     * its selection and the handler moves it.
     */
    public GuideGallery images_ga;



    // Task that scrolls the banner automatically
    public ImageTimerTask timeTaks = null;

    /**
     * Last position computed by ImageTimerTask, written on the timer thread.
     */
    int gallerypisition = 0;

    /**
     * When this is false, the watcher thread's next check wakes the task. The watcher sets it back
     * to true after every check.
     */
    public boolean timeFlag = true;

    // Thread that resumes the paused banner task
    private Thread timeThread = null;

    // the condition of exiting thread
    private boolean isExit = false;

    // banner points, selected point and recommended product list
    private LinearLayout ll_banner_points;
    /**
     * The page whose dot is lit. Set to the pager's current item each time products arrive.
     */
    private int prePosition = 1;
    /**
     * Pages of the product pager, rebuilt by initFragments. The adapter reads this same list for
     * its count and its items.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    private Handler myHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nb_fragment, null);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        llPoints = (LinearLayout) view.findViewById(R.id.ll_points);

        mLoadingIv = (ImageView) view.findViewById(R.id.iv_preloader);
        loadingAnim = (AnimationDrawable) mLoadingIv.getBackground();
        loadingAnim.start();

        // Keeps two pages on each side of the current one alive, and the margin leaves a gap
        // between neighbouring pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_margin_width));

        GetSuggestedProductsIF instance = GetSuggestedProductsIF.getInstance(getActivity());
        instance.setRequestListener(new GetSuggestedProductsIF.GetSuggestedProductsRequestListener() {
            @Override
            public void onFinish(int obj, List<P_ProductListItemProto.P_ProductListItem> list) {
                Log.d("GetOneSuggestProductIF", "obj =" + obj);
                // An answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Only new data rebuilds the pager. With no new data the spinner keeps running and
                // the pages stay as they are, and any other code shows a network error toast.
                if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
                    Log.d("GetOneSuggestProductIF", "SUCCESS_HAVE_NEW_DATA");

                    // The list must be filled before the adapter is set, because getCount reads
                    // mFragments.size().
                    initFragments(list);
                    FragmentManager fm = getChildFragmentManager();
                    // The child fragment manager makes the product pages belong to this fragment.
                    // The state adapter can destroy and later restore pages that fall outside the
                    // offscreen limit.
                    viewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
                        @Override
                        public int getCount() {
                            return mFragments.size();
                        }

                        @Override
                        public Fragment getItem(int position) {
                            return mFragments.get(position);
                        }
                    });


                    //set viewPage current item is second item
                    viewPager.setCurrentItem(1);
                    // The page actually shown: 0 when there is a single product.
                    prePosition = viewPager.getCurrentItem();

                    loadingAnim.stop();
                    mLoadingIv.setVisibility(View.GONE);

                    // One dot per product, so the dot count matches the page count. The dot at
                    // prePosition starts lit.
                    initDots(llPoints, list.size());
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Example: moving from page 1 to page 2 unlights dot 1, lights dot 2
                            // and stores 2 for the next change.
                            llPoints.getChildAt(prePosition).setBackgroundResource(R.drawable.dot_nor);
                            llPoints.getChildAt(i).setBackgroundResource(R.drawable.dot_sel);
                            prePosition = i;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                } else if (obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                    Log.d("GetOneSuggestProductIF", "SUCCESS_HAVE_NOT_NEW_DATA");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        instance.GetSuggestedProducts();

        timeTaks = new ImageTimerTask();
        // The first tick comes after 5 s and then every 5 s, on the Timer's own thread.
        autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);

        // Watcher loop: every 1.5 s, if timeFlag is false, it sets the task's timeCondition and
        // notifies, so a run() waiting on the task continues. It then sets timeFlag back to true.
        // The loop ends once onDestroy sets isExit, which takes effect after the current sleep.
        timeThread = new Thread() {
            public void run() {
                while (!isExit) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // notifyAll needs the task's monitor, the same lock that run() waits on.
                    synchronized (timeTaks) {
                        if (!timeFlag) {
                            timeTaks.timeCondition = true;
                            timeTaks.notifyAll();
                        }
                    }
                    timeFlag = true;
                }
            }
        };

        timeThread.start();
        // init looks up views, so it must run after the layout is inflated.
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner timer and lets the watcher thread end.
        autoGallery.cancel();
        isExit = true;
    }

    /**
     * Replaces the dots with dotNum views of 15x15 px with a 10 px left margin, then highlights
     * the dot at prePosition.
     */
    private void initDots(LinearLayout llPoints, int dotNum) {
        llPoints.removeAllViews();
        for (int i = 0; i < dotNum; i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 10;
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.dot_nor);
            llPoints.addView(view);
        }
        llPoints.getChildAt(prePosition).setBackgroundResource(R.drawable.dot_sel);
    }


    /**
     * Replaces the pages with one SuggestedProductFragment per item, with its fields as arguments,
     * and stores its chart data keyed by product id. A null list leaves no page.
     */
    private void initFragments(List<P_ProductListItemProto.P_ProductListItem> list) {
        mFragments.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                Bundle bundle = new Bundle();
                bundle.putInt("pid", list.get(i).getPId());
                Log.d("initFragments", "list.get(i).getPId() =" + list.get(i).getPId());
                bundle.putInt("period", list.get(i).getPPeriod());
                bundle.putInt("period_type", list.get(i).getPPeriodDisplayFlag());
                bundle.putString("p_name", list.get(i).getPName());
                bundle.putString("reason", list.get(i).getPSummary());
                bundle.putDouble("ratio", list.get(i).getPRate());
                bundle.putInt("p_type", list.get(i).getPType());
                bundle.putInt("p_OrderStatus", list.get(i).getPOrderStatus());
                bundle.putInt("thumbsUpStatus", list.get(i).getPMythumbsUpStatus());
                bundle.putDouble("saledPercent", list.get(i).getPSaledPercent());

                SuggestedProductFragment fragment = new SuggestedProductFragment();
                fragment.setArguments(bundle);

                mFragments.add(fragment);

                // Chart data is kept outside the fragment, in the TalvaRia instance, under the
                // same pid that goes into the page's arguments.
                TalvaRia.getInstance().addChartDataMap(list.get(i).getPId(), list.get(i).getDAreaChartDataList());

            }
        }
    }


    /**
     * Opens DarkViewActivity with the address under the "extra_url_str" extra.
     */
    private void setURL(String str) {
        Intent intent = new Intent(getActivity(), DarkViewActivity.class);
        intent.putExtra("extra_url_str", str);
        startActivity(intent);
    }

    /**
     * Sets up the banner gallery with this fragment, an ImageAdapter that also gets the banner dot
     * row, and a click listener.
     */
    private void init() {
        images_ga = (GuideGallery) view.findViewById(R.id.image_wall_gallery);
        images_ga.setImageActivity(this);
        ll_banner_points = (LinearLayout) view.findViewById(R.id.ll_banner_points);
        ImageAdapter imageadapter = new ImageAdapter(getActivity(), ll_banner_points);
        images_ga.setAdapter(imageadapter);
        images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Each item opens one of three fixed addresses by position modulo 3. For example,
                // position 5 gives 2 and opens the third address.
                switch (position % 3) {
                    case 0:
                        setURL("http://www.baidu.com");
                        break;
                    case 1:
                        setURL("http://www.renren.com");
                        break;
                    case 2:
                        setURL("http://www.qq.com");

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Timer task that moves the banner one item forward. While timeCondition is false it blocks in
     * wait() on its own monitor until the watcher sets the flag and notifies. The flag is volatile
     * because the timer thread and the watcher both touch it.
     */
    public class ImageTimerTask extends TimerTask {
        public volatile boolean timeCondition = true;

        @Override
        public void run() {
            synchronized (this) {

                // The loop checks the flag again after each wake, so a wake without the flag set
                // waits again. An interrupt is cleared and the loop goes on.
                while (!timeCondition) {
                    try {
                        Thread.sleep(100);
                        wait();
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                    }
                }
            }
            //TimerTask调用发送消息
            try {
                // Reads the gallery's selection on the timer thread and asks for the next item, so
                // a selection of 4 gives 5. The catch keeps a failing tick from ending the Timer,
                // whose thread stops on an uncaught exception.
                gallerypisition = images_ga.getSelectedItemPosition() + 1;
                System.out.println(gallerypisition + "");
                Message msg = new Message();
                Bundle date = new Bundle();
                date.putInt("pos", gallerypisition);
                msg.setData(date);
                msg.what = 1;
                // setSelection is done through the handler rather than on the timer thread.
                autoGalleryHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Handler tied to the looper of the thread that created the fragment. Message 1 selects the
     * position carried under "pos".
     */
    final Handler autoGalleryHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    images_ga.setSelection(msg.getData().getInt("pos"));
                    break;
                default:
                    break;
            }
        }
    };

    Timer autoGallery = new Timer();
}

/*
 * Shows a user's message feed in a pull-to-refresh list, newest first. onCreate reads the user id
 * from the intent and wires up the list, the adapter and the loading animation. Both onResume and
 * onLoadMore go through loadData, which sends the current page to MessageListRequest; its callback
 * hands the results to showItems. showItems merges each page into itemMap by CID, rebuilds uiList
 * from the map and sorts it, so repeated or overlapping pages replace earlier entries instead of
 * doubling them. Tapping a row opens AttentionActivity for that row's uid.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.MessageListAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.request.MessageListRequest;
import com.talvaria.protobuf.M_MessageListItemProto;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HisdynamicActivity extends ActionBarBase implements XListViewListener{

	private ImageLoader imageWorker;
	int loadCount;
	private String userId;
	
	private XListView listView;
	/**
	 * Holds every item received so far, keyed by CID; a later item with the same CID overwrites
	 * the earlier one, and uiList is rebuilt from these values on each non-empty response.
	 */
	private Map itemMap = new ConcurrentHashMap();
	/**
	 * Backing list given to the adapter; it is changed in place so the adapter sees each rebuild
	 * after notifyDataSetChanged.
	 */
	public List uiList = new ArrayList();
	MessageListAdapter adapter;
	LinearLayout loadingLayout;
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	LinearLayout emptyLayout;
	private MessageListRequest dynamicRequest;
	/**
	 * Page number sent with every request; it starts at 1 and only grows, through onLoadMore.
	 */
	int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	itemMap.clear();
    	userId = getIntent().getStringExtra("EXTRA_USER_ID");
    	// A missing or empty id becomes "0", and that value is also what the adapter receives.
    	if(userId==null||userId.equals(""))
    		userId = "0";
		TalvaRia.getInstance().setDetailUpdateFlag(false);
    	imageWorker = ImageLoader.getInstance(getApplicationContext(), 100);
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		// Keeps running until the first response reaches showItems, which hides the layout and
		// stops it.
		loadingAnimation.start();
		
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        
        imageWorker = ImageLoader.getInstance(getApplicationContext(), 100);
        adapter = new MessageListAdapter(HisdynamicActivity.this, uiList, imageWorker, userId);
        
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Position 0 is not a data row, so data rows map to uiList index position-1; for
				// example, position 3 reads uiList index 2.
				if(position <= 0 )
					return;
				int index = uiList.get(position-1) != null ? position-1 : 0;
				int entityId = ((M_MessageListItemProto.M_MessageListItem)adapter.getItem(index)).getUid();
				// A uid of 0 shows a wait toast instead of navigating; a negative uid opens
				// AttentionActivity without a user id extra, and only a positive uid is passed on.
				if(entityId == 0)
				{
					Utility.showToast(HisdynamicActivity.this, "正在请求数据 , 请稍后");
					return;
				}
				Intent intent = new Intent(HisdynamicActivity.this,AttentionActivity.class);
				if (entityId > 0)
					intent.putExtra("EXTRA_USER_ID", String.valueOf(entityId));
		        startActivity(intent);
			}
		});
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Runs on every resume, so coming back to the screen re-requests the current page; the CID
    	// merge in showItems keeps those repeats from adding duplicate rows.
    	loadData();
    }
    
    private void loadData() {
    	// The listener is replaced on each call, so only the latest callback is attached to the
    	// object returned by getInstance.
    	dynamicRequest = MessageListRequest.getInstance(this);
        dynamicRequest.setListener(new MessageListRequest.ComplainListener() {

			@Override
			public void onCompliete(List list) {
				showItems(list, adapter);
			}
        });
        dynamicRequest.request(userId, 10, page);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_his_dynamic;
	}

	@Override
	protected String getActionBarTitle() {
		return "动态";
	}
	
	private void showItems(List list, MessageListAdapter messageAdapter)
	{
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		// An empty or null page stops the indicators and shows the empty view only when nothing
		// was ever loaded, so an empty later page leaves the visible list as it is.
		if(list == null || list.size() == 0)
		{
			finishRefresh();
			if(uiList.size() == 0)
			{
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		for( int i = 0; i <= list.size()-1; i++ )
			itemMap.put(((M_MessageListItemProto.M_MessageListItem)list.get(i)).getCID(), (M_MessageListItemProto.M_MessageListItem)list.get(i));
		// The list is rebuilt from the whole map, not appended to, and then sorted by createTime
		// in descending order: times 100, 300 and 200 come out as 300, 200, 100.
		uiList.clear();
		List tempList = Collections.synchronizedList(new ArrayList(itemMap.values()));
		uiList.addAll(tempList);
		Collections.sort(uiList, new Comparator<M_MessageListItemProto.M_MessageListItem>() {

			@Override
			public int compare(M_MessageListItemProto.M_MessageListItem lhs,
					M_MessageListItemProto.M_MessageListItem rhs) {
				return Long.valueOf(rhs.getCreateTime()).compareTo(Long.valueOf(lhs.getCreateTime()));
			}
		});
		messageAdapter.notifyDataSetChanged();
		finishRefresh();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uiList != null) {
			uiList.clear();
			uiList = null;
		}
		if (itemMap != null) {
			itemMap.clear();
		}
		if (loadingAnimation != null) {
			if(loadingAnimation.isRunning())
				loadingAnimation.stop();
		}
		loadingAnimation = null;
		adapter = null;
		if (dynamicRequest != null) {
			// Detaching the callback keeps a late response from reaching showItems after uiList
			// has been set to null.
			dynamicRequest.setListener(null);
			dynamicRequest = null;
		}
	}

	/**
	 * Ends both the pull-to-refresh and load-more states and sets the refresh-time label.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Advances the page before loading; nothing in this class moves it back.
		page++;
		loadData();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only closes the indicators and resets the label, without sending a
		// request, so the list changes only on resume or load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
}

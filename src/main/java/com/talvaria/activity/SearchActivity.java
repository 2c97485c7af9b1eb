/*
 * Product search screen. Text changes, touches on the input, clicks on the search button and taps
 * on results each go to a listener class given this activity, and ProductSearcheRequestIF results
 * go to a SearchRequestListener. onCreate loads the drawables and binds the views before it sets
 * up the request and listeners, since those steps use the fields.
 */
package com.talvaria.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.FrameActivity;
import com.talvaria.framwork.httprequestif.ProductSearcheRequestIF;
import com.talvaria.framwork.imagecache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FrameActivity {

	EditText searchInput;
	private TextView searchButton;
	private ListView resultList;
	ProductSearcheRequestIF searchLoader;
	private Drawable searchIcon;
	private Drawable clearIcon;
	/**
	 * Created in the field initializer, before onCreate runs, and attached to the list at the end
	 * of onCreate.
	 */
	SearchAdapter resultAdapter = new SearchAdapter(this);
	List searchResults = new ArrayList<>();
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_search_activity);
		imageLoader = ImageLoader.getInstance(getApplicationContext(), 100);
		initDrawables();
		bindViews();
		initRequest();
		bindListeners();
		resultList.setAdapter(resultAdapter);
	}

	private void initDrawables() {
		searchIcon = getResources().getDrawable(R.drawable.small_search_icon);
		clearIcon = getResources().getDrawable(R.drawable.ic_cancel);
		// Both bounds use the minimum width for the height too, giving square icons.
		// setCompoundDrawables uses the bounds as set, unlike its WithIntrinsicBounds variant, so
		// they must be set here.
		searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumWidth());
		clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumWidth());
	}

	private void bindViews() {
		resultList = (ListView) findViewById(R.id.search_result);
		searchInput = (EditText) findViewById(R.id.search_user_txt);
		searchButton = (TextView) findViewById(R.id.search_user);
	}

	private void initRequest() {
		searchLoader = ProductSearcheRequestIF.getInstance(this);
		searchLoader.setRequestListener(new SearchRequestListener(this));
	}

	private void bindListeners() {
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Keeps the search icon on the left and shows the clear icon on the right only when show is
	 * true; false removes it.
	 */
	void updateClearIcon(boolean show) {
		Drawable clearIcon = show ? this.clearIcon : null;
		searchInput.setCompoundDrawables(searchIcon, null, clearIcon, null);
	}

}

/*
 * Covers smaller screens and custom widgets. Risk management and the static pages are built as
 * activities. ExpandableView, BiddingInfoView, ProductDetailTap and ImagePagerAdapter are created
 * directly on a bare Activity host and driven by clicks. Started intents are read from that host's
 * shadow, and the bottom bar's callbacks are recorded in a list so their order can be checked.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.ImagePagerAdapter;
import com.talvaria.customwidget.BiddingInfoView;
import com.talvaria.customwidget.ExpandableView;
import com.talvaria.customwidget.ProductDetailListener;
import com.talvaria.customwidget.ProductDetailTap;
import com.talvaria.customwidget.ZoomableImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Risk management, static pages, the collapsible product sections and bottom bar, the looping banner. */
public class InfoWidgetsTest extends AppTest {

	@Test
	public void riskManagementListsItsPointsAndOpensThePage() {
		RiskManagementActivity a = Robolectric.buildActivity(RiskManagementActivity.class).setup().get();
		assertEquals(a.getString(R.string.risk_title), DetailTest.text(a, R.id.tv_title));
		ListView lv = (ListView) a.findViewById(R.id.list_view);
		// The adapter counts eight risk points plus one extra row.
		assertEquals(8 + 1, lv.getAdapter().getCount());
		a.findViewById(R.id.footer_txt).performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(DarkViewActivity.class, classOf(page));
		// The footer opens DarkViewActivity with webviewid 2.
		assertEquals(2, page.getIntExtra("webviewid", 0));
	}

	@Test
	public void staticPagesOpen() {
		for (Class<? extends Activity> c : Arrays.asList(ProjectIntroductionActivity.class, MoreDetailsActivity.class,
				RecommendedRatioActivity.class)) {
			// Only checks that each page builds without error.
			assertTrue(Robolectric.buildActivity(c).setup().get().getWindow().getDecorView() != null);
		}
	}

	@Test
	public void sectionsFoldAndTheBottomBarChecksItsInput() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ExpandableView section = new ExpandableView(host);
		section.setTitle("产品要素");
		View content = section.findViewById(R.id.expandable_content_layout);
		// Whatever the starting visibility, one click on the title must change it and a second
		// click must restore it.
		int before = content.getVisibility();
		section.findViewById(R.id.title_layout).performClick();
		assertTrue(content.getVisibility() != before);
		section.findViewById(R.id.title_layout).performClick();
		assertEquals(before, content.getVisibility());
		BiddingInfoView bidding = new BiddingInfoView(host);
		bidding.setImages(new ArrayList<String>(Arrays.asList("http://127.0.0.1/a.jpg")));
		drainStarted();
		((android.view.ViewGroup) bidding.findViewById(R.id.image_container)).getChildAt(0).performClick();
		Intent zoom = shadowOf(host).getNextStartedActivity();
		// Clicking the first image in the container opens the zoom screen with a fixed title and
		// that image's URL.
		assertEquals("标的信息图片", zoom.getStringExtra(ZoomableImageActivity.PICTURE_TITLE));
		assertEquals("http://127.0.0.1/a.jpg", zoom.getStringExtra(ZoomableImageActivity.PICTURE_URL));
		ProductDetailTap bar = new ProductDetailTap(host);
		// Each callback appends to said, so the final list shows which callbacks fired and in what
		// order.
		final List<String> said = new ArrayList<String>();
		bar.setProductDetailTapListener(new ProductDetailListener() {
			public void onPrimaryClick() { said.add("primary"); }
			public void onMessageClick() { said.add("message"); }
			public void onFavoriteClick() { said.add("favorite"); }
			public void onResponseClick() { said.add("response"); }
			public void onSubmit(String text) { said.add(text); }
		});
		// not logged in: reply does not open the input
		bar.findViewById(R.id.product_detail_response_btn).performClick();
		assertEquals(View.GONE, bar.findViewById(R.id.product_detail_response_panel).getVisibility());
		// Empty input is refused with a toast, and onSubmit is not called.
		bar.findViewById(R.id.product_detail_submit_btn).performClick();
		assertEquals("不能发送空白内容", ShadowToast.getTextOfLatestToast());
		logIn("13800000071", "Abcd#1234");
		bar.findViewById(R.id.product_detail_response_btn).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.product_detail_response_panel).getVisibility());
		((EditText) bar.findViewById(R.id.product_detail_response_input)).setText("何时开放？");
		bar.findViewById(R.id.product_detail_submit_btn).performClick();
		bar.findViewById(R.id.nb_event_unfinished).performClick();
		bar.findViewById(R.id.product_detail_favorite_btn).performClick();
		// Trace: reply before and after log-in gives two response entries, submit adds the typed
		// text, nb_event_unfinished maps to primary, and favorite comes last; the message button
		// is never clicked.
		assertEquals(Arrays.asList("response", "response", "何时开放？", "primary", "favorite"), said);
	}

	@Test
	public void bannerLoopsOverThreePictures() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(host);
		ImagePagerAdapter adapter = new ImagePagerAdapter(host);
		pager.setAdapter(adapter);
		// The adapter reports 4000 rounds of three pictures, 12000 positions in all.
		assertEquals(3 * 4000, adapter.getCount());
		Object page = adapter.instantiateItem(pager, 1);
		// Positions map onto the three pictures by remainder: 11998 = 3×3999 + 1, so it is the
		// same picture as position 1, and the adapter returns the same view for both.
		assertSame(page, adapter.instantiateItem(pager, 4000 * 3 - 2));
		assertSame(pager, ((View) page).getParent());
	}
}

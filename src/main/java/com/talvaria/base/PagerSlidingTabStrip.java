package com.talvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's tab strip: com.astuetz.PagerSlidingTabStrip with a tag icon beside each title, taken
 * from an adapter that is an IconTextTabProvider, and a switch that hides all those icons.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

	public interface IconTextTabProvider {
		/** The tag icon of the page's tab, or 0 for none. */
		public int getPageIconResId(int position);
	}

	private boolean hideAllTagIcon = false;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideAllTagIconResource(boolean hide) {
		hideAllTagIcon = hide;
		updateTabStyles();
	}

	@Override
	protected void updateTabStyles() {
		super.updateTabStyles();
		if (pager == null || !(pager.getAdapter() instanceof IconTextTabProvider)) {
			return;
		}
		IconTextTabProvider provider = (IconTextTabProvider) pager.getAdapter();
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			int icon = hideAllTagIcon ? 0 : provider.getPageIconResId(i);
			((TextView) tabsContainer.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		}
	}
}

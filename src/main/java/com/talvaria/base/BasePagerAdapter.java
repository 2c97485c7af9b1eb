/*
 * Fragment pager adapter that builds each page lazily from a fragment class name and an argument
 * bundle registered through addCustomView. Four lists hold title, icon, page descriptor and view
 * name, and each add appends to all of them, so index i in every list describes page i. Page 0 may
 * take half the pager width, set by a resource flag unless the caller forces full width, and
 * trackPage reports page views through StatService.
 */
package com.talvaria.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.baidu.mobstat.StatService;
import com.talvaria.R;

import java.util.ArrayList;

public class BasePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTextTabProvider{
	static final class CustomViewInfo
    {
        private final String className;
        private final Bundle bundle;

        CustomViewInfo(final String _title, final String _clazz, final Bundle _bundle)
        {
            className = _clazz;
            // A supplied bundle is kept by reference and modified in place with the "_title" key,
            // so the title becomes part of the fragment's arguments.
            bundle = _bundle == null ? new Bundle() : _bundle;
            bundle.putString("_title", _title);
            
        }
    }

    ArrayList<CustomViewInfo> mViewList = new ArrayList<CustomViewInfo>();
    ArrayList<String> mTitles = new ArrayList<String>();
    ArrayList<Integer> mIcon = new ArrayList<Integer>();
    ArrayList<String> viewsNames = new ArrayList<String>();
    boolean page0HalfWidth = true;
    

    Context mContext;

    FragmentManager childFragmentManager;
    
	public BasePagerAdapter(Fragment fragment) {
		super(fragment.getChildFragmentManager());
		this.mContext = fragment.getActivity();
		// The resource flag decides whether page 0 is half width; this constructor leaves
		// childFragmentManager unset.
		page0HalfWidth = fragment.getResources().getBoolean(R.bool.half_width_at_page0);
	}
	
	public BasePagerAdapter(Fragment fragment, boolean forcePageStaticPageWidth) {
		super(fragment.getChildFragmentManager());
		this.childFragmentManager = fragment.getChildFragmentManager();
		
        this.mContext = fragment.getActivity();
        
        // true forces page 0 to full width whatever the resource says.
        if(forcePageStaticPageWidth)
        	this.page0HalfWidth = false;
        else
        	page0HalfWidth = fragment.getResources().getBoolean(R.bool.half_width_at_page0);
	}
	
	public void addCustomView(final String _title, final String _clazz,
            final Bundle bundle,final String viewName) {
		addCustomView(_title, _clazz, bundle, viewName, 0);
	}

    public void addCustomView(final String _title, final String _clazz,
            final Bundle bundle,final String viewName,final int resId) {
    	mTitles.add(_title);
    	mIcon.add( Integer.valueOf(resId));
        mViewList.add(new CustomViewInfo(_title, _clazz, bundle));
        viewsNames.add(viewName);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mViewList.size();
    }
    
    public void setPageTitle(int pos,String str){
    	// Removing and then inserting at pos replaces the title in place; pos must be an existing
    	// index or remove throws.
    	mTitles.remove(pos);
		mTitles.add(pos, str);
		notifyDataSetChanged();
    }
    
    
    @Override
    public String getPageTitle(int pos) { 
        // Positions past the end give an empty string instead of throwing.
        return mTitles!=null && pos <= mTitles.size()-1 ? mTitles.get(pos):"";
    }
    
    @Override
    public Fragment getItem(int position) {
    	CustomViewInfo info = mViewList.get(position);
    	// Instantiates the fragment by class name through reflection and passes the stored bundle
    	// as its arguments; the state adapter calls this whenever it needs a fragment for a page.
    	return Fragment.instantiate(mContext, info.className, info.bundle);
    }
    
    /**
     * 页面访问统计：记下这一页被看过一次（没有viewName的页面用标题）
     */
    public void trackPage(int position) {
    	String name = getViewName(position);
    	if (name == null || name.length() == 0) {
    		// Pages added through BasePagerFragment carry an empty view name, so their title is
    		// what gets reported.
    		name = getPageTitle(position);
    	}
    	StatService.onEvent(mContext, "page_view", name, 1);
    }

    public String getViewName(int position){
    	return position >= 0 && position < viewsNames.size() 
    			? viewsNames.get(position) : null;
    }
    
    @Override
	public float getPageWidth(int position) {
    	if (page0HalfWidth && position == 0) {
    		// 0.5 means page 0 fills half the pager, so the next page shows beside it.
    		return .5f;
    	}
    	return super.getPageWidth(position);
	}

	public void setPage0HalfWidth(boolean page0HalfWidth) {
		this.page0HalfWidth = page0HalfWidth;
	}

	@Override
	public int getPageIconResId(int position) {
		// 0 for pages added without an icon.
		return mIcon.get(position).intValue();
	}
  

}

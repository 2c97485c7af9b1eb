package com.talvaria.customwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 */
public class ActionItem
{
 
	/**
	 * Public and mutable. mDrawable is null for items built from a title only, so readers must
	 * handle a missing icon.
	 */
	public Drawable mDrawable;
	public CharSequence mTitle;
	
	/**
	 * Constructor
	 * 
	 * @param drawable
	 *            {@link Drawable} action icon
	 */
	public ActionItem(Drawable drawable,CharSequence mTitle)
	{
		mDrawable = drawable;
		this.mTitle = mTitle;
	}

	/**
	 * Constructor
	 * 
	 * @param title
	 *            action title
	 */
	public ActionItem(CharSequence title)
	{
		// Null means a text-only item.
		mDrawable = null;
		mTitle = title;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            {@link Context}
	 * @param titleId
	 *            Title resource id
	 * @param iconId
	 *            Icon resource id
	 */
	public ActionItem(Context context, int titleId, int iconId)
	{
		// Title and icon are read from resources once, here. Later changes to the context's
		// resources are not reflected.
		mTitle = context.getResources().getText(titleId);
		mDrawable = context.getResources().getDrawable(iconId);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            {@link Context}
	 * @param title
	 *            action title
	 * @param iconId
	 *            Icon resource id
	 */
	public ActionItem(Context context, CharSequence title, int iconId)
	{
		mTitle = title;
		mDrawable = context.getResources().getDrawable(iconId);
	}
		
	/**
	 * Set action title.
	 * 
	 * @param title
	 *            action title
	 */
	public void setItemTv(CharSequence title)
	{
		// Replaces only the title; the icon is untouched.
		this.mTitle = title;
	}

}

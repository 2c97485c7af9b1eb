package com.talvaria.customwidget;

/**
 * The pull-list listener under its top-level name: the same as XListView.IXListViewListener,
 * which setXListViewListener takes.
 */
public interface IXListViewListener extends XListView.IXListViewListener {
}

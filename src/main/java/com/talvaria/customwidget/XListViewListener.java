package com.talvaria.customwidget;

/**
 * The pull-list listener under the name many screens implement: the same as
 * XListView.IXListViewListener, which setXListViewListener takes.
 */
public interface XListViewListener extends XListView.IXListViewListener {
}

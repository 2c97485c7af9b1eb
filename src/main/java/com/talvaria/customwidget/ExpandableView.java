/*
 * A reusable collapsible section: a title bar with an arrow, and a content area that callers fill
 * with views. Construction inflates the layout into this view, starts the section collapsed, and
 * lets a tap on the title toggle expanded through setExpanded. Children can be added as ready-made
 * views or inflated from a layout id.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;

public class ExpandableView extends LinearLayout {

    protected LinearLayout contentLayout;

    protected ImageView arrowIcon;

    protected TextView titleText;

    protected Context context;

    protected boolean expanded = false;

    public ExpandableView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so a subclass override runs before that subclass's own field
     * initializers. An override must call super, or the title, arrow and content fields stay null.
     */
    protected void initView(Context context) {
        this.context = context;
        LinearLayout view = (LinearLayout) inflate(context, R.layout.expandable_view, this);
        titleText = (TextView) view.findViewById(R.id.title_text);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        contentLayout = (LinearLayout) view.findViewById(R.id.expandable_content_layout);
        setExpanded(expanded);

        view.findViewById(R.id.title_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                expanded = !expanded;
                setExpanded(expanded);
            }
        });

    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * 添加内容。
     */
    public void setExpandableChild(View child) {
        contentLayout.addView(child);
    }

    public View addChildView(int layoutId) {
        // Inflating with contentLayout as the parent but without attaching gives the child that
        // parent's layout params. The child is then added and returned, so the caller can look up
        // its inner views.
        View rootView = LayoutInflater.from(context).inflate(layoutId, contentLayout, false);
        contentLayout.addView(rootView);
        return rootView;
    }

    protected void setExpanded(boolean newExpanded) {
        if (newExpanded) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.increase_arrow);
        } else {
            contentLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.decrease_arrow);
        }
    }
}

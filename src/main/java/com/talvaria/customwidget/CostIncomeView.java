/*
 * A collapsible panel for fees and returns, made of a title bar that toggles the content, a grid
 * of text cells and an optional hint block. setGridItems fills the grid, and addContent puts an
 * extra view at the top of the content. setLiskHint reformats a text and reveals the hint
 * container, which otherwise keeps the visibility set in its layout.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;

import java.util.List;

/**
 * 费用收益页。可收放。
 *
 */
public class CostIncomeView extends LinearLayout {

    private LinearLayout rootView;
    private LayoutInflater inflater;

    private LinearLayout contentLayout;

    private ImageView arrowIcon;

    private GridLayout gridLayout;

    private TextView hintText;

    private View hintContainer;

    boolean expanded = false;

    public CostIncomeView(Context context) {
        super(context);
        initView(context);
    }

    public CostIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CostIncomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.cost_income_view, this);

        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setText("费用收益");

        contentLayout = (LinearLayout) rootView.findViewById(R.id.cost_income_content_layout);

        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);

        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_layout);
        hintText = (TextView) rootView.findViewById(R.id.hint_text);
        hintContainer = rootView.findViewById(R.id.hint_container);

        setExpanded(expanded);

        final View titleLayout = rootView.findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                expanded = !expanded;
                setExpanded(expanded);
            }
        });

    }

    /**
     * Inserts a blank line before every ASCII digit, then indents the whole text by four spaces.
     * The loop walks from the end, so each insertion only shifts characters it has already
     * visited. Example: "a1b2" becomes "a\n\n1b\n\n2" and then "    a\n\n1b\n\n2". The text must
     * be non-null, because the StringBuilder(String) constructor throws on null.
     */
    public void setLiskHint(String text) {
        StringBuilder builder=new StringBuilder(text);
        for(int i=builder.length()-1;i>=0;i--){
            char temp=builder.charAt(i);
            String str=""+temp;
            if(str.matches("[0987654321]")){
                builder.insert(i, "\n\n");
            }
        }
        hintContainer.setVisibility(View.VISIBLE);
        hintText.setText(builder.insert(0,"    "));
    }

    /**
     * 设置内容页面展开或者折叠。
     */
    private void setExpanded(boolean newExpanded) {
        if (newExpanded) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.increase_arrow);
        } else {
            contentLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.decrease_arrow);
        }
    }

    /**
     * 添加内容。
     */
    public void addContent(View v) {
        // Index 0 places the view at the top of the content, so repeated calls stack with the
        // latest view first.
        contentLayout.addView(v, 0);
    }

    /**
     * 添加GridItem
     */
    public void setGridItems(List itemStrs, int columnCount) {
        // The column count is set before the cells are added, so GridLayout places them row by row
        // across that many columns. For example, 5 items with 2 columns fill three rows, and the
        // last row has one cell. Cells are appended, and every entry must be a String because of
        // the cast.
        gridLayout.setColumnCount(columnCount);
        for (Object itemStr : itemStrs) {
            TextView gridItem = (TextView) inflater.inflate(R.layout.grid_item, gridLayout, false);
            gridItem.setText((String) itemStr);
            gridLayout.addView(gridItem);
        }
    }
}

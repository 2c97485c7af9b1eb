/*
 * A row for one security setting, with a title, a status text and a trailing next icon. The status
 * line has two texts, one for the selected state and one for the unselected state. setStatusTexts
 * stores both and shows the one that matches the current selected state. The overridden
 * setSelected calls it again, so the status follows every change of state, and it also passes the
 * state to the title so its text can restyle through a selector.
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

/**
 * 该控件用于“账户安全”页，每个View项对应一项安全措施。
 *
 */
public class AccountSafetyView extends LinearLayout {

    private LayoutInflater inflater;

    private Context context;

    private TextView titleText;

    private TextView statusText;

    private ImageView nextIcon;

    /**
     * Texts for the two states. Both are null until setStatusTexts is called, so a setSelected
     * call before that sets the status text to null.
     */
    private CharSequence selectedText;

    private CharSequence unselectedText;

    public AccountSafetyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AccountSafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountSafetyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        View view = this.inflater.inflate(R.layout.account_safety_view, this);
        titleText = (TextView) view.findViewById(R.id.account_safety_title_text);
        statusText = (TextView) view.findViewById(R.id.status_text);
        nextIcon = (ImageView) view.findViewById(R.id.next_icon);
    }

    /**
     * 设置该项安全措施的标题。
     */
    public void setTitle(CharSequence titleStr) {
        titleText.setText(titleStr);
    }

    /**
     * 设置该项安全措施的标题。
     */
    public void setTitle(int titleId) {
        titleText.setText(titleId);
    }

    /**
     * 设置该项安全措施勾选和未勾选状态下额外显示的文字。
     * 
     * @param selectedStr 选中状态下显示的文字。
     * @param unselectedStr 未选中状态下显示的文字。
     */
    public void setStatusTexts(CharSequence selectedStr, CharSequence unselectedStr) {
        selectedText = selectedStr;
        unselectedText = unselectedStr;
        if (isSelected()) {
            statusText.setText(selectedStr);
        } else {
            statusText.setText(unselectedStr);
        }
    }

    /**
     * 设置安全措施项右方“下一步”的图标是否可见
     */
    public void setNextIconVisibility(boolean visible) {
        if (visible) {
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title and status stay in
            // the same place whether or not the icon shows.
            nextIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean newSelected) {
        // The super call comes first so that isSelected, which setStatusTexts reads, already
        // returns the new state.
        super.setSelected(newSelected);
        // 标题文字随选中状态同步
        titleText.setSelected(newSelected);
        // 有选中状态下和未选中状态下的文字提示
        setStatusTexts(selectedText, unselectedText);
    }

}

/*
 * A collapsible panel that shows four label/value rows of account details for a product. Every
 * constructor runs initView. initView inflates the layout into this view, wires up the rows, and
 * starts the panel collapsed. A tap on the title bar flips the expanded flag and passes it to
 * setExpanded. Values come either from the four public setters or from bindProductInfo.
 * bindProductInfo reads them from a product record, renames the rows when the product type is 9,
 * and skips any field that is null or empty, so the earlier text stays.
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
import com.talvaria.protobuf.P_NewProductDetailBaseInfoProto.P_NewProductDetailBaseInfo;

/**
 * 账户信息页。可收放。
 *
 */
public class AccountInfoView extends LinearLayout {

    private LinearLayout contentLayout;
    
    private ImageView arrowIcon;

    private TextView raiseAccountLabel;
    
    private TextView paymentLabel;
    
    private TextView custodianBankLabel;
    
    private TextView remarkLabel;

    private TextView raiseAccountValue;
    
    private TextView paymentValue;
    
    private TextView custodianBankValue;
    
    private TextView remarkValue;
    
    /**
     * Current panel state. It starts false, so the content is hidden after construction, and only
     * the title-bar click handler flips it.
     */
    boolean expanded = false;

    public AccountInfoView(Context context) {
        super(context);
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's contents here and returns this
        // view itself, which is why the cast to LinearLayout holds.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.account_info_view, this);
        
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText("账户信息");
        
        contentLayout = (LinearLayout) view.findViewById(R.id.account_info_content_layout);
        
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        
        // Each row is an item layout that reuses the same child ids, so labels and values must be
        // looked up inside each row rather than on the whole view.
        LinearLayout raiseAccountItem = (LinearLayout) view.findViewById(R.id.raise_account_item);
        LinearLayout paymentItem = (LinearLayout) view.findViewById(R.id.payment_item);
        LinearLayout custodianBankItem = (LinearLayout) view.findViewById(R.id.custodian_bank_item);
        LinearLayout remarkItem = (LinearLayout) view.findViewById(R.id.remark_item);
        
        // 特殊颜色设置
        raiseAccountItem.setBackgroundResource(R.color.account_info_item_bg);
        custodianBankItem.setBackgroundResource(R.color.account_info_item_bg);
        
        raiseAccountLabel = (TextView) raiseAccountItem.findViewById(R.id.content_label);
        paymentLabel = (TextView) paymentItem.findViewById(R.id.content_label);
        custodianBankLabel = (TextView) custodianBankItem.findViewById(R.id.content_label);
        remarkLabel = (TextView) remarkItem.findViewById(R.id.content_label);
        
        raiseAccountValue = (TextView) raiseAccountItem.findViewById(R.id.content_text);
        paymentValue = (TextView) paymentItem.findViewById(R.id.content_text);
        custodianBankValue = (TextView) custodianBankItem.findViewById(R.id.content_text);
        remarkValue = (TextView) remarkItem.findViewById(R.id.content_text);
        
        // This must run after contentLayout and arrowIcon are found, because setExpanded uses
        // both. With expanded false it hides the content and shows the collapsed arrow.
        setExpanded(expanded);
        
        final View titleLayout = view.findViewById(R.id.account_info_title_layout);
        titleLayout.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Flip first, then apply, so the stored flag and the visible state stay in step on
                // every tap.
                expanded = !expanded;
                setExpanded(expanded);
            }
        });

        // 设置item标题
        raiseAccountLabel.setText("募集账户");
        paymentLabel.setText("打款账号");
        custodianBankLabel.setText("开户银行");
        remarkLabel.setText("备注信息");
    }
    
    /**
     * 设置内容页面展开或者折叠。
     */
    private void setExpanded(boolean newExpanded) {
        if (newExpanded) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.increase_arrow);
        } else {
            // GONE rather than INVISIBLE, so a collapsed panel takes no space and only the title
            // row is laid out.
            contentLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.decrease_arrow);
        }
    }
    
    /**
     * 设置募集账号。
     */
    public void setRaiseAccount(CharSequence raiseAccountStr) {
        raiseAccountValue.setText(raiseAccountStr);
    }
    
    /**
     * 设置打款账号。
     */
    public void setPayment(CharSequence paymentStr) {
        paymentValue.setText(paymentStr);
    }
    
    /**
     * 设置托管银行。
     */
    public void setCustodianBank(CharSequence custodianBankStr) {
        custodianBankValue.setText(custodianBankStr);
    }
    
    /**
     * 设置备注信息。
     */
    public void setRemark(CharSequence remarkStr) {
        remarkValue.setText(remarkStr);
    }

    /**
     * Fills the rows from a product record. Labels change only when productType is 9. For any
     * other type, the labels set in initView, or by an earlier call with type 9, stay as they are.
     * Each value is applied only when it is non-null and not equal to "", so an empty field leaves
     * that row's previous text in place, such as the layout's default text on the first bind.
     */
    public void bindProductInfo(P_NewProductDetailBaseInfo productBaseInfo, int productType) {

        if (productType == 9){
            raiseAccountLabel.setText("募集账户标的");
            paymentLabel.setText("支付方式");
            custodianBankLabel.setText("托管银行");
            remarkLabel.setText("备注信息");
        }
        String pCollectAccount = productBaseInfo.getPCollectAccount();
        if (
                pCollectAccount != null &&
                !pCollectAccount.equals("")){
            setRaiseAccount(pCollectAccount);
        }

        String pAccountNum = productBaseInfo.getPAccountNum();
        if (
                pAccountNum != null &&
                        !pAccountNum.equals("")){
            setPayment(pAccountNum);
        }

        String pBank = productBaseInfo.getPBank();
        if (
                pBank != null &&
                        !pBank.equals("")){
            setCustodianBank(pBank);
        }

        String pRemaks = productBaseInfo.getPRemaks();
        if (
                pRemaks != null &&
                        !pRemaks.equals("")){
            setRemark(pRemaks);
        }
    }
}

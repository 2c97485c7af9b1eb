/*
 * Collects a feedback type, free text and contact details, and submits them through
 * AddFeedBackRequestIF. onCreate looks up the views, fills the type spinner from a string array
 * resource, and registers this activity as the spinner, click and text listener. A spinner
 * selection stores a type code that starts at 1. Each text edit recomputes the trimmed suggestion
 * and its count label. The submit click reads the contact field, validates both strings and sends
 * the request, and the status callback shows a message and closes the screen on success.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.AddFeedBackRequestIF;
import com.talvaria.util.NetWorkStatus;

/**
 * 意见反馈Activity
 */
public class FeedBackActivity extends ActionBarBase implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, TextWatcher {
    private static final String TAG = "FeedBackActivity";
    /**
     * 意见反馈类型
     */
    private Spinner mFeedBackTypeSpn;

    /**
     * 意见反馈内容
     */
    private EditText mFeedBackTextEt;

    /**
     * 意见反馈长度
     */
    private TextView mTextCountTv;

    /**
     * 联系方式
     */
    private EditText mContactInfoEt;

    /**
     * 提交
     */
    private TextView mSubmitTv;

    /**
     * 意见反馈类型
     */
    private int mFeedBackType;

    /**
     * 反馈内容
     */
    private String mSuggestion;

    /**
     * 联系方式的信息
     */
    private String mContact;

    /**
     * The order matters: findView must fill the fields before initData and setListner dereference
     * them, or those calls would hit null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView();
        initData();
        setListner();
    }

    /**
     * 根据Id查找控件
     */
    private void findView() {
        mFeedBackTypeSpn = (Spinner) findViewById(R.id.feed_back_type);
        mFeedBackTextEt = (EditText) findViewById(R.id.et_feed_back_text);
        mContactInfoEt = (EditText) findViewById(R.id.et_contact_info);
        mTextCountTv = (TextView) findViewById(R.id.tv_text_count);
        mSubmitTv = (TextView) findViewById(R.id.tv_submit);
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        // Each row uses the item_spinner layout, and row positions follow the order of the
        // feed_back_type array, which onItemSelected turns into type codes.
        mFeedBackTypeSpn.setAdapter(new ArrayAdapter<String>(this,
                R.layout.item_spinner, getResources().getStringArray(R.array.feed_back_type)));
    }

    /**
     * 设置监听器
     */
    private void setListner() {
        mFeedBackTypeSpn.setOnItemSelectedListener(this);
        mSubmitTv.setOnClickListener(this);
        mFeedBackTextEt.addTextChangedListener(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected String getActionBarTitle() {
        return "意见反馈";
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
          // The position is shifted by one, so the first entry becomes type 1 and the third
          // becomes type 3. Until a selection callback arrives, the field keeps its default of 0.
          mFeedBackType=position+1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
       // Only the submit view is given this listener, so every click here means submit.
       this.submit();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
       // Only this TextWatcher callback does work; beforeTextChanged and afterTextChanged are
       // empty.
       this.showStringLength();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 显示输入字符的长度
     */
    private void showStringLength() {
        // mSuggestion is cached here and read later by submit. It stays null until the text
        // changes at least once, and submit then asks for a suggestion. Because of the trim, input
        // made only of spaces counts as empty.
        mSuggestion = mFeedBackTextEt.getText().toString().trim();
        // The label shows the trimmed length against 160. For example, "  hello " gives "5/160".
        mTextCountTv.setText(new StringBuilder(String.valueOf(mSuggestion
                .length())).append("/160").toString());
    }
    
    /**
     * 提交意见反馈
     */
    private void submit() {
        mContact = mContactInfoEt.getText().toString().trim();
        // The listener is attached to the instance from getInstance before addFeedBack is called,
        // so the callback is set when the request reports back.
        AddFeedBackRequestIF feedBackRequestIF = AddFeedBackRequestIF
                .getInstance(this);

        feedBackRequestIF
                .setRequestListener(new AddFeedBackRequestIF.AddFeedBackListener() {
                    @Override
                    public void onFinish(int status) {
                        // SUCCESS shows a message and closes the screen, ERROR is reported as no
                        // network connection, and any other status is reported as a failure the
                        // user can retry.
                        if (status == NetWorkStatus.SUCCESS) {
                            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT)
                                    .show();
                            finish();
                        } else if (status == NetWorkStatus.ERROR) {
                            Toast.makeText(FeedBackActivity.this, "无网络连接",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FeedBackActivity.this, "提交失败，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        
        // The suggestion is checked before the contact, so with both fields empty only the
        // suggestion message appears. The request is sent only when both trimmed strings are
        // non-empty.
        if (mSuggestion != null && !mSuggestion.equals("")) {
            if (mContact != null && !mContact.equals("")) {
                feedBackRequestIF.addFeedBack(mFeedBackType, mSuggestion, mContact);
            } else {
                Toast.makeText(this, "请填写联系方式", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请填写建议", Toast.LENGTH_SHORT).show();
        }
    }
}

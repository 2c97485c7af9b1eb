/*
 * Order confirmation form. The starting amount comes from the pid and pMoney arguments, and each
 * edit of number recomputes the total shown in amount. next opens PayInfoFragment with pid and the
 * typed amount, added over container and put on the back stack.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;

public class OrderFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText number;
    private TextView subscribe;
    private TextView management;
    private TextView service;
    private TextView amount;
    private TextView next;
    private TextView date;
    /**
     * Shown total, recomputed from the typed amount by afterTextChanged.
     */
    private double totalAmount;
    private int pid;
    private int pMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_order_ok, null);
        // The fragment must be created with an arguments bundle that carries pid and pMoney.
        pid =  getArguments().getInt("pid");
        pMoney = getArguments().getInt("pMoney");
        findView();
        initView();
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String moneyStr = s.toString();
                // Empty text counts as 0, which gives a total of 0.0. Text that is not a whole
                // number makes parseInt throw.
                int money = 0;
                if (moneyStr != null && !moneyStr.equals("")) {
                    money = Integer.parseInt(s.toString());
                }
                // The total is the amount times 1.022, with the unit suffix appended. For example,
                // 10 gives about 10.22.
                totalAmount = 1.022 * money;
                amount.setText(totalAmount + "万元");
            }
        });
        next.setOnClickListener(this);
        return view;
    }


    private void findView() {
        number = (EditText) view.findViewById(R.id.number);
        subscribe = (TextView) view.findViewById(R.id.subscribe);
        management = (TextView) view.findViewById(R.id.management);
        service = (TextView) view.findViewById(R.id.service);
        amount = (TextView) view.findViewById(R.id.amount);
        next = (TextView) view.findViewById(R.id.next);
    }


    private void initView() {
        String moneyStr = pMoney + "";
        // The watcher is attached after this runs, so setting the text here does not fire it. That
        // is why the total is computed directly below.
        number.setText(moneyStr);
        number.setSelection(moneyStr.length());
        // Same total as afterTextChanged: the amount plus 1%, 1% and 0.2%, which adds up to a
        // factor of 1.022. For example, pMoney 100 gives about 102.2.
        totalAmount = (pMoney + pMoney * 0.01 + pMoney * 0.01 + pMoney * 0.002);
        amount.setText(totalAmount + "万元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next :
                Bundle bundle = new Bundle();
                bundle.putInt("pid", pid);
                // Forwards the amount currently typed in number.
                bundle.putInt("pMoney", number.length() == 0 ? 0 : Integer.parseInt(number.getText().toString()));
                PayInfoFragment mInvestListFragment = new PayInfoFragment();
                mInvestListFragment.setArguments(bundle);
                // add keeps this form under the new fragment, and the back stack entry lets Back
                // return to it.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, mInvestListFragment,
                        "PayInfoFragment").addToBackStack("PayInfoFragment").commit();
                break;

            default:
                break;
        }
    }

}

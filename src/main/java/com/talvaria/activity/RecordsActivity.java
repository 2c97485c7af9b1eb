/*
 * Records screen on ActionBarBase that supplies only its layout and title, loading no data of its
 * own.
 */
package com.talvaria.activity;

import android.os.Bundle;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class RecordsActivity extends ActionBarBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =new Bundle();
        
        
    }

    
    @Override
    protected int getLayoutId() {
        // ActionBarBase inflates this layout for the screen.
        return R.layout.activity_rechare_records;

    }

    @Override
    protected String getActionBarTitle() {
        return "我的记录";
    }
    
}

package com.sankuai.ngboss.mainfeature.smart.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import unnamed.LayoutIds;
import unnamed.SmartTableFragment;
import unnamed.ViewIds;
import unnamed.zj4;

public class SmartTableActivity extends BaseActivity {

    private void showTableFragment(){
        zj4 transaction = getSupportFragmentManager().b();
        // A missing "tableData" extra reaches the fragment as null.
        SmartTableFragment fragment = SmartTableFragment.newInstance(getIntent().getStringExtra("tableData"));
        transaction.n(ViewIds.smart_table_fragment, fragment);
        transaction.g();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before showTableFragment so the smart_table_fragment view exists.
        setContentView(LayoutIds.ng_smart_table_activity);
        showTableFragment();
    }
}

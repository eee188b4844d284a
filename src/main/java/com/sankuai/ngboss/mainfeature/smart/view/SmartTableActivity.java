/*
 * Hosts one SmartTableFragment: onCreate sets the layout, then passes the intent's "tableData"
 * string extra to the fragment, which replaces whatever fills the smart_table_fragment container.
 */
package com.sankuai.ngboss.mainfeature.smart.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import unnamed.LayoutIds;
import com.sankuai.ngboss.R;
import android.support.v4.app.FragmentTransaction;

public class SmartTableActivity extends BaseActivity {

    private void showTableFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SmartTableFragment fragment = SmartTableFragment.newInstance(getIntent().getStringExtra("tableData"));
        transaction.replace(R.id.smart_table_fragment, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ng_smart_table_activity);
        // Must come after setContentView, or the container id would not yet exist in the view
        // hierarchy.
        showTableFragment();
    }
}

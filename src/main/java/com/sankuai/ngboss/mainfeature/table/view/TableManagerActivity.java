/*
 * Opens TableManagerFragment as its page when the activity is created.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import unnamed.TableManagerFragment;

public class TableManagerActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the page is started with null as its arguments.
        startPage(TableManagerFragment.class, null);
    }
}

/*
 * Opens the chain account book home by starting its home fragment as the single page on create,
 * and closes the whole activity when back is pressed.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.accountbook.view.BaseTransparentActivity;

import org.jetbrains.annotations.Nullable;


/**
 * 连锁家账本首页
 */
public final class HQAccountBookHomeActivity extends BaseTransparentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(HqAccountBookHomeFragment.class, null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

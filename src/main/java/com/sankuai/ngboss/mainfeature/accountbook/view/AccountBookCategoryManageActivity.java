/*
 * Hosts the account book category management screen: once the base float activity is created, it
 * starts the category management fragment as its only page, passing no arguments.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.AccountBookCategoryManageFragment;

public final class AccountBookCategoryManageActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(AccountBookCategoryManageFragment.class, null);
    }
}

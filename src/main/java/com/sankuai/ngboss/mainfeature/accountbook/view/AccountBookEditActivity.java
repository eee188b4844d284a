package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

/**
 * 账本记账页：hosts AccountEditFragment, which reads "action", "dealing" and "id" from the
 * intent's extras.
 */
public final class AccountBookEditActivity extends BaseTransparentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the intent's extras on as the fragment's arguments.
        startPage(AccountEditFragment.class, getIntent().getExtras());
    }
}

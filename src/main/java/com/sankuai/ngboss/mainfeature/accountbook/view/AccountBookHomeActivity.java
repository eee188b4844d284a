/*
 * Picks the first page of the account book. A flag kept per merchant in named shared preferences
 * decides between the home page and the welcome page, and the back key closes the activity
 * directly.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountBookHomePage;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookWelcomeFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SharedPrefs;

/**
 * 账本首页
 */
public final class AccountBookHomeActivity extends BaseTransparentActivity {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences instance is named by the current merchant number, so each merchant has
        // its own welcome flag. If the flag was never written, the default false sends the user to
        // the welcome page.
        if (SharedPrefs
                .getNamedInstance(RuntimeEnv.Companion.getInstance().getMerchantNo())
                .getBooleanOrDefault("ACCOUNT_BOOK_WELCOME", false)) {
            startPage(AccountBookHomePage.class, null);
        } else {
            startPage(AccountBookWelcomeFragment.class, null);
        }
    }

    /**
     * Finishing here closes the whole activity on back rather than handing the key to the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Opens the role-choosing page by copying a canGoBack flag from the launching intent's extras into
 * a fresh argument bundle, then starts ChooseRoleFragment with that bundle.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.ChooseRoleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseRoleActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        Bundle bundle = new Bundle();
        if (args != null) {
            // A missing key reads as "true", so only a non-"true" string such as "false" turns the
            // flag off; with no extras at all the key is never put.
            boolean canGoBack = Intrinsics.areEqual(args.getString("canGoBack", "true"), "true");
            bundle.putBoolean("canGoBack", canGoBack);
        }
        startPage(ChooseRoleFragment.class, bundle);
    }
}

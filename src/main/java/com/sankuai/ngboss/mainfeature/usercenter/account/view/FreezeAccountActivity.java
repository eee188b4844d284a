/*
 * Shows the freeze notice page inside a float activity and forwards runtime permission results to
 * it. onCreate starts FreezeNoticeFragment with the launching intent's extras and stores the
 * returned instance. onRequestPermissionsResult later routes results to that stored instance. The
 * fragment must therefore be set before any permission callback arrives.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FreezeNoticeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FreezeAccountActivity extends BaseServiceFloatActivity {
    public FreezeNoticeFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        setFragment(startPage(FreezeNoticeFragment.class, bundle));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions,
                                           @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the base class has handled the result, and passes the fragment the same
        // request code and arrays.
        getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NotNull
    public final FreezeNoticeFragment getFragment() {
        FreezeNoticeFragment freezeNoticeFragment = this.fragment;
        if (freezeNoticeFragment != null) {
            return freezeNoticeFragment;
        } else {
            // This call always throws when read before onCreate has stored the fragment, so the
            // null return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            return null;
        }
    }

    public final void setFragment(@NotNull FreezeNoticeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<set-?>");
        this.fragment = fragment;
    }
}

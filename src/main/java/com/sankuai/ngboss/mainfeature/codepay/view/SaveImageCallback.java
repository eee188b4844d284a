/*
 * Storage-permission callback that keeps the fragment and the view handed over by the QR dialog's
 * save click; on grant it renders that view to a bitmap and passes it to the view model's
 * saveQrBitmap, and on denial it does nothing.
 */
package com.sankuai.ngboss.mainfeature.codepay.view;

import android.view.View;

import com.sankuai.ngboss.baselibrary.utils.PermissionHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageCallback implements PermissionHelper.PermissionCallback {
    final CodePayFragment fragment;
    final View view;

    SaveImageCallback(CodePayFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(boolean status, @NotNull String permissionId, int serverErrorCode) {
        Intrinsics.checkNotNullParameter(permissionId, "permissionId");
        if (status) {
            // The capture happens when permission returns, so the view must still be laid out with
            // a nonzero size at that moment.
            CodePayFragment.getViewModelOf(fragment).saveQrBitmap(CodePayFragment.captureViewBitmap(fragment, view));
        }
    }
}

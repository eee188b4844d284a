/*
 * Receives SubAccountPresenter's events for one modifySubAccount call and turns them into a single
 * MSI reply, while showing and dismissing the LoadingDialog3 created by that call. A failure is
 * reported as fail(21004) using the bridge's static helpers, and the message gets a fixed prefix
 * when the error counts as a Yoda risk error. A success replies with "success" true and a fixed
 * message. Sub-account info events only null-check their argument and send nothing to msiContext.
 */
package com.sankuai.ngboss.mainfeature.msi.account;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import unnamed.LoadingDialog3;
import unnamed.MapUtils;
import unnamed.MsiApiContextWrapper;
import unnamed.PairFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SubAccountModifyListener;

public final class ModifySubAccountCallback implements SubAccountModifyListener {
    /**
     * All four fields are set once in the constructor; bridge is kept only to reach errorMessageOf
     * and checkYodaError.
     */
    final MsiApiContextWrapper msiContext;
    final AccountBridgeMsi bridge;
    final FragmentActivity activity;
    final LoadingDialog3 loadingDialog;

    ModifySubAccountCallback(MsiApiContextWrapper msiContext, AccountBridgeMsi bridge, FragmentActivity activity, LoadingDialog3 loadingDialog) {
        this.msiContext = msiContext;
        this.bridge = bridge;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    @NotNull
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onModifyFailed(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ELog.error("AccountBridgeMsi", "modifySubAccount() error", throwable);
        // For a risk error the text becomes the fixed prefix followed by the bridge's message, for
        // example prefix + " " + the ServerException message field; other errors send
        // errorMessageOf alone.
        if (AccountBridgeMsi.checkYodaError(bridge, throwable)) {
            msiContext.fail(21004, "checkYodaError risk control triggered " + AccountBridgeMsi.errorMessageOf(bridge, throwable));
        } else {
            msiContext.fail(21004, AccountBridgeMsi.errorMessageOf(bridge, throwable));
        }
    }

    @Override
    public void onModifySuccess() {
        ELog.warn("AccountBridgeMsi", "modifySubAccount() onSuccess");
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("message", "修改成功")
        ));
    }

    /**
     * Nothing is sent to msiContext here, so info-load events never complete the MSI call; only
     * the modify events do.
     */
    @Override
    public void onSubAccountInfoFailed(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }

    @Override
    public void onSubAccountInfoLoaded(@NotNull SubAccountInfo response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}

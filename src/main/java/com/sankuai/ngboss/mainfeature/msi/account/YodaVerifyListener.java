/*
 * Passes the outcome of one YodaConfirm flow started by yodaVerify to that call's MSI context.
 * Each of the three outcomes replies through success() with the keys success, requestCode and
 * responseCode. Only onYodaResponse sets "success" true and carries a real responseCode. Cancel
 * and error send identical maps, so the caller cannot tell them apart; the error details appear
 * only in the debug log.
 */
package com.sankuai.ngboss.mainfeature.msi.account;

import com.meituan.android.yoda.YodaResponseListener;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import unnamed.MapUtils;
import unnamed.MsiApiContextWrapper;
import unnamed.PairFactory;
import kotlin.jvm.internal.Intrinsics;

public final class YodaVerifyListener implements YodaResponseListener {
    /**
     * Set once per yodaVerify call, so each listener answers exactly the call that created it.
     */
    final MsiApiContextWrapper msiContext;

    YodaVerifyListener(MsiApiContextWrapper msiApiContextWrapper) {
        msiContext = msiApiContextWrapper;
    }

    @Override
    public void onCancel(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        ELog.debug("AccountBridgeMsi", "yodaVerify() onCancel code=" + code);
        // A cancel is reported through success() with "success" false and an empty responseCode,
        // the same shape yodaVerify uses when starting the flow throws.
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.FALSE),
            PairFactory.of("requestCode", code),
            PairFactory.of("responseCode", "")
        ));
    }

    @Override
    public void onError(@NotNull String code, @NotNull com.meituan.android.yoda.retrofit.Error error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(error, "error");
        ELog.debug("AccountBridgeMsi", "yodaVerify() onError code=" + code + " error=" + error.message);
        // error.message is only logged; the reply is the same as for a cancel.
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.FALSE),
            PairFactory.of("requestCode", code),
            PairFactory.of("responseCode", "")
        ));
    }

    @Override
    public void onYodaResponse(@NotNull String code, @NotNull String responseCode) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(responseCode, "responseCode");
        ELog.debug("AccountBridgeMsi", "yodaVerify() onYodaResponse code=" + code + " responseCode=" + responseCode);
        // responseCode is passed on unchanged, and the requestCode is echoed back so the caller
        // can match the reply to its request.
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("requestCode", code),
            PairFactory.of("responseCode", responseCode)
        ));
    }
}

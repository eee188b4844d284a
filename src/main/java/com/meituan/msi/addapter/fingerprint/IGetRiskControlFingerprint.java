/*
 * Serves getRiskControlFingerprint by running a FingerprintFetcher through CrossProcessInvoker and
 * routing the outcome back to the caller. The bridge entry wraps the bridge and builds the default
 * result callback on it. fetchFingerprint then keeps that callback both directly and behind a
 * WeakReference, and a grayscale switch read once per call decides which one is used. The fetcher
 * reads the fingerprint from the shared FingerprintManager and returns it inside a ValueHolder3.
 */
package com.meituan.msi.addapter.fingerprint;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.EmptyParam;

import java.lang.ref.WeakReference;

import unnamed.ContainerBridge;
import unnamed.CrossProcessInvoker;
import unnamed.FingerprintManagerHolder;
import unnamed.GrayscaleSwitch;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;
import unnamed.ReflectProcessHandler;
import unnamed.ResultCallback28;
import unnamed.ResultCallback6;
import unnamed.SharedStringHolder;
import unnamed.ValueHolder3;

/**
 * name:getRiskControlFingerprint
 * 获取设备的风控指纹信息
 **/

public class IGetRiskControlFingerprint implements IMSIFingerprint {

    @MsiApiDefaultImpl
    @Override
    public void getRiskControlFingerprintMsi(final ContainerBridge bridge) {
        MsiApiContextWrapper apiContext = new MsiApiContextWrapper((MsiApiContext) bridge);
        fetchFingerprint(apiContext, new ResultCallback28<FingerprintResult>(apiContext));
    }

    public void fetchFingerprint(MsiApiContextWrapper apiContext, MsiCallback<FingerprintResult> callback) {
        FingerprintFetcher fetcher = new FingerprintFetcher();
        WeakReference<MsiCallback<FingerprintResult>> weakCallback = new WeakReference<>(callback);
        // The switch is read when the request starts, so flipping it later does not change how an
        // in-flight request is delivered.
        final boolean useWrStrongReference = GrayscaleSwitch.isEnabled("1233200_89475912_fix_weakreference");
        ResultCallback6<FingerprintResult> realCallback = new ResultCallback6<FingerprintResult>() {

            @Override
            public void onSuccess(FingerprintResult result) {
                MsiCallback<FingerprintResult> weak = weakCallback.get();
                LogUtil.log("getRiskControlFingerprint onSuccess weak callback is "
                        + (weak == null ? "null" : "not null") + "  original callback is "
                        + (callback == null ? "null " : "not null") + " switch is " + useWrStrongReference);

                // with the switch on, the strongly held original callback is preferred
                if (useWrStrongReference && callback != null) {
                    callback.onSuccess(result);
                    return;
                }
                // If the weak reference is used and has already been cleared, the result is
                // dropped without any report.
                if (weak != null) {
                    weak.onSuccess(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                MsiCallback<FingerprintResult> weak = weakCallback.get();
                LogUtil.log("getRiskControlFingerprint onFail callback is "
                        + (weak == null ? "null" : "not null") + "  original callback is "
                        + (callback == null ? "null " : "not null") + " switch is " + useWrStrongReference);

                // Failures follow the same routing as success but never call either callback's
                // onFail. Both branches report through apiContext.failWithApiCallback with
                // internal error 20002. The only difference is that nothing is reported when the
                // switch is off and the weak reference has been cleared.
                if (useWrStrongReference && callback != null) {
                    apiContext.failWithApiCallback(code, msg, ApiError.internalError(20002));
                    return;
                }
                if (weak != null) {
                    apiContext.failWithApiCallback(code, msg, ApiError.internalError(20002));
                }
            }

            @Override
            public Class<FingerprintResult> getResultClass() {
                return FingerprintResult.class;
            }
        };
        // SharedStringHolder's value is passed as the first argument alongside the fetcher. The
        // fetcher supplies both the parameter, through getParam, and the work, through handle.
        CrossProcessInvoker.invoke(SharedStringHolder.getSharedValue(), fetcher, realCallback);
    }


    public static class FingerprintFetcher implements ReflectProcessHandler<EmptyParam> {

        @Override
        public ValueHolder3 handle(EmptyParam param) {
            ValueHolder3 valueHolder = new ValueHolder3<>();
            FingerprintManager fingerprintManager = FingerprintManagerHolder.getFingerprintManager();

            FingerprintResult result = new FingerprintResult();

            // With no FingerprintManager, the holder still carries a FingerprintResult whose
            // fingerprint field is left unset. It also carries an explanatory message and has the
            // enabled flag set.
            if (fingerprintManager == null) {
                valueHolder.setEnabled(true);
                valueHolder.setMessage("fingerprintManager is null");
                valueHolder.setValue(result);
                return valueHolder;
            }
            result.fingerprint = fingerprintManager.fingerprint();
            valueHolder.setValue(result);
            return valueHolder;
        }

        @Override
        public EmptyParam getParam() {
            return EmptyParam.INSTANCE;
        }
    }
}

/*
 * Implements the two WeChat bridge entries of IMsiGetWXAuthInfo: binding the current account to
 * WeChat, and reporting whether it is already bound. Both entries move to the main thread through
 * runOnMainThread and resolve the current FragmentActivity with requireFragmentActivity. Each then
 * builds a presenter whose callback holds the bridge and a one-slot array that points back at that
 * presenter. The callbacks that hold the bridge answer it on each outcome and then destroy their
 * presenter through that array. Exceptions thrown during setup fail the bridge with 61099, and
 * server error texts are turned into messages by resolveErrorMessage. A null bridge is tolerated
 * everywhere; results are then only logged.
 */
package com.sankuai.ngboss.mainfeature.msi.wxbind;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;
import com.meituan.msi.adapter.wxauthinfo.IMsiGetWXAuthInfo;
import com.meituan.msi.adapter.wxauthinfo.WXAuthInfoResult;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityTracker3;
import unnamed.BindInfoCallback;
import unnamed.ContainerBridge;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadCallback;
import kotlin.collections.MapsKt;
import unnamed.ServerException;
import unnamed.ThirdBindPresenter;
import kotlin.TuplesKt;
import kotlin.Unit;
import unnamed.WechatBindPresenter;

public final class WXBindBridgeMsi implements IMsiGetWXAuthInfo {

    private static final String TAG = "WXBindBridgeMsi";

    @NotNull
    public static final Companion companion = new Companion(null);

    // ================================
    // PUBLIC — msiBindWXAccount
    // ================================
    @Override
    public void msiBindWXAccount(@Nullable ContainerBridge bridge) {
        ELog.debug(TAG, "msiBindWXAccount called");
        // On the main thread the bind runs before this method returns, so the bridge may already
        // hold a 61001 error from requireFragmentActivity by then.
        runOnMainThread(() -> bindWXAccountInternal(this, bridge));
    }

    /**
     * Static and given the instance explicitly; it returns Unit so it fits the Function0<Unit>
     * lambda passed to runOnMainThread.
     */
    private static Unit bindWXAccountInternal(WXBindBridgeMsi msi, ContainerBridge bridge) {
        // One-slot holder created before the presenter, so the callback, which is built first, can
        // reach and destroy the presenter once it is stored in slot 0; the catch below uses the
        // same slot to destroy a presenter that was already created.
        Destroyable[] presenters = new Destroyable[1];
        try {
            FragmentActivity fragmentActivity = msi.requireFragmentActivity(bridge);
            if (fragmentActivity == null) {
                // requireFragmentActivity has already sent 61001 to the bridge, so nothing more is
                // reported here.
                return Unit.INSTANCE;
            }
            WechatBindPresenter wechatBindPresenter = new WechatBindPresenter(new BindWXAccountCallback(fragmentActivity, bridge, presenters, msi));
            presenters[0] = wechatBindPresenter;
            // Calls onPause, resumeBind and then startWechatLogin with the current EPassport
            // token, in that order; the bind result arrives later through BindWXAccountCallback.
            wechatBindPresenter.onPause();
            wechatBindPresenter.resumeBind();
            wechatBindPresenter.startWechatLogin(EPassportSdkManager.getToken());
        } catch (Exception e) {
            ELog.error(TAG, "msiBindWXAccount exception: " + e.getMessage(), e);
            Destroyable destroyable = presenters[0];
            if (destroyable != null) {
                destroyable.onDestroy();
            }
            if (bridge != null) {
                String message = e.getMessage();
                // A null exception message falls back to a fixed runtime-error text; with a null
                // bridge the failure is only logged.
                bridge.onError(61099, message == null ? "运行时异常" : message);
            }
        }
        return Unit.INSTANCE;
    }

    // ================================
    // PUBLIC — msiGetWXAuthInfo
    // ================================
    @Override
    public void msiGetWXAuthInfo(@Nullable ContainerBridge bridge) {
        ELog.debug(TAG, "msiGetWXAuthInfo called");
        runOnMainThread(() -> getWXAuthInfoInternal(this, bridge));
    }

    private static Unit getWXAuthInfoInternal(WXBindBridgeMsi msi, ContainerBridge bridge) {
        // Same one-slot pattern as the bind flow: the callback reads slot 0 to destroy the
        // presenter after answering.
        ThirdBindPresenter[] thirdBindPresenters = new ThirdBindPresenter[1];
        try {
            FragmentActivity fragmentActivity = msi.requireFragmentActivity(bridge);
            if (fragmentActivity == null) {
                return Unit.INSTANCE;
            }
            thirdBindPresenters[0] = new ThirdBindPresenter(new GetWXAuthInfoCallback(fragmentActivity, bridge, thirdBindPresenters, msi));
            // Only starts the load; the bridge is answered from GetWXAuthInfoCallback, which
            // replies with success even when loading fails.
            thirdBindPresenters[0].loadBindInfo(EPassportSdkManager.getToken());
        } catch (Exception e) {
            ELog.error(TAG, "msiGetWXAuthInfo exception: " + e.getMessage(), e);
            ThirdBindPresenter thirdBindPresenter = thirdBindPresenters[0];
            if (thirdBindPresenter != null) {
                thirdBindPresenter.onDestroy();
            }
            if (bridge != null) {
                String message = e.getMessage();
                bridge.onError(61099, message == null ? "运行时异常" : message);
            }
        }
        return Unit.INSTANCE;
    }

    // ================================
    // PRIVATE — 主线程调度
    // ================================
    private void runOnMainThread(Function0<Unit> action) {
        // Compares loopers: on the main thread the action runs inline and synchronously, and
        // elsewhere it is posted and runs later.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> invokeAction(action));
        }
    }

    /**
     * Static helper called by the posted lambda; it takes the raw Function0 type.
     */
    private static void invokeAction(Function0 action) {
        action.invoke();
    }

    // ================================
    // PRIVATE — Activity 校验
    // ================================
    private FragmentActivity requireFragmentActivity(ContainerBridge bridge) {
        // Anything that is not a FragmentActivity, null included, counts as missing: the bridge
        // gets 61001 and null is returned, so callers must stop on null without reporting again.
        Activity activity = ActivityTracker3.getCurrentActivity();
        FragmentActivity fragmentActivity = null;
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        } else {
            ELog.error(TAG, "requireActivity: 当前无 FragmentActivity");
            if (bridge != null) {
                bridge.onError(61001, "当前无可用 Activity");
            }
        }
        return fragmentActivity;
    }

    // ================================
    // PRIVATE — 错误信息解析
    // ================================
    private String resolveErrorMessage(Throwable throwable) {
        // Prefers the server-supplied error message, then the exception's message field, then a
        // fixed unknown-error text; for example, a ServerException with a null errorMessage and a
        // message of "timeout" yields "timeout".
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            String errorMessage = serverException.getErrorMessage();
            if (errorMessage != null) {
                return errorMessage;
            }
            String detail = serverException.message;
            return detail == null ? "未知错误" : detail;
        }
        // Other throwables use getMessage with the same unknown-error fallback.
        String message = throwable.getMessage();
        return message == null ? "未知错误" : message;
    }

    // ================================
    // INNER CLASS — BindWXAccountCallback
    // ================================
    private static final class BindWXAccountCallback implements LoadCallback {
        final FragmentActivity activity;
        /**
         * The shared one-slot array from bindWXAccountInternal; slot 0 holds the
         * WechatBindPresenter that is destroyed after each outcome.
         */
        final Destroyable[] basePresenters;
        final ContainerBridge bridge;
        final WXBindBridgeMsi wxBindBridgeMsi;

        /**
         * The presenter reports false when WeChat is not installed: no code will come, so the
         * flow ends as a failure to get the code (the page shows its install hint).
         */
        @Override
        public void onFinished(boolean finished) {
            // A false value is routed into onStart, so it ends with the same 61004 failure and
            // presenter teardown as a failed code fetch.
            if (!finished) {
                onStart();
            }
        }

        /**
         * The loading hooks are left empty, so this bridge shows no loading state of its own.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading2() {
        }

        @Override
        public FragmentActivity getActivity2() {
            return activity;
        }

        BindWXAccountCallback(FragmentActivity activity, ContainerBridge containerBridge, Destroyable[] presenters, WXBindBridgeMsi wxBindBridgeMsi) {
            this.activity = activity;
            this.bridge = containerBridge;
            this.basePresenters = presenters;
            this.wxBindBridgeMsi = wxBindBridgeMsi;
        }

        @Override
        public void onComplete() {
            // Answers the bridge with success right away and starts a separate ThirdBindPresenter
            // to reload bind info; the reply does not wait for that reload, whose result only
            // reaches the log.
            ELog.debug(TAG, "onWXBindSuccess: notify RN immediately");
            // The refresh gets its own one-slot array, so BindInfoRefreshCallback can destroy that
            // presenter after either result.
            ThirdBindPresenter[] thirdBindPresenters = new ThirdBindPresenter[1];
            thirdBindPresenters[0] = new ThirdBindPresenter(new BindInfoRefreshCallback(activity, thirdBindPresenters));
            thirdBindPresenters[0].loadBindInfo(EPassportSdkManager.getToken());
            if (bridge != null) {
                // The reply is a map with success true, code "bound" and an empty nickName,
                // because it goes out before any refreshed bind info is loaded.
                bridge.onSuccess(MapsKt.mapOf(
                        TuplesKt.to("success", Boolean.TRUE),
                        TuplesKt.to("nickName", ""),
                        TuplesKt.to("code", "bound")
                ));
            }
            // Destroys the bind presenter after replying; the refresh presenter is separate and
            // tears itself down in its own callback.
            Destroyable destroyable = basePresenters[0];
            if (destroyable != null) {
                destroyable.onDestroy();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            // Failures of the bind itself are reported as 61003 with the resolved server or
            // exception message.
            String errorMessage = wxBindBridgeMsi.resolveErrorMessage(throwable);
            ELog.error(TAG, "onWXBindFail: " + errorMessage);
            if (bridge != null) {
                bridge.onError(61003, errorMessage);
            }
            Destroyable destroyable = basePresenters[0];
            if (destroyable != null) {
                destroyable.onDestroy();
            }
        }

        @Override
        public void onStart() {
            // Logs at error level, then replies 61004; this is reached directly or through
            // onFinished(false).
            ELog.error(TAG, "onWXGetCodeFailed");
            if (bridge != null) {
                bridge.onError(61004, "获取微信code失败，请重试");
            }
            Destroyable destroyable = basePresenters[0];
            if (destroyable != null) {
                destroyable.onDestroy();
            }
        }

        // ================================
        // INNER CLASS — BindInfoRefreshCallback
        // ================================
        private static final class BindInfoRefreshCallback implements BindInfoCallback {
            final FragmentActivity activity;
            /**
             * Slot 0 holds the refresh presenter, filled right after this callback is built.
             */
            final ThirdBindPresenter[] thirdBindPresenters;

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public FragmentActivity getActivity() {
                return activity;
            }

            BindInfoRefreshCallback(FragmentActivity activity, ThirdBindPresenter[] thirdBindPresenters) {
                this.activity = activity;
                this.thirdBindPresenters = thirdBindPresenters;
            }

            @Override
            public void onBindInfoLoaded(ThirdBindInfo thirdBindInfo) {
                // The loaded bind info is not used here, since the bridge was already answered in
                // onComplete; only a log line and the teardown follow.
                Intrinsics.checkNotNullParameter(thirdBindInfo, "bindInfo");
                ELog.debug(TAG, "onWXBindSuccess getBindInfo refreshed");
                ThirdBindPresenter thirdBindPresenter = thirdBindPresenters[0];
                if (thirdBindPresenter != null) {
                    thirdBindPresenter.onDestroy();
                }
            }

            @Override
            public void onBindInfoFailed(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // A failed refresh is logged at info level only, because the bind has already been
                // reported as a success.
                ELog.info(TAG, "onWXBindSuccess getBindInfo refresh failed: " + throwable.getMessage());
                ThirdBindPresenter thirdBindPresenter = thirdBindPresenters[0];
                if (thirdBindPresenter != null) {
                    thirdBindPresenter.onDestroy();
                }
            }
        }
    }

    // ================================
    // INNER CLASS — GetWXAuthInfoCallback
    // ================================
    private static final class GetWXAuthInfoCallback implements BindInfoCallback {
        final FragmentActivity activity;
        final ContainerBridge bridge;
        final WXBindBridgeMsi wxBindBridgeMsi;
        /**
         * Slot 0 holds the lookup presenter, which is destroyed after either result is sent.
         */
        final ThirdBindPresenter[] thirdBindPresenters;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public FragmentActivity getActivity() {
            return activity;
        }

        GetWXAuthInfoCallback(FragmentActivity activity, ContainerBridge containerBridge, ThirdBindPresenter[] thirdBindPresenters, WXBindBridgeMsi wxBindBridgeMsi) {
            this.activity = activity;
            this.bridge = containerBridge;
            this.thirdBindPresenters = thirdBindPresenters;
            this.wxBindBridgeMsi = wxBindBridgeMsi;
        }

        @Override
        public void onBindInfoLoaded(ThirdBindInfo thirdBindInfo) {
            Intrinsics.checkNotNullParameter(thirdBindInfo, "bindInfo");
            // Bound means the bind list is non-null and non-empty, and the nickname comes from its
            // first entry, with null kept as an empty string; for example, one entry whose
            // nickName is null gives code "bound" and nickName "".
            List<ThirdBindInfo.BindInfo> thirdBindingInfo = thirdBindInfo.getThirdBindingInfo();
            boolean isBound = !(thirdBindingInfo == null || thirdBindingInfo.isEmpty());
            String nickName = "";
            if (isBound) {
                ThirdBindInfo.BindInfo bindInfo = thirdBindingInfo.get(0);
                String boundNickName = bindInfo.getNickName();
                if (boundNickName != null) {
                    nickName = boundNickName;
                }
            }
            ELog.debug(TAG, "getBindInfo success: isBound=" + isBound + ", nickName=" + nickName);

            // The reply here is a WXAuthInfoResult, not the map used by the bind flow.
            WXAuthInfoResult result = new WXAuthInfoResult();
            result.nickName = nickName;
            result.code = isBound ? "bound" : "unbound";
            if (bridge != null) {
                bridge.onSuccess(result);
            }
            ThirdBindPresenter thirdBindPresenter = thirdBindPresenters[0];
            if (thirdBindPresenter != null) {
                thirdBindPresenter.onDestroy();
            }
        }

        @Override
        public void onBindInfoFailed(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            String errorMessage = wxBindBridgeMsi.resolveErrorMessage(throwable);
            // A failed lookup is not reported as an error: the bridge gets a success with code
            // "unbound" and an empty nickname, and the resolved message only reaches the log.
            ELog.error(TAG, "getBindInfo failed: " + errorMessage + ", degrading to unbound");

            WXAuthInfoResult result = new WXAuthInfoResult();
            result.nickName = "";
            result.code = "unbound";
            if (bridge != null) {
                bridge.onSuccess(result);
            }
            // The lookup presenter is destroyed after replying in both outcomes.
            ThirdBindPresenter thirdBindPresenter = thirdBindPresenters[0];
            if (thirdBindPresenter != null) {
                thirdBindPresenter.onDestroy();
            }
        }
    }

    // ================================
    // Companion
    // ================================
    public static final class Companion {
        /**
         * Empty holder created once for the static companion field; it keeps no state.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

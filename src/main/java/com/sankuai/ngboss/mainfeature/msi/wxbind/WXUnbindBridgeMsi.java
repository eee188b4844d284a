/*
 * Unbinds the user's WeChat account on request from a container bridge and reports the outcome
 * back through that bridge. The call moves to the main thread, looks up the current
 * FragmentActivity, and builds a ThirdPartyUnbindPresenter whose view callbacks turn success or
 * failure into bridge.onSuccess or bridge.onError. The presenter is started with the passport
 * token, and it is destroyed once a result arrives or setup throws. Each failure path uses its own
 * error code, and a null bridge makes every report a no-op.
 */
package com.sankuai.ngboss.mainfeature.msi.wxbind;

import kotlin.Unit;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.msi.api.wxauthinfo.IUnbindWxAccount;
import com.meituan.msi.api.wxauthinfo.UnbindWxAccountParam;
import com.meituan.msi.api.wxauthinfo.UnbindWxAccountResponse;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContainerBridge;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResultSupplier;
import unnamed.ServerException;
import unnamed.ActivityTracker3;
import unnamed.ThirdPartyUnbindPresenter;
import unnamed.UnbindPresenter;
import unnamed.UnbindView;

public final class WXUnbindBridgeMsi implements IUnbindWxAccount {

    @NotNull
    public static final Companion Companion;

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    private static final String TAG = "WXUnbindBridgeMsi";
    /**
     * Error codes sent to bridge.onError: no usable activity, a failure reported by the presenter,
     * and an exception thrown while building or starting the unbind.
     */
    private static final int ERROR_NO_ACTIVITY = 62001;
    private static final int ERROR_UNBIND_FAILED = 62002;
    private static final int ERROR_RUNTIME_EXCEPTION = 62099;

    /**
     * Runs the block inline when already on the main looper; otherwise posts it to a main-looper
     * Handler, and then the caller returns before the block has run.
     */
    private final void runOnMainThread(ResultSupplier<Unit> block) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            block.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> block.invoke());
        }
    }

    @Override
    public void unbindWxAccount(@Nullable UnbindWxAccountParam param, @Nullable ContainerBridge bridge) {
        ELog.debug(TAG, "unbindWxAccount called");
        // Everything after this point, including the activity lookup and the presenter callbacks
        // it sets up, starts on the main thread.
        runOnMainThread(() -> doUnbind(this, bridge));
    }

    /**
     * Static with the instance passed in, so the lambda can call it. It returns Unit so that the
     * call fits ResultSupplier<Unit>.
     */
    private static final Unit doUnbind(WXUnbindBridgeMsi msi, ContainerBridge bridge) {
        // Holds the presenter so the callbacks can release it once the unbind completes.
        UnbindPresenter[] presenterRef = new UnbindPresenter[1];
        try {
            FragmentActivity activity = msi.requireActivity(bridge);
            // A null result means requireActivity has already sent ERROR_NO_ACTIVITY, so nothing
            // more is reported here.
            if (activity == null) {
                return Unit.INSTANCE;
            }
            ThirdPartyUnbindPresenter presenter = new ThirdPartyUnbindPresenter(new UnbindView() {
                @Override
                public void onUnbindFailure(Throwable throwable) {
                    // Success and failure both release the presenter after reporting, so each
                    // unbind builds a fresh presenter.
                    String message = msi.resolveErrorMessage(throwable);
                    ELog.error(TAG, "unbindWxAccount fail: " + message);
                    if (bridge != null) {
                        bridge.onError(ERROR_UNBIND_FAILED, message);
                    }
                    Destroyable d = presenterRef[0];
                    if (d != null) {
                        d.onDestroy();
                    }
                }

                @Override
                public void onUnbindSuccess() {
                    ELog.debug(TAG, "unbindWxAccount success");
                    if (bridge != null) {
                        bridge.onSuccess(new UnbindWxAccountResponse());
                    }
                    Destroyable d = presenterRef[0];
                    if (d != null) {
                        d.onDestroy();
                    }
                }

                @Override
                public FragmentActivity getHostActivity() {
                    return activity;
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showLoading() {
                }
            });
            // The presenter is stored before unbindWeChat starts, so a callback fired from inside
            // that call can still find and destroy it.
            presenterRef[0] = presenter;
            // The passport token is read at call time and handed to the presenter as the
            // credential for the unbind.
            presenter.unbindWeChat(EPassportSdkManager.getToken());
            return Unit.INSTANCE;
        } catch (Exception e) {
            ELog.error(TAG, "unbindWxAccount exception: " + e.getMessage(), e);
            // The slot is still null if the throw came before the presenter was stored, and then
            // there is nothing to destroy.
            Destroyable d = presenterRef[0];
            if (d != null) {
                d.onDestroy();
            }
            if (bridge != null) {
                String message = e.getMessage();
                // A fixed fallback text is used when the exception has no message.
                bridge.onError(ERROR_RUNTIME_EXCEPTION, message == null ? "运行时异常" : message);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Returns the tracked current activity only when it is a FragmentActivity. For any other
     * activity or none, it logs, reports ERROR_NO_ACTIVITY to the bridge and returns null.
     */
    private final FragmentActivity requireActivity(ContainerBridge bridge) {
        FragmentActivity fragmentActivity;
        Activity currentActivity = ActivityTracker3.getCurrentActivity();
        if (currentActivity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) currentActivity;
        } else {
            ELog.error(TAG, "requireActivity: 当前无 FragmentActivity");
            if (bridge != null) {
                bridge.onError(ERROR_NO_ACTIVITY, "当前无可用 Activity");
            }
            fragmentActivity = null;
        }
        return fragmentActivity;
    }

    /**
     * A ServerException supplies its message in this order: getErrorMsg(), then its message field,
     * then the fixed unknown-error text. Any other throwable uses getMessage() or that same text.
     */
    private final String resolveErrorMessage(Throwable it) {
        if (it instanceof ServerException) {
            String errorMsg = ((ServerException) it).getErrorMsg();
            // When getErrorMsg() is null, the assignment inside the condition swaps in the message
            // field, and the fallback is used only if that is null too.
            if (errorMsg == null && (errorMsg = ((ServerException) it).message) == null) {
                return "未知错误";
            }
            return errorMsg;
        }
        String message = it.getMessage();
        if (message == null) {
            message = "未知错误";
        }
        return message;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

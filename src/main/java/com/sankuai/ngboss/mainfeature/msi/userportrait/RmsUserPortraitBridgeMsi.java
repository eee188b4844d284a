/*
 * Exposes three MSI methods under scope "rms" that open account pages from the currently tracked
 * Activity: password change, phone rebinding and account-name change. Each method fails with 60001
 * when ActivityTracker3 reports no current Activity. Any exception thrown inside the try becomes a
 * 60099 failure carrying the exception message, or a fixed fallback text when there is none. The
 * password flow hands two anonymous handlers to ServiceLocator3 before starting the page, and
 * their success routes both end in postModifyPwdSuccess, which reports the result after a delay.
 * The phone flow registers a BindPhoneCallback holding the same msiContext, so its result comes
 * from that callback and not from modifyPhone itself.
 */
package com.sankuai.ngboss.mainfeature.msi.userportrait;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.usercenter.account.view.ChangeAccountNameActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityCallback;
import unnamed.ActivityErrorHandler;
import unnamed.ActivityTracker3;
import unnamed.BindPhoneListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.meituan.epassport.manage.EPassportNavigator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MsiApiContextWrapper;
import unnamed.ServiceLocator3;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public final class RmsUserPortraitBridgeMsi implements IMsiCustomApi {

    private static final String TAG = "RmsUserPortraitBridgeMsi";
    @NotNull
    public static final Companion companion = new Companion(null);

    // ================================
    // modifyPwd
    // ================================
    @MsiApiMethod(name = "modifyPwd", response = MSIModifyPwdResult.class, scope = "rms", env = "mrn")
    public final void modifyPwd(@NotNull final MsiApiContextWrapper msiContext) {
        // The null check sits outside the try, so a null context throws to the caller instead of
        // becoming a 60099 failure.
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        try {
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity == null) {
                ELog.error(TAG, "modifyPwd: current activity is null");
                msiContext.fail(60001, "当前无 Activity，无法唤起修改密码页面");
                return;
            }
            // Both handlers capture this msiContext and must be set before startModifyPassword
            // runs, since within this method success is only ever sent from them through
            // postModifyPwdSuccess.
            ServiceLocator3.setFourthInstance(new ActivityErrorHandler() {
                @Override
                public boolean onBackPressed(FragmentActivity pageActivity) {
                    // The label "modifyPwd" only appears in postModifyPwdSuccess log lines, which
                    // lets the logs tell this route from the "forgotOldPassword" route below.
                    RmsUserPortraitBridgeMsi.this.postModifyPwdSuccess(pageActivity, msiContext, "modifyPwd");
                    return true;
                }
            });
            ServiceLocator3.setFifthInstance(new ActivityCallback() {
                @Override
                public boolean handleError(FragmentActivity pageActivity, Throwable e) {
                    // Only logs, with a null-safe message; this handler does not touch msiContext.
                    ELog.error(RmsUserPortraitBridgeMsi.TAG, new StringBuilder().append("onForgotOldPasswordFailed: ").append(e != null ? e.getMessage() : null).toString());
                    return true;
                }

                @Override
                public boolean handleActivity(FragmentActivity pageActivity) {
                    RmsUserPortraitBridgeMsi.this.postModifyPwdSuccess(pageActivity, msiContext, "forgotOldPassword");
                    return true;
                }
            });
            // Opens the password page with a multi-line notice text and returns at once; any
            // result comes later through the two handlers registered above.
            EPassportNavigator.startModifyPassword(activity, 268435456, "请将修改后的密码告知所有使用者\n修改密码后，如当前账号已登录，将会被强制下线\n", null);
        } catch (Exception e) {
            String message;
            ELog.error(TAG, "modifyPwd exception: " + e.getMessage(), e);
            // A null exception message is replaced by a fixed runtime-error text, so fail receives
            // a non-null message on this path.
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = "运行时异常";
            }
            msiContext.fail(60099, message);
        }
    }

    // ================================
    // modifyPhone
    // ================================
    @MsiApiMethod(name = "modifyPhone", response = MSIModifyPhoneResult.class, scope = "rms", env = "mrn")
    public final void modifyPhone(@NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        try {
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity == null) {
                ELog.error(TAG, "modifyPhone: current activity is null");
                msiContext.fail(60001, "当前无 Activity，无法唤起换绑手机号页面");
                return;
            }
            // The callback keeps this msiContext and is registered before fetchAccountInfo, so a
            // bind success reported afterwards can complete this call.
            ServiceLocator3.setSixthInstance(new BindPhoneCallback(msiContext));
            EPassportNavigator.fetchAccountInfo(activity);
        } catch (Exception e) {
            String message;
            ELog.error(TAG, "modifyPhone exception: " + e.getMessage(), e);
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = "运行时异常";
            }
            msiContext.fail(60099, message);
        }
    }

    // ================================
    // modifyAccountName
    // ================================
    @MsiApiMethod(name = "modifyAccountName", response = MSIModifyAccountNameResult.class, scope = "rms", env = "mrn")
    public final void modifyAccountName(@NotNull MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        try {
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity == null) {
                ELog.error(TAG, "modifyAccountName: current activity is null");
                msiContext.fail(60001, "当前无 Activity，无法唤起修改账号名页面");
                return;
            }
            // Starts ChangeAccountNameActivity and returns; when the start succeeds this method
            // itself calls neither success nor fail.
            activity.startActivity(new Intent(activity, ChangeAccountNameActivity.class));
        } catch (Exception e) {
            String message;
            ELog.error(TAG, "modifyAccountName exception: " + e.getMessage(), e);
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = "运行时异常";
            }
            msiContext.fail(60099, message);
        }
    }

    // ================================
    // 密码修改成功统一延迟处理
    // ================================
    private void postModifyPwdSuccess(final FragmentActivity fragmentActivity, final MsiApiContextWrapper msiContext, final String source) {
        // Shows the toast at once, then waits 1100 ms on the main looper before finishing the page
        // and sending MSIModifyPwdResult(true); a null page is skipped, but success is still sent.
        try {
            ToastUtils.show("修改成功，请重新登录");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Errors inside the delayed task are only logged, so a throwing finish() also
                // skips the success call that follows it.
                try {
                    if (fragmentActivity != null) {
                        fragmentActivity.finish();
                    }
                    msiContext.success(new MSIModifyPwdResult(true));
                    ELog.warn(TAG, "notifyModifyPwdSuccess: RN notified (" + source + ")");
                } catch (Exception e) {
                    ELog.error(TAG, "notifyModifyPwdSuccess error (" + source + "): " + e.getMessage(), e);
                }
            }, 1100);
        } catch (Exception e) {
            // This outer catch covers only the toast and the posting; the delayed task has its own
            // catch.
            ELog.error(TAG, "notifyModifyPwdSuccess outer error (" + source + "): " + e.getMessage(), e);
        }
    }

    // ================================
    // Companion
    // ================================
    public static final class Companion {
        /**
         * Empty holder; the public constructor that takes a DefaultConstructorMarker only
         * delegates here and is the one the static companion field uses.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // ================================
    // BindPhoneCallback 内部类
    // ================================
    private static final class BindPhoneCallback extends BindPhoneListener {
        /**
         * Kept so the bind-success callback can complete the modifyPhone call that registered it.
         */
        final MsiApiContextWrapper msiContext;

        BindPhoneCallback(MsiApiContextWrapper msiApiContextWrapper) {
            this.msiContext = msiApiContextWrapper;
        }

        @Override
        public boolean onBindPhoneSuccess(FragmentActivity fragmentActivity, String info, String phone) {
            // Reports MSIModifyPhoneResult(true, phone) on the stored context; if success throws,
            // the error is only logged, and false is returned either way.
            try {
                this.msiContext.success(new MSIModifyPhoneResult(true, phone));
                return false;
            } catch (Exception e) {
                ELog.error(RmsUserPortraitBridgeMsi.TAG, "onBindPhoneSuccess error: " + e.getMessage(), e);
                return false;
            }
        }
    }
}

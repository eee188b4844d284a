/*
 * Performs native logout for the bizLogout API by running LogoutHelper on the current activity on
 * the main thread, then reports success to the container right away. When called off the main
 * thread, success is reported before the posted logout has run. A missing current activity makes
 * the logout a silent no-op, while success is still reported.
 */
package com.sankuai.ngboss.mainfeature.msi.bizlogout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.api.bizaccount.IBizLogoutApi;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityTracker3;
import com.sankuai.ngboss.mainfeature.common.LogoutHelper;
import unnamed.BizLogoutResult;
import unnamed.ContainerBridge;

/**
 * MSI 实现：执行原生登出。
 */
public final class BizLogoutBridgeMsi implements IBizLogoutApi {

    @NotNull
    public static final Companion INSTANCE = new Companion();

    private static final void logoutUi() {
        LogoutHelper bound;
        try {
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity == null) {
                return;
            }
            bound = LogoutHelper.INSTANCE;
            bound.logout(activity);
        } catch (Exception ex) {
            ELog.error("BizLogoutBridgeMsi", "bizLogout UI failed: " + ex.getMessage(), ex);
        }
    }

    @Override
    public void bizLogout(@Nullable ContainerBridge containerBridge) {
        try {
            Runnable runnable = () -> logoutUi();
            // 登出界面操作需在主线程执行
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(runnable);
            } else {
                runnable.run();
            }
            if (containerBridge != null) {
                // Success does not wait for or reflect the logout outcome; UI failures inside
                // logoutUi are only logged.
                containerBridge.onSuccess(new BizLogoutResult(null, 0, 3, null));
            }
        } catch (Exception ex) {
            ELog.error("BizLogoutBridgeMsi", "bizLogout failed: " + ex.getMessage(), ex);
            if (containerBridge != null) {
                String message = ex.getMessage();
                if (message == null) {
                    message = "登出失败";
                }
                // Error code 20001 is reported only for exceptions raised while scheduling, not
                // for failures of the logout itself.
                containerBridge.onError(20001, message);
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}

/*
 * Lets an MRN caller end the app process. rmsExitApp answers success first, then posts
 * System.exit(0) to the main looper. The success call is therefore made before the process
 * terminates, and the exit runs only after the current main-thread task finishes.
 */
package com.sankuai.ngboss.mainfeature.msi.exitapp;

import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import unnamed.MsiApiContextWrapper;

/**
 * 退出 App Bridge MSI 实现源文件
 *
 * <p>功能：
 *
 * <ul>
 *   <li>rmsExitApp：强制退出 App 对应的进程
 * </ul>
 *
 * @see MSIExitAppParams
 * @see MSIExitAppResult
 */
public final class ExitAppBridgeMSIModule implements IMsiCustomApi {

    /** 日志标签 */
    private static final String TAG = "ExitAppBridgeMSIModule";

    @NotNull public static final Companion INSTANCE = new Companion();

    /**
     * 退出 App
     *
     * <p>对应JS API：<code>rmsExitApp</code>
     *
     * <p>功能：
     *
     * <ul>
     *   <li>强制退出 App，结束当前进程
     *   <li>在主线程中执行退出操作
     * </ul>
     *
     * @param params 请求参数
     * @param msiContext 回调上下文
     */
    @MsiApiMethod(name = "rmsExitApp", scope = "rms", request = MSIExitAppParams.class, response = MSIExitAppResult.class, env = "mrn")
    public final void rmsExitApp(@NotNull MSIExitAppParams params, @NotNull MsiApiContextWrapper msiContext) {
        try {
            ELog.info(TAG, "rmsExitApp called, exiting app");

            // 先返回成功响应，然后退出
            msiContext.success(new MSIExitAppResult());

            // 在主线程中执行退出
            new Handler(Looper.getMainLooper())
                    .post(ExitAppBridgeMSIModule::exitProcess);
        } catch (Exception ex) {
            ELog.error(TAG, "rmsExitApp error: " + ex.getMessage(), ex);
            String message = ex.getMessage();
            if (message == null) {
                message = "退出App失败";
            }
            // Code 40001 reaches the caller only if an exception occurs before or while posting;
            // once exitProcess runs, no further response is possible.
            msiContext.fail(40001, message);
        }
    }

    private static final void exitProcess() {
        // Status 0 ends the JVM, which terminates the whole process, not just the current
        // activity.
        System.exit(0);
    }

    public static final class Companion {
        private Companion() {}
    }
}

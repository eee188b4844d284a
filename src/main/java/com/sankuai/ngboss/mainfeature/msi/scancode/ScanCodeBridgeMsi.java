/*
 * Starts the CaptureActivity scan page for an MSI scan request and reports the outcome through the
 * ContainerBridge. mtScan reads the session holder and builds the Intent from its Activity, or
 * from its Context if there is no Activity. It then passes a ScanResultCallback to launchIntent,
 * and that callback later turns the page's result into a success response or a failure code. Codes
 * 29997 to 29999 cover exceptions, launch or host problems, and no result. When containerApi is
 * null nothing is launched and nothing is reported.
 */
package com.sankuai.ngboss.mainfeature.msi.scancode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.api.scancode.IMsiScanCode;
import com.meituan.msi.api.scancode.ScanCodeApiParam;
import com.meituan.msi.api.scancode.ScanCodeApiResponse;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityHost;
import unnamed.ActivityResultCallback;
import unnamed.ContainerBridge;

/**
 * 扫码 MSI 插件
 *
 * 启动 {@link CaptureActivity} 进行扫码，并将扫描结果通过 MSI 回调返回给前端 JS 层。
 *
 * <ul>
 *   <li>优先使用 {@link ActivityHost#getActivity()} 启动扫码页</li>
 *   <li>拿不到 Activity 时退回使用 {@link ActivityHost#getContext()}</li>
 *   <li>两个都取不到才 onFailure</li>
 * </ul>
 */
public final class ScanCodeBridgeMsi implements IMsiScanCode {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }


    @Override
    public void mtScan(@Nullable ScanCodeApiParam param, @Nullable ContainerBridge containerApi) {
        // An exception thrown while reading the host or launching is logged and reported as 29997.
        // When the exception has no message, a fixed text is used instead.
        try {
            // 优先使用 Activity 启动扫码页
            ActivityHost activityHost = containerApi != null ? containerApi.getSessionHolder() : null;
            Activity activity = activityHost != null ? activityHost.getActivity() : null;
            // One callback instance serves both launch paths and holds the bridge, so the result
            // returns to the same caller whichever path is taken.
            ScanResultCallback callback = new ScanResultCallback(containerApi);
            if (activity != null) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                if (containerApi != null) {
                    containerApi.launchIntent(intent, callback);
                }
                // Returning here skips the Context path; without it a second scan page would be
                // launched.
                return;
            }

            // 拿不到 Activity 时退回使用 Context 启动
            ActivityHost contextHost = containerApi != null ? containerApi.getSessionHolder() : null;
            // The Context path is reached only when there is no Activity. It is also skipped when
            // the session holder itself is null.
            Context context = contextHost != null ? contextHost.getContext() : null;
            if (context != null) {
                Intent intent = new Intent(context, CaptureActivity.class);
                if (containerApi != null) {
                    containerApi.launchIntent(intent, callback);
                }
                return;
            }

            if (containerApi != null) {
                // Code 29998 is also used by onFail when the launch itself fails, so the caller
                // cannot tell the two cases apart by code alone.
                containerApi.onFailure(29998, "无法获取 Activity/Context，无法启动扫码页", null);
            }
        } catch (Exception e) {
            ELog.error("ScanCodeBridgeMsi", "mtScan exception: " + e.getMessage(), e);
            if (containerApi != null) {
                String msg = e.getMessage();
                containerApi.onFailure(29997, msg != null ? msg : "未知错误", null);
            }
        }
    }

    /**
     * 扫码结果回调 —— 拿到 resultCode + data 后自行构造响应回传前端。
     */
    private static final class ScanResultCallback implements ActivityResultCallback {

        /**
         * This may be null, in which case every result is logged or dropped without any reply.
         */
        private final ContainerBridge container;

        ScanResultCallback(@Nullable ContainerBridge container) {
            this.container = container;
        }

        @Override
        public void onResult(int resultCode, @Nullable Intent data) {
            // Success needs both RESULT_OK and a non-null data Intent. For example, a back press
            // that returns RESULT_CANCELED falls through to 29999.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                ScanCodeApiResponse response = new ScanCodeApiResponse();
                // A missing "result" extra still counts as success, with an empty string as the
                // result.
                response.result = result != null ? result : "";
                // scanType and charSet are fixed values whatever was actually scanned.
                response.scanType = "qrCode";
                response.charSet = "UTF-8";
                if (container != null) {
                    container.onSuccess(response);
                }
            } else {
                // 用户取消或扫码页未返回结果
                if (container != null) {
                    container.onFailure(29999, "未扫描到结果", null);
                }
            }
        }

        @Override
        public void onFail(int code, String message) {
            ELog.error("ScanCodeBridgeMsi",
                    "mtScan startActivityForResult failed: " + message + " (code=" + code + ")");
            // A launch failure reaches the caller as 29998, keeping the launcher's message when
            // one is present.
            if (container != null) {
                container.onFailure(
                        29998,
                        message != null ? message : "启动扫码页失败",
                        null
                );
            }
        }
    }
}

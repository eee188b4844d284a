/*
 * Reports whether a named WebView feature is supported, either from this library's fixed list or
 * by asking a bridge class loaded through the WebView class loader. The remote check loads that
 * class under double-checked locking over two volatile statics, then calls its check by reflection
 * with the feature name. Any error gives false. A test hook clears the flag so the next remote
 * check loads again.
 */
package com.meituan.mtwebkit.internal;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.mtwebkit.MTWebView;

import unnamed.ReflectionHelper;

/**
 * 检查本地及内核侧（通过反射调用 MTWebKitFeatureListBridge）是否支持指定 feature
 */
@Keep
public class MTWebViewFeatureList {
    /**
     * Volatile lets the unlocked first check see the write made inside the lock; it is set after
     * classHack, so a caller reading true also sees the loaded value.
     */
    private static volatile boolean hasInit = false;
    private static volatile ReflectionHelper classHack = null;
    private static final String METHOD_CHECK_SELF_IF_SUPPORT = "checkSelfIfSupport";
    private static final String CHROMIUM_FEATURE_LIST_BRIDGE = "com.meituan.mtwebview.chromium.common.MTWebKitFeatureListBridge";

    private static final String FEATURE_WEBVIEW_MESSAGE_CHANNEL = "feature_mtwebview_message_channel";
    private static final String FEATURE_WEBVIEW_DOUBLE_CHANNEL = "feature_mtwebview_double_channel";
    private static final String FEATURE_WEBVIEW_INTERNAL_EXPORT = "feature_mtwebview_internal_export";
    private static final String FEATURE_WEBVIEW_PERMISSION_REQUEST = "feature_mtwebview_permission_request";
    private static final String FEATURE_PRELOAD_SWITCH = "feature_mtwebview_preload_switch";

    /**
     * 首次调用时从 WebView 的 ClassLoader 加载桥接类，之后反射调用其 checkSelfIfSupport
     */
    public static boolean checkRemoteIfSupport(String feature) {
        boolean supportResult = false;
        try {
            if (!hasInit) {
                synchronized (MTWebViewFeatureList.class) {
                    if (!hasInit) {
                        // The flag is set even when loading fails, so a failed load is never retried: classHack
                        // stays null and every later call returns false until the flag is cleared.
                        try {
                            classHack = ReflectionHelper.loadClass(CHROMIUM_FEATURE_LIST_BRIDGE, MTWebView.getWebViewClassLoader());
                        } finally {
                            hasInit = true;
                        }
                    }
                }
            }
            // Boolean.TRUE.equals treats a null or non-Boolean result as unsupported instead of
            // throwing on unboxing.
            if (null != classHack && Boolean.TRUE.equals(classHack.getMethod(METHOD_CHECK_SELF_IF_SUPPORT,
                    ReflectionHelper.argument(feature, String.class)).invoke())) {
                supportResult = true;
            }
            return supportResult;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkSelfIfSupport(String feature) {
        // Null or empty names return early, since switching on a null string would throw.
        if (TextUtils.isEmpty(feature)) {
            return false;
        }
        boolean supportResult = false;
        // Example: "feature_mtwebview_preload_switch" matches the last grouped case and gives
        // true; any other string, even one differing only in case, stays false.
        switch (feature) {
            case FEATURE_WEBVIEW_MESSAGE_CHANNEL:
            case FEATURE_WEBVIEW_DOUBLE_CHANNEL:
            case FEATURE_WEBVIEW_INTERNAL_EXPORT:
            case FEATURE_WEBVIEW_PERMISSION_REQUEST:
            case FEATURE_PRELOAD_SWITCH:
                supportResult = true;
                break;
            default:
                break;
        }
        return supportResult;
    }

    /**
     * classHack is left as is; the next remote check reloads and overwrites it.
     */
    public static void resetInitFlagForTest() {
        hasInit = false;
    }
}

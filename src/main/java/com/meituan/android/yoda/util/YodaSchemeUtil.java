/*
 * Launches in-app verification pages and returns their result to waiting listeners through a
 * broadcast. launchUrl adds requestCode, env and themeResId to a URL and limits the intent to this
 * app's package. It registers a one-shot result receiver, starts the activity and adds the
 * listener to the shared list kept by YodaRouterTransparentActivity. When the result broadcast
 * arrives, the receiver turns its errorCode into onError, onCancel or onYodaResponse for each live
 * listener, then clears the list and unregisters itself. launchVerify is the checked entry point
 * for the fixed verify URL and also reports the call; startKnbPage opens a URL in YodaKNBActivity.
 */
package com.meituan.android.yoda.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.activity.YodaKNBActivity;
import com.meituan.android.yoda.activity.YodaRouterTransparentActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ReportUtil;
import unnamed.YodaLogger;

public class YodaSchemeUtil {
    public static void launchUrl(Context context, String url, String requestCode, int env, int themeResId, YodaResponseListener listener) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.Builder encodes and appends each value after any existing query, e.g. requestCode
        // "abc", env 1, themeResId 0 give ...?requestCode=abc&env=1&themeResId=0.
        intent.setData(Uri.parse(url).buildUpon()
                .appendQueryParameter("requestCode",
                        requestCode)
                .appendQueryParameter("env",
                        String.valueOf(env))
                .appendQueryParameter("themeResId",
                        String.valueOf(themeResId))
                .build());
        // Setting the package keeps the scheme from resolving to another app's activity.
        intent.setPackage(context.getPackageName());
        // NEW_TASK lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiver is registered before startActivity, so it is in place before the started
        // page runs.
        YodaSchemeReceiver.register(context, requestCode);
        context.startActivity(intent);

        // Listeners pile up in the shared list until a result broadcast clears it, so every launch
        // made before a result gets that same result. The logged size includes the listener just
        // added.
        YodaRouterTransparentActivity.addListener(listener);
        YodaLogger.logYoda("SchemeUtil", "launchUrl with "
                        + "requestCode = "
                        + requestCode + ", listener = "
                        + YodaRouterTransparentActivity.getListeners().size(),
                true);
    }


    /**
     * 通过 yoda scheme 发起验证，并上报拦截调用。
     */
    public static void launchVerify(Context context,
                                    String requestCode,
                                    int environment,
                                    int themeResId,
                                    YodaResponseListener listener) {
        // A null context or empty request code returns without launching, registering or reporting
        // anything.
        if (context == null || TextUtils.isEmpty(requestCode)) {
            return;
        }
        launchUrl(context, "yoda://www.vendor.example/v2/verify", requestCode, environment,
                themeResId, listener);
        // The report is sent only after a launch has been attempted, and it carries the request
        // code as its only extra.
        JsonObject extras = new JsonObject();
        extras.addProperty("requestCode", requestCode);
        ReportUtil.report("yoda_mtsi_intercept_call", 200, 10, extras);
    }

    public static void startKnbPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        YodaLogger.logYoda("SchemeUtil", "startYodaKNBPage, url = " + url, true);
        // Explicit intent to YodaKNBActivity carrying the raw url as an extra; unlike launchUrl,
        // it adds no query parameters, package or flags.
        final Intent intent = new Intent(context, YodaKNBActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Its state is static, so a single receiver instance is shared by all launches. It is
     * registered on the application context so it outlives the launching activity, and it
     * unregisters itself after one result.
     */
    static class YodaSchemeReceiver extends BroadcastReceiver {
        /**
         * True from register until onReceive unregisters, which stops the same receiver from being
         * registered twice.
         */
        static boolean registered;
        /**
         * Request code of the latest launch; every listener is called back with this value, even
         * one added under an earlier code.
         */
        static String requestCode;
        static YodaSchemeReceiver receiver;

        YodaSchemeReceiver() {
        }

        public static void register(Context context, String code) {
            // Set before the registered check, so a second launch while waiting updates the code
            // without registering again.
            requestCode = code;
            if (registered) {
                return;
            }
            if (receiver == null) {
                receiver = new YodaSchemeReceiver();
            }
            IntentFilter filter = new IntentFilter("com.meituan.android.yoda.result");
            // API 33 and above use the RECEIVER_NOT_EXPORTED flag; older versions instead require
            // senders to hold a permission named from this app's package.
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext()
                        .registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext()
                        .registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no errorCode extra falls back to -2 and is reported as an internal
            // error.
            int errorCode = intent.getIntExtra("errorCode", -2);
            YodaLogger.logYoda("SchemeUtil", "onReceive, code = " + errorCode,
                    true);
            // Any exception, including one thrown by a listener, is swallowed and ends the loop,
            // so later listeners in the list are skipped. Cleanup in finally still runs.
            try {
                List<WeakReference<YodaResponseListener>> listeners = YodaRouterTransparentActivity.getListeners();
                // -2 gives onError(-2), -1 gives onError with e_code and e_msg, 0 gives onCancel,
                // and 1 gives onYodaResponse. Any other value calls no listener but still clears
                // the list and unregisters.
                switch (errorCode) {
                    case -2:
                        if (listeners == null) {
                            break;
                        } else {
                            // Null entries and listeners already garbage-collected are skipped
                            // silently.
                            for (WeakReference<YodaResponseListener> listener : listeners) {
                                YodaLogger.logYoda("SchemeUtil", "onReceive, callback error.",
                                        true);
                                if (listener != null) {
                                    YodaResponseListener resultListener = listener.get();
                                    if (resultListener != null) {
                                        resultListener.onError(
                                                requestCode,
                                                new com.meituan.android.yoda.retrofit.Error(
                                                        -2,
                                                        "内部错误"));
                                    }
                                }
                            }
                            break;
                        }
                    case -1:
                        if (listeners != null) {
                            for (WeakReference<YodaResponseListener> listener : listeners) {
                                YodaLogger.logYoda("SchemeUtil", "onReceive, callback error.",
                                        true);
                                if (listener != null) {
                                    YodaResponseListener callbackListener = listener.get();
                                    if (callbackListener != null) {
                                        // e_code defaults to -1 when absent, and e_msg may be
                                        // null; both go into the Error unchanged.
                                        int err = intent.getIntExtra(
                                                "e_code",
                                                -1);
                                        String message = intent.getStringExtra(
                                                "e_msg");
                                        YodaLogger.logYoda("SchemeUtil",
                                                "onReceive, callback -1 ,"
                                                        + "errorCode: " + err
                                                        + " ,"
                                                        + "errorMessage: " + message,
                                                true);
                                        com.meituan.android.yoda.retrofit.Error error =
                                                new com.meituan.android.yoda.retrofit.Error(err, message);
                                        callbackListener.onError(requestCode,
                                                error);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    case 0:
                        if (listeners != null) {
                            for (WeakReference<YodaResponseListener> listener : listeners) {
                                YodaLogger.logYoda("SchemeUtil", "onReceive, callback cancel.",
                                        true);
                                if (listener != null) {
                                    YodaResponseListener callbackListener = listener.get();
                                    if (callbackListener != null) {
                                        callbackListener.onCancel(requestCode);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    case 1:
                        // Read once before the loop, so every listener receives the same
                        // responseCode, which may be null.
                        String responseCode = intent.getStringExtra(
                                "responseCode");
                        if (listeners != null) {
                            for (WeakReference<YodaResponseListener> listener : listeners) {
                                YodaLogger.logYoda("SchemeUtil", "onReceive, callback success.",
                                        true);
                                if (listener != null) {
                                    YodaResponseListener callbackListener = listener.get();
                                    if (callbackListener != null) {
                                        callbackListener.onYodaResponse(requestCode,
                                                responseCode);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                }
            } catch (Exception e) {
            } finally {
                // Runs even if a callback threw, so every result empties the listener list.
                YodaRouterTransparentActivity.clearListeners();
                YodaLogger.logYoda("SchemeUtil", "callback complete, clear listener list.",
                        true);
            }
            // Unregisters after the first result and resets registered, so the next launch
            // registers a new listener wait.
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}

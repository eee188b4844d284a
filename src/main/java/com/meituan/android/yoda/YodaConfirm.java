package com.meituan.android.yoda;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.retrofit.Error;

import unnamed.YodaUiConfigBuilder;

/**
 * Entry of the risk verification (captcha, SMS, face). The verification service is a back-end
 * that is not reachable here, so no verification can pass: each one started answers
 * {@link YodaResponseListener#onError} with code -1 on the main thread, and no request is
 * intercepted for verification.
 */
public class YodaConfirm {
    /** Error code of a verification that could not run. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final YodaResponseListener listener;
    private YodaUiConfigBuilder uiConfig;

    private YodaConfirm(YodaResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a verifier that reports to the listener.
     */
    public static YodaConfirm getInstance(Context context, YodaResponseListener listener) {
        return new YodaConfirm(listener);
    }

    /**
     * Keeps the page look (title, style, extras) the business asks for; returns this verifier.
     */
    public YodaConfirm registerBusinessUIConfig(YodaUiConfigBuilder config) {
        this.uiConfig = config;
        return this;
    }

    /**
     * Starts the verification of the request code; answers that it is not available.
     */
    public YodaConfirm startConfirm(String requestCode) {
        fail(listener, requestCode);
        return this;
    }

    /**
     * Starts the verification that a server answer asked for; answers that it is not available
     * and returns false (nothing was intercepted).
     */
    public static boolean interceptConfirm(Context context, String requestCode, YodaResponseListener listener) {
        fail(listener, requestCode);
        return false;
    }

    /**
     * Returns whether request interception is set up; it is not.
     */
    public static boolean isInterceptReady() {
        return false;
    }

    /**
     * Returns the version of this verification client.
     */
    public static String getVersion() {
        return "0.0.0-local";
    }

    private static void fail(final YodaResponseListener listener, final String requestCode) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(requestCode, new Error(CODE_UNAVAILABLE, "verification service not available"));
            }
        });
    }
}

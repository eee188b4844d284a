package com.meituan.passport.utils;

import android.content.Context;
import android.util.Log;

/**
 * Analytics of the log-in pages. The analytics back-end is not reachable here: each event is only
 * written to logcat under the tag "LoginTracker".
 */
public class LoginTracker {
    private static final String TAG = "LoginTracker";
    private static final LoginTracker INSTANCE = new LoginTracker();

    private LoginTracker() {
    }

    /**
     * Returns the one instance.
     */
    public static LoginTracker getInstance() {
        return INSTANCE;
    }

    private void note(String event, Object... parts) {
        StringBuilder sb = new StringBuilder(event);
        for (Object part : parts) {
            sb.append(' ').append(part);
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * Records that a log-in of that type started, with its extras.
     */
    public void track(Context context, String loginType, Object extras) {
        note("start", loginType, extras);
    }

    /**
     * Records a click on a log-in button (whether it logs in directly, and its text).
     */
    public void trackLogin(Context context, boolean direct, String text) {
        note("login", direct, text);
    }

    /**
     * Records the result code of a log-in action.
     */
    public void trackResult(Context context, String loginType, String action, int code) {
        note("result", loginType, action, code);
    }

    /**
     * Records an error code of a log-in action.
     */
    public void trackErrorCode(Context context, int code, String loginType, String action) {
        note("errorCode", loginType, action, code);
    }

    /**
     * Records an error shown on a log-in page.
     */
    public void trackPageError(Context context, String loginType, String action, int code) {
        note("pageError", loginType, action, code);
    }

    /**
     * Records the result code of a verification step.
     */
    public void trackVerify(Context context, String loginType, int code) {
        note("verify", loginType, code);
    }

    /**
     * Records the result code of a verification step of an action.
     */
    public void trackVerify(Context context, String loginType, String action, int code) {
        note("verify", loginType, action, code);
    }

    /**
     * Records the result code of a risk verification.
     */
    public void trackYodaResult(Context context, String scene, String source, int code) {
        note("yoda", scene, source, code);
    }

    /**
     * Records the result code of a risk verification of an account log-in.
     */
    public void trackAccountYodaResult(Context context, String scene, String source, int code) {
        note("accountYoda", scene, source, code);
    }

    /**
     * Records an error while a log-in resumes after verification.
     */
    public void trackResumeError(Context context, int code, String scene, String source) {
        note("resumeError", scene, source, code);
    }
}

package com.meituan.passport.utils;

import android.app.Activity;

/**
 * Ends the log-in page once a log-in succeeded outside its usual flow (no other callback closes
 * it): the caller is answered with RESULT_OK and the page closes.
 */
public class LoginSuccessHandler {

    public static void handle(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

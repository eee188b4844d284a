/*
 * Turns API error 101155 into a bind-phone screen instead of a failure, but only when the error
 * carries a JSON payload. onApiError first reports the error to the login and detail trackers. It
 * then reads a "ticket" field from the payload. If the activity is alive and an activity in this
 * package answers the intent, it starts that screen for a result and returns an empty stream.
 * Every other path rethrows the original exception.
 */
package com.meituan.passport.handler.resume;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.DetailTracker;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.LoginTracker;

import rx.Observable;

public class BindPhoneResumeHandler extends ResumeHandler<User> {

    /**
     * Passed through unchanged as the "currentPage" extra of the bind-phone intent.
     */
    private String currentPage;

    private String loginType;

    public BindPhoneResumeHandler(FragmentActivity activity, String loginType) {
        super(activity);
        this.loginType = loginType;
    }

    @Override
    public Observable<User> onApiError(ApiException exception, FragmentActivity activity) {
        // Both checks are needed: without a payload there is no ticket to forward, so the error
        // falls through to Observable.error.
        if (exception.code == 101155 && !TextUtils.isEmpty(exception.data)) {
            LoginTracker.getInstance().trackErrorCode(activity, exception.code, loginType, "-999");
            LoginTracker.getInstance().trackResult(activity, loginType, "-999", exception.code);
            DetailTracker.getInstance().report(exception);
            try {
                // Malformed JSON or a non-object payload throws here; the catch below absorbs it
                // and control reaches the rethrow at the end.
                JsonObject parser = new JsonParser().parse(exception.data).getAsJsonObject();
                if (parser.has("ticket")) {
                    String ticket = parser.get("ticket").getAsString();
                    if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(ticket)) {
                        Intent intent = new Intent("com.meituan.android.intent.action.passport_bind_phone");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("ticket", ticket);
                        intent.putExtra("loginType", loginType);
                        intent.putExtra("currentPage", currentPage);
                        intent.putExtra("code", exception.code);
                        // If no activity in this package answers the action, no screen starts and
                        // the error propagates instead of being swallowed.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(intent, 11);
                            // The empty stream completes without a User or an error; the outcome
                            // comes back as the activity result for request code 11.
                            return Observable.empty();
                        }
                    }
                }
            } catch (Exception e) {
                DebugAssert.throwIfDebug(e);
            }
        }
        return Observable.<User>error(exception);
    }
}

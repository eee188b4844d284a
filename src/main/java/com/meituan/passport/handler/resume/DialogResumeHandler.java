/*
 * Handles API error 101055 by tracking it and showing a conflict dialog. The dialog's stream of
 * integer choices is handed to a RetryCallback, which builds the replacement User stream. Without
 * a callback, or for any other code, the original error is passed on.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginTracker;

import rx.Observable;
import unnamed.BindConflictDialogFragment;

public class DialogResumeHandler extends ResumeHandler<User> {

    /**
     * Builds the retry stream; when null, error 101055 is not handled and propagates.
     */
    private RetryCallback callback;

    private String action;

    private String loginType;

    public DialogResumeHandler(FragmentActivity activity, RetryCallback callback, String loginType, String action) {
        super(activity);
        this.callback = callback;
        this.action = action;
        this.loginType = loginType;
    }

    @Override
    public Observable<User> onApiError(final ApiException exception, FragmentActivity activity) {
        if (exception.code == 101055 && callback != null) {
            LoginTracker.getInstance().trackErrorCode(activity, exception.code, loginType, action);
            LoginTracker.getInstance().trackResult(activity, loginType, action, exception.code);
            LoginTracker.getInstance().trackPageError(activity, loginType, action, exception.code);
            // The dialog observable goes to the callback untouched, so how each integer choice
            // maps to a retry is defined only by the RetryCallback implementation.
            return callback.retryWith(BindConflictDialogFragment.showDialog(exception.getMessage(), activity));
        } else {
            return Observable.error(exception);
        }
    }

    public interface RetryCallback {
        Observable<User> retryWith(Observable<Integer> observable);
    }
}

package com.meituan.passport.handler.exception;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;

import unnamed.VerifyErrorHelper;

/**
 * Takes the passport errors that call for a verification (human verification 101190, second
 * verification 101157) and hands their request code to the callback, which runs the
 * verification; every other error is handed back.
 */
public class ResumeErrorHandler {

    private final Callback callback;

    /**
     * @param activity the page the verification runs for
     * @param callback receives the request code of a taken error
     */
    public ResumeErrorHandler(FragmentActivity activity, Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns null when the error was taken (the callback got its request code, empty when the
     * data holds none), else the error itself.
     */
    public Throwable handleError(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            return throwable;
        }
        ApiException exception = (ApiException) throwable;
        if (!VerifyErrorHelper.isVerifyCancelledCode(exception.code)) {
            return exception;
        }
        if (callback != null) {
            callback.requestCodeCallbacks(getRequestCode(exception));
        }
        return null;
    }

    /**
     * The same as handleError.
     */
    public Throwable handle(Throwable throwable) {
        return handleError(throwable);
    }

    /**
     * 101157 carries the request code in the query string of its data's "param"; the others carry
     * it as the data's "requestCode". Empty when there is none.
     */
    private static String getRequestCode(ApiException exception) {
        String requestCode;
        if (exception.code == 101157) {
            HashMap<String, String> fields = Utils.parseJsonFields(exception.data, "param");
            String param = fields.get("param");
            requestCode = param == null ? null : Uri.parse("?" + param).getQueryParameter("requestCode");
        } else {
            requestCode = Utils.parseJsonFields(exception.data, "requestCode").get("requestCode");
        }
        return requestCode == null ? "" : requestCode;
    }

    /**
     * Receives the request code of a taken error.
     */
    public interface Callback {
        void requestCodeCallbacks(String requestCode);
    }
}

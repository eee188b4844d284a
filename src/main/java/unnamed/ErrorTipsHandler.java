/*
 * Turns a request failure into a tip string, then either lets the error handler consume it or
 * shows the tip. handleError picks the message from the error type and wraps it in an ApiException
 * for the handler. It returns null once the error is dealt with, and returns the throwable
 * unchanged only when there is no activity or no error.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;

public class ErrorTipsHandler extends Task4 {
    public ErrorTipsHandler(FragmentActivity activity, final ApiErrorHandler2 errorHandler) {
        super(activity, errorHandler);
    }

    public ErrorTipsHandler(Fragment fragment, final ApiErrorHandler2 errorHandler) {
        super(fragment, errorHandler);
    }

    @Override
    protected Throwable handleError(Throwable e) {
        final Activity activity = getActivity();
        // With no activity there is no way to resolve strings or show a tip, so the error is
        // passed back unhandled.
        if (activity == null || e == null)
            return e;
        String message;
        logError(getClass(), e);
        if (e instanceof HttpException2) {
            HttpException2 httpException = (HttpException2) e;
            // Status code 10 gets the traffic-limit tip. Every other error picks its tip from
            // Utils.isSystemClockError(e).
            if (httpException.getStatusCode() == 10) {
                message = activity.getString(PassportStringRes.passport_login_tips_traffic_limit);
            } else {
                message = activity.getString((Utils.isSystemClockError(e)) ? PassportStringRes.passport_login_tips_system_clock_error : PassportStringRes.passport_tips_io_error);
            }
        } else {
            message = activity.getString((Utils.isSystemClockError(e)) ? PassportStringRes.passport_login_tips_system_clock_error : PassportStringRes.passport_tips_io_error);
        }
        final ApiErrorHandler2 errorHandler = getErrorHandler();
        if (errorHandler != null) {
            // Wraps the chosen tip with code 0 and an empty string.
            ApiException apiException = new ApiException(message, e, 0, "");
            // When the handler returns false, the tip is suppressed; when it returns true, or
            // there is no handler, the tip is shown.
            if (!errorHandler.handleApiError(apiException, false)) {
                return null;
            }
        }
        showTips(message);
        return null;
    }
}

/*
 * Handles API errors during the recommended-user login flow. Outside recommend mode it just passes
 * the error on. Inside recommend mode it runs a side effect chosen by error code, such as
 * reporting, a toast, jumping to another login, deleting the recommended user or invalidating the
 * session. Every path returns an error observable, so the stream is never resumed with a value.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LoginErrorResumeHandler<T> extends ApiErrorHandler<T> {
    private PublishSubject<T> subject = PublishSubject.create();

    /**
     * Captured once at construction; it stays 0 if recommend mode was off at that moment.
     */
    private long userId;

    public LoginErrorResumeHandler(FragmentActivity activity) {
        super(activity);
        if (RecommendHelper.getInstance().isRecommendMode()) {
            userId = RecommendHelper.getInstance().getRecommendBean().userId;
        }
    }

    @Override
    public Observable<T> onApiException(ApiException e, final FragmentActivity activity) {
        PassportLogger.warn("LoginCommonErrorResumeHandler.errorResume", "exception = " + (e != null ? e.toString() : ""), "isMainThread = " + Utils.isMainThread());
        if (!RecommendHelper.getInstance().isRecommendMode()) {
            return Observable.error(e);
        }
        if (e == null) {
            // A null exception is replaced with a synthetic -999 ApiException so that subscribers
            // always receive an error object.
            return Observable.error(new ApiException("-999", -999, "-999"));
        }
        int errorCode = e.code;
        if (errorCode == ErrorCodes.ERROR_CODE_101304) {
            LoginErrorReporter.report(activity, e);
        } else if (errorCode == ErrorCodes.ERROR_CODE_101308 || errorCode == ErrorCodes.ERROR_CODE_101310) {

            // The toast is posted to the UI thread because this handler may run off the main
            // thread, as the log line above records.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ErrorToast.show(activity, e.code, e.getMessage(), Toast.LENGTH_LONG);
                }
            });
        } else if (errorCode == ErrorCodes.ERROR_CODE_101309 || errorCode == ErrorCodes.ERROR_CODE_101307) {
            RecommendHelper.getInstance().jumpToOtherLogin(activity);
            // Deletes the user id captured at construction, not one read from the current
            // recommend bean.
            RecommendUserManager.getInstance().deleteRecommendUser(userId);
        } else if (errorCode == 101000) {
            e.setExtraMessage("recommend.system.error");
            RecommendHelper.getInstance().jumpToOtherLogin(activity);
        } else if (errorCode == ErrorCodes.ERROR_CODE_101302) {
            RecommendHelper.getInstance().showErrorAndJump(activity, e.getMessage());
        } else if (errorCode == ErrorCodes.ERROR_CODE_101311) {
            // The session is invalidated before the error is shown and the jump happens.
            AccountManager2.getInstance().invalidateSession(activity);
            RecommendHelper.getInstance().showErrorAndJump(activity, e.getMessage());
        }
        return Observable.error(e);
    }
}

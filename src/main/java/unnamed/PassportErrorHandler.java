/*
 * Turns a Passport API exception into the Observable<User> that a login flow continues with. A
 * conflict dialog and reporting are triggered only for error code 101055, and only when a
 * RetryCallback exists. Every other case re-emits the exception as an error.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import rx.Observable;

public class PassportErrorHandler extends ApiErrorHandler<User> {

    public interface RetryCallback {

        Observable<User> retryWith(Observable<Integer> errorResolutionEventObservable);
    }

    private RetryCallback callback;
    private String scene;
    private String account;

    public PassportErrorHandler(FragmentActivity activity, RetryCallback callback, String account, String scene) {
        super(activity);
        this.callback = callback;
        this.scene = scene;
        this.account = account;
    }

    @Override
    public Observable<User> onApiException(ApiException exception, FragmentActivity activity) {
        if (exception.code == 101055 && callback != null) {
            AccountManager2.getInstance().reportErrorCode(activity, exception.code, account, scene);

            AccountManager2.getInstance().reportBindConflict(activity, account, scene, exception.code);
            AccountManager2.getInstance().reportLoginError(activity, account, scene, exception.code);
            // The dialog's Observable<Integer> goes to the callback, whose returned User stream is
            // handed back in place of the failed one.
            Observable<Integer> dialog = BindConflictDialogFragment.showDialog(exception.getMessage(), activity);
            return callback.retryWith(dialog);
        } else {
            return Observable.error(exception);
        }
    }
}

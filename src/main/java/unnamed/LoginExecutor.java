package unnamed;

import android.support.v4.app.FragmentManager;

import com.meituan.passport.R;
import com.meituan.passport.dialogs.LoadingDialogs;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a passport request: the request's errors go first through its error-handler chain (which
 * may resume the request), a loading dialog shows meanwhile, the answer goes to the callback, and
 * an error left over goes through the page's task chain, which tells the user.
 */
public class LoginExecutor<T> {

    private Task4 activityTask;
    private ApiErrorHandler<T> errorHandler;
    private FragmentManager fragmentManager;
    private Observable<T> observable;
    private Callback5<T> callback;
    private int loadingText = R.string.passport_loading;

    public static <T> LoginExecutor<T> create() {
        return new LoginExecutor<>();
    }

    public LoginExecutor<T> activityTask(Task4 activityTask) {
        this.activityTask = activityTask;
        return this;
    }

    public LoginExecutor<T> errorHandler(ApiErrorHandler<T> errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public LoginExecutor<T> fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public LoginExecutor<T> observable(Observable<T> observable) {
        this.observable = observable;
        return this;
    }

    public LoginExecutor<T> callback(Callback5<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The text of the loading dialog shown while the request runs ("loading" unless set).
     */
    public LoginExecutor<T> loadingText(int loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    /**
     * Sends the request; nothing happens without one.
     */
    public void execute() {
        if (observable == null) {
            return;
        }
        Observable<T> request = errorHandler != null ? errorHandler.handleErrors(observable) : observable;
        if (fragmentManager != null) {
            LoadingDialogs.show(fragmentManager, loadingText);
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissLoading();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }, e -> {
                    dismissLoading();
                    handleError(e);
                }, () -> dismissLoading());
    }

    private void dismissLoading() {
        if (fragmentManager != null) {
            LoadingDialogs.dismiss(fragmentManager);
        }
    }

    /**
     * Hands the error down the task chain until a link consumes it.
     */
    private void handleError(Throwable throwable) {
        Throwable error = throwable;
        for (Task4 task = activityTask; task != null && error != null; task = task.getNext()) {
            error = task.handleError(task.mapError(error));
        }
    }
}

package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * API error handler.
 *
 * @param <T> the type of the items emitted by the handled observable
 */
public abstract class ApiErrorHandler<T> extends ChainNode2<ApiErrorHandler<T>> {

    /**
     * Held weakly so a pending observable does not keep the activity alive after it is destroyed.
     */
    private WeakReference<FragmentActivity> activityRef;

    public ApiErrorHandler(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final Observable<T> handleErrors(Observable<T> observable) {
        // Handle errors at this level first, then pass the result on to the next handler in the chain, if any.
        Observable<T> handled = observable.onErrorResumeNext(this::onError2);
        if (getNext() == null) {
            return handled;
        }
        // Each handler wraps the previous result, so errors this one rethrows reach the next
        // handler.
        return getNext().handleErrors(handled);
    }

    public Observable<T> onError2(Throwable throwable) {
        if (throwable instanceof ApiException) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                return onApiException((ApiException) throwable, activity);
            }
        }
        // Non-API errors, and any error once the activity is gone, pass on unchanged.
        return Observable.error(throwable);
    }

    /**
     * On api exception observable.
     *
     * @param apiException the api exception
     * @param activity     the activity
     * @return the observable
     */
    public abstract Observable<T> onApiException(ApiException apiException, FragmentActivity activity);
}

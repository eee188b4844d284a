package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.exception.ResumeErrorHandler;
import com.meituan.passport.interfaces.PassportBaseCallback;
import com.meituan.passport.pojo.SceneInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;

/**
 * The answer of a passport request that a page sends (through RequestHelper): the response goes to
 * onSuccess; an error that calls for a verification (human verification 101190, second
 * verification 101157) runs that verification for the request code it carries and hands its
 * outcome on (onRetryRequired, onYodaFailure or onCancel); every other error is a business
 * failure.
 */
public abstract class ApiRequestCallback<T> extends PassportBaseCallback<T> {

    /** The answer is handed on on the main thread, where the page shows it. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final WeakReference<FragmentActivity> activityRef;

    /** The log-in way and action the request runs for. */
    protected final SceneInfo sceneInfo;

    public ApiRequestCallback(FragmentActivity activity, SceneInfo sceneInfo) {
        this.activityRef = new WeakReference<>(activity);
        this.sceneInfo = sceneInfo;
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(call, response);
            }
        });
    }

    @Override
    public void handleFailure(final Call<T> call, final ApiException ex) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, ex);
            }
        });
    }

    protected abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Runs the verification an error calls for, else hands the error to onBusinessFailure.
     */
    public void onFailure(final Call<T> call, @NonNull final ApiException exception) {
        final FragmentActivity activity = activityRef.get();
        ResumeErrorHandler handler = new ResumeErrorHandler(activity, new ResumeErrorHandler.Callback() {
            @Override
            public void requestCodeCallbacks(String requestCode) {
                verify(activity, exception, requestCode);
            }
        });
        if (activity == null || handler.handleError(exception) != null) {
            onBusinessFailure(call, exception);
        }
    }

    /**
     * The verification's answer carries one response code; it is handed on as both the token and
     * the data of the retry.
     */
    private void verify(FragmentActivity activity, final ApiException exception, String requestCode) {
        YodaConfirm.getInstance(activity, new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
                onRetryRequired(exception, requestCode, responseCode, responseCode);
            }

            @Override
            public void onError(String requestCode, Error error) {
                onYodaFailure(exception, requestCode, error);
            }

            @Override
            public void onCancel(String requestCode) {
                ApiRequestCallback.this.onCancel(exception);
            }
        }).startConfirm(requestCode);
    }

    /**
     * An error that needs no verification.
     */
    protected void onBusinessFailure(Call<T> call, @NonNull ApiException exception) {
    }

    /**
     * The verification was cancelled.
     */
    protected void onCancel(@NonNull ApiException exception) {
    }

    /**
     * The verification failed with the verification's error.
     */
    protected void onYodaFailure(@NonNull ApiException exception, String requestCode, Error error) {
    }

    /**
     * The verification passed: the request is to be sent again with its answer.
     */
    protected void onRetryRequired(@NonNull ApiException exception, String requestCode, String yodaResponseToken,
                                   String yodaResponseData) {
    }
}

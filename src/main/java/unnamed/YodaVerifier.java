/*
 * Starts a YodaConfirm verification in two ways. The shared instance from getInstance posts the
 * start to the main thread and maps the listener's outcomes onto VerifyCallback, after cancelling
 * the current toast. Success passes both codes on, while error and cancel both become onFailed. An
 * instance built with a Context instead starts the verification at once with the UI config from
 * setConfig and hands the raw YodaResponseListener to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;

import rx.Observable;

public class YodaVerifier {
    
    public interface VerifyCallback {
        void onSuccess(String requestCode, String responseCode);
        
        void onFailed(String requestCode, String message);
    }
    
    /**
     * Created lazily on the first verify and bound to the main looper, so runYodaConfirm runs on
     * the main thread whatever thread calls verify.
     */
    private Handler mainHandler;
    
    /**
     * Each listener outcome first cancels the toast through ToastUtil2 and then reports; error
     * passes the error's message, cancel passes a fixed message, both through onFailed.
     */
    private void runYodaConfirm(LoadingView3 loadingView, VerifyCallback callback, String ticket) {
        try {
            YodaResponseListener listener = new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    ToastUtil2.cancelToast();
                    callback.onSuccess(requestCode, responseCode);
                }
                
                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    ToastUtil2.cancelToast();
                    callback.onFailed(requestCode, error.message);
                }
                
                @Override
                public void onCancel(String requestCode) {
                    ToastUtil2.cancelToast();
                    callback.onFailed(requestCode, "取消验证");
                }
            };
            YodaConfirm yodaConfirm = YodaConfirm.getInstance(loadingView.getActivity2(), listener);
            yodaConfirm.startConfirm(ticket);
        } catch (Exception e) {
            rx.Observable.error(e);
            callback.onFailed(ticket, e.getMessage());
        }
    }
    
    public void verify(LoadingView3 loadingView, String ticket, VerifyCallback callback) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // verify returns at once; the callback fires later, either from the listener or from the
        // catch block if starting fails.
        mainHandler.post(() -> runYodaConfirm(loadingView, callback, ticket));
    }
    
    private YodaVerifier() {
    }

    private Context context;

    private YodaUiConfigBuilder config;

    /**
     * A verifier for one page: verify starts the verification there, with the page look that
     * setConfig gave.
     */
    public YodaVerifier(Context context) {
        this.context = context;
    }

    public void setConfig(YodaUiConfigBuilder config) {
        this.config = config;
    }

    /**
     * Starts the verification of the request code; its outcome goes to the listener.
     */
    public void verify(String requestCode, YodaResponseListener listener) {
        // Uses the context and config stored on this instance; config is null until setConfig
        // runs.
        YodaConfirm.getInstance(context, listener).registerBusinessUIConfig(config).startConfirm(requestCode);
    }
    
    /**
     * The holder class delays creating the shared instance until getInstance first touches it, and
     * class initialisation creates it once.
     */
    private static class YodaVerifierHolder {
        private static YodaVerifier instance = new YodaVerifier();
    }
    
    public static YodaVerifier getInstance() {
        return YodaVerifierHolder.instance;
    }
}

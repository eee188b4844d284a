/*
 * Runs a Yoda verification on the main thread and reports its outcome to a YodaResultListener.
 * confirm posts the work to a lazily created main-looper Handler, so it returns before
 * verification starts. doConfirm then starts YodaConfirm on the view's host activity, hides any
 * toast, and turns success into onSuccess and cancel or error into onFailure. One shared instance
 * is reached through getInstance.
 */
package com.meituan.epassport.thirdparty;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.base.utils.ToastUtils;

import rx.Observable;

public class YodaConfirmManager {
    private Handler mainHandler;

    public void confirm(BaseView baseView, String validate, YodaResultListener listener) {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> doConfirm(baseView, listener, validate));
    }

    private void doConfirm(BaseView baseView, YodaResultListener listener, String validate) {
        try {
            YodaConfirm.getInstance(baseView.getHostActivity(), new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String s) {
                    ToastUtils.hideToast();
                    listener.onSuccess(requestCode, s);
                }

                @Override
                public void onCancel(String requestCode) {
                    ToastUtils.hideToast();
                    // Cancellation is reported as a failure with a fixed message, so listeners can
                    // tell it apart from an error only by that text.
                    listener.onFailure(requestCode, "取消验证");
                }

                @Override
                public void onError(String requestCode, Error error) {
                    ToastUtils.hideToast();
                    listener.onFailure(requestCode, error.message);
                }
            }).startConfirm(validate);
        } catch (Exception e) {
            Observable.error(e);
            // If starting verification throws, the failure carries validate in the requestCode
            // position and the exception message as the error.
            listener.onFailure(validate, e.getMessage());
        }
    }


    private YodaConfirmManager() {
    }

    /**
     * Holder idiom: the instance is created the first time getInstance loads this class.
     */
    private static class InstanceHolder {
        private static YodaConfirmManager instance = new YodaConfirmManager();
    }

    public static YodaConfirmManager getInstance() {
        return InstanceHolder.instance;
    }

    public interface YodaResultListener {

        void onSuccess(String requestCode, String s);

        void onFailure(String requestCode, String error);
    }
}

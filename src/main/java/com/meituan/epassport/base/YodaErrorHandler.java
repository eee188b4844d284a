/*
 * Turns a server error that asks for risk verification into a verification flow, while the error
 * itself is still returned downstream. The verification screen is started on the main thread. On
 * success, the verification codes are written into the original request parameters and the
 * caller's action is invoked so it can send the request again. Cancellation only cancels toasts,
 * and an error also copies its message onto the exception.
 */
package com.meituan.epassport.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.utils.ToastUtils;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import unnamed.ActivityUtils2;

public class YodaErrorHandler {

    /**
     * Created on first use, then reused, and bound to the main looper so verification starts on
     * the UI thread.
     */
    private static Handler mainHandler;

    /**
     * 如果 api 出现了风控托管异常，那么在主线程拉起风控验证；验证通过后把验证结果合并到请求参数里，交给回调重新请求。
     * 返回的 Observable 总是携带异常。
     *
     * @param throwable   被处理的异常。
     * @param rawParams   中断前请求参数，重新请求时可以重用。
     * @param requestData 验证通过后接收合并参数的回调。
     * @return Observable
     */
    public static <T> Observable<EPassportApiResponse<T>> handleYodaError(
            FragmentActivity activity,
            Throwable throwable,
            Map<String, String> rawParams,
            Action1<Map<String, String>> requestData) {
        // Each early return passes the original throwable on without starting verification.
        if (ActivityUtils2.isActivityUnusable(activity)) {
            return Observable.error(throwable);
        }
        if (!(throwable instanceof ServerException)) {
            return Observable.error(throwable);
        }

        ServerException exception = (ServerException) throwable;
        String params = exception.getRequestCode();
        // Both the verify type and the request code must be non-empty, and the request code is
        // what startConfirm receives.
        if (TextUtils.isEmpty(exception.getVerifyType()) || TextUtils.isEmpty(params)) {
            return Observable.error(throwable);
        }

        postYodaConfirm(activity, exception, params, rawParams, requestData);
        return Observable.error(exception);
    }

    private static void postYodaConfirm(final FragmentActivity activity,
                                        final ServerException exception,
                                        final String params,
                                        final Map<String, String> rawParams,
                                        final Action1<Map<String, String>> requestData) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Posting defers the start, so handleYodaError returns its error before verification
        // begins.
        mainHandler.post(() -> YodaErrorHandler.startYodaConfirm(activity, rawParams, exception, requestData, params));
    }

    private static void startYodaConfirm(FragmentActivity activity,
                                         final Map map,
                                         final ServerException exception,
                                         final Action1 requestData,
                                         String params) {
        try {
            //进行验证
            YodaResponseListener listener = new YodaResponseListener() {
                @Override
                public void onYodaResponse(String code, String returnParams) {
                    ToastUtils.cancel();
                    // Writes into rawParams itself, so the caller's map must be mutable. It ends
                    // up with requestCode, responseCode and secondVerify, plus ticket when one is
                    // present.
                    map.put("requestCode", code);
                    map.put("responseCode", returnParams);
                    map.put("secondVerify", String.valueOf(exception.isSecondVerify()));
                    String ticket = exception.getTicket();
                    if (!TextUtils.isEmpty(ticket)) {
                        map.put("ticket", ticket);
                    }

                    // Without an action the merged parameters are still written, but no retry
                    // takes place.
                    if (requestData != null) {
                        requestData.call(map);
                    }
                }

                @Override
                public void onCancel(String code) {
                    ToastUtils.cancel();
                }

                @Override
                public void onError(String code, com.meituan.android.yoda.retrofit.Error error) {
                    ToastUtils.cancel();
                    // The verification failure's message replaces the exception's message.
                    exception.setMessage(error.message);
                    Observable.error(exception);
                }
            };

            // The catch below covers failures from getInstance or startConfirm, but not those
            // thrown later inside the listener.
            YodaConfirm confirm = YodaConfirm.getInstance(activity, listener);
            confirm.startConfirm(params);
        } catch (Exception e) {
            Observable.error(e);
        }
    }
}

/*
 * Asks the server asynchronously whether the account may be deregistered and reports the answer
 * through the given callback. Missing logout info or an empty token fails at once with a null
 * error and sends no request; a reply without a body also fails with null, while a transport
 * failure passes its throwable on.
 */
package com.meituan.passport.moduleinterface;

import android.text.TextUtils;

import com.meituan.passport.api.CheckLogoutServiceProvider;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.LogoutResult;
import com.meituan.passport.utils.PassportApiFactory;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/**
 * 判断用户是否可以注销账号
 *
 */
public class CheckLogoutServiceProviderImpl implements CheckLogoutServiceProvider {

    @Override
    public void canLogoutAsync(String tk, LogoutInfo logoutInfo, final ICallbackBase<LogoutResult> callback) {
        if (logoutInfo == null || TextUtils.isEmpty(tk)) {
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }
        Call<LogoutResult> canLogout = PassportApiFactory.getApi()
                .logoutCheckV1(tk, logoutInfo.getComponentName(), logoutInfo.getLogoutScene(), logoutInfo.getLogoutExtraInfo());
        // If the API factory returns no call, nothing is enqueued and the callback is never
        // invoked.
        if (canLogout != null) {
            canLogout.enqueue(new Callback<LogoutResult>() {
                @Override
                public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
                    // A null response and a null body are both treated as failure, so onSuccess
                    // only ever receives a non-null result.
                    LogoutResult logoutResult = response != null ? response.body() : null;
                    if (callback != null) {
                        if (logoutResult != null) {
                            callback.onSuccess(logoutResult);
                        } else {
                            callback.onFailed(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LogoutResult> call, Throwable t) {
                    if (callback != null) {
                        callback.onFailed(t);
                    }
                }
            });
        }
    }
}

/*
 * Adapts a retrofit2 Callback so that every failure reaches subclasses as an ApiException through
 * handleFailure. onFailure normalizes the Throwable in this way: a null gets a placeholder
 * exception, an ApiException passes as is, one wrapped as the cause is unwrapped, and anything
 * else is wrapped with a user-facing tip chosen from string resources. Successful responses go
 * straight to the subclass's onResponse.
 */
package com.meituan.passport.interfaces;

import android.text.TextUtils;

import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.LogUtils2;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.exception.CodeException;

import java.io.IOException;

public abstract class PassportBaseCallback<T> implements Callback<T> {

    @Override
    public abstract void onResponse(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, ApiException ex);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String msg = "";
        ApiException ex;
        // With no throwable there is nothing to inspect, so handleFailure gets a placeholder with
        // code -999 and the method returns before the shared log and dispatch below.
        if (t == null) {
            handleFailure(call, new ApiException("unKnow_exception", -999, "unKnown_type"));
            LogUtils2.log("PassportBaseCallback.onFailure", "exception is null", "");
            return;
        } else if (t instanceof ApiException) {
            ex = (ApiException) t;
        } else {
            if (t.getCause() instanceof ApiException) {
                ex = (ApiException) t.getCause();
            } else {
                // The raw message is kept only for the log line. The user tip is chosen in this
                // order: an IOException whose message equals the timeout string gets the network
                // error tip; a CodeException with code 10 gets the traffic-limit tip; a system
                // clock error gets its own tip; anything else gets the generic IO tip.
                msg = t.getMessage();
                // 超时按网络异常提示
                String tips = t instanceof IOException && TextUtils.equals(t.getMessage(), Utils.getString(R.string.passport_network_timeout)) ?
                        Utils.getString(R.string.passport_network_error) : t instanceof CodeException &&
                        ((CodeException) t).getCode() == 10 ? Utils.getString(R.string.passport_login_tips_traffic_limit) :
                        Utils.isSystemClockError(t) ?
                                Utils.getString(R.string.passport_login_tips_system_clock_error) :
                                Utils.getString(R.string.passport_tips_io_error);
                // Wrapped exceptions carry code 0 and an empty type, with the original throwable
                // passed along.
                ex = new ApiException(tips, t, 0, "");
            }
        }
        LogUtils2.log("PassportBaseCallback.onFailure", "exception code = " + ex.code + ", exception msg = " + ex.getMessage(), "throwable message = " + msg);
        handleFailure(call, ex);
    }

}

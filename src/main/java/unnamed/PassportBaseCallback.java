/*
 * Base request callback that turns any failure into an ApiException and passes it to
 * onPassportFailure, leaving successful responses to subclasses through onResponse. For each
 * failure, onFailure calls onPassportFailure once and writes a warning log entry.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

public abstract class PassportBaseCallback<T> implements RequestCallback<T> {

    public abstract void onPassportFailure(Call<T> call, @NonNull ApiException e);

    @Override
    public abstract void onResponse(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        ApiException exception;
        String tips = "";
        // A null throwable yields an ApiException with code -999; in this case the handler runs
        // before the log entry is written, and the method returns early.
        if (throwable == null) {
            exception = new ApiException("unKnow_exception", -999, "unKnown_type");
            onPassportFailure(call, exception);
            PassportLogger.warn("PassportBaseCallback.onFailure", "exception is null", "");
            return;
        }
        // An ApiException, whether thrown directly or wrapped as the cause, is passed on unchanged
        // with its own code.
        if (throwable instanceof ApiException) {
            exception = (ApiException) throwable;
        } else if (throwable.getCause() instanceof ApiException) {
            exception = (ApiException) throwable.getCause();
        } else {
            tips = throwable.getMessage();
            String msg;
            // For other failures the message is chosen in this order: an IOException whose message
            // equals the timeout text, a RequestException with code 10, a true result from
            // Utils.J, and finally a generic I/O message. The new ApiException gets code 0.
            if (throwable instanceof IOException
                    && TextUtils.equals(throwable.getMessage(), Utils.w(PassportStringRes.passport_network_timeout))) {
                msg = Utils.w(PassportStringRes.passport_network_error);
            } else if (throwable instanceof RequestException && ((RequestException) throwable).getCode() == 10) {
                msg = Utils.w(PassportStringRes.passport_login_tips_traffic_limit);
            } else if (Utils.J(throwable)) {
                msg = Utils.w(PassportStringRes.passport_login_tips_system_clock_error);
            } else {
                msg = Utils.w(PassportStringRes.passport_tips_io_error);
            }
            exception = new ApiException(msg, throwable, 0, "");
        }
        PassportLogger.warn("PassportBaseCallback.onFailure", "exception code = " + exception.code + ", exception msg = " + exception.getMessage(), "throwable message = " + tips);
        onPassportFailure(call, exception);
    }
}

/*
 * Null-tolerant helpers that deliver a result or an error to a Callback; failures are also logged
 * with their code, message and callback before delivery.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.annotation.TraceStatus;

public class CallbackUtils {
    public static <T> void notifyFailure(Callback<T> callback, @TraceStatus int code, String errorMsg) {
        // Logging runs before the null check, so a failure is recorded even when no callback was
        // given.
        LogReporter.log(TraceFormat.format("error", "callback.fail:code=%d,msg=%s,%s", code, errorMsg, callback));
        if (callback != null) {
            callback.onFailure(code, errorMsg);
        }
    }

    public static <T> void notifySuccess(Callback<T> callback, T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}

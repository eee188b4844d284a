/*
 * A Runnable base class that runs execute and turns any Throwable into an error report. The
 * exception's message, or a fixed text when it has none, goes to the callback if one is set and is
 * always logged.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.msi.api.ApiError;

public abstract class SafeTask implements Runnable {

    MsiApiContext callback;

    public SafeTask(MsiApiContext callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            String message = "exception occur in execute run method";
            if (!TextUtils.isEmpty(e.getMessage())) {
                message = e.getMessage();
            }
            if (callback != null) {
                callback.onError(message, ApiError.internalError(57990));
            }
            LogUtil.error(message);
        }
    }

    public abstract void execute();
}

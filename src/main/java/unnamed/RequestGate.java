/*
 * Filter that admits a scan request only when the recorded call history allows it. An admitted
 * request applies its token and is recorded on the main thread, and is posted there if the call
 * comes from another thread. Failures go to the callback's onFailed. A rejected request reports
 * onStart(false) and a RateLimitException to its callback.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Rejects a request when the oldest of at least five recorded requests is less than 30 seconds old
 * (API 24 and up only).
 */
public class RequestGate implements ScanRequestFilter {

    private final CallRecorder history;

    public RequestGate(CallRecorder history) {
        this.history = history;
    }

    private synchronized boolean isRateLimited() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        List<Long> list = history.getRequestTimes();
        if (list.size() < 5) {
            return false;
        }
        // Example: five entries with the first at 100000 ms and the clock at 120000 ms give 20000,
        // which is under 30000, so the request is limited; at 131000 ms it passes.
        long diff = SystemClock.elapsedRealtime() - list.get(0);
        return diff < 30000;
    }

    private void sendRequest(@NonNull final ScanRequestContext requestContext) {
        try {
            requestContext.getScanSetting().applyToken(requestContext.getToken());
            history.record(requestContext.getScanSetting(), requestContext.getToken(), requestContext.getCallback());
        } catch (Exception e) {
            // Above API 30 a failure is wrapped in ApiErrorException, otherwise in TimeoutMessage;
            // a null exception message becomes the text "null".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                requestContext.getCallback().onFailed(new ApiErrorException("" + e.getMessage()));
            } else {
                requestContext.getCallback().onFailed(new TimeoutMessage("" + e.getMessage()));
            }
        }
    }

    @Override
    public boolean matches(@NonNull final ScanRequestContext requestContext) {
        if (!isRateLimited()) {
            if (LocationPermissionUtils.isMainThread()) {
                sendRequest(requestContext);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(requestContext);
                    }
                });
            }
            // When the send is posted it runs later, so this result reflects only the Bluetooth
            // state and not whether sending succeeded.
            return requestContext.isBluetoothOn();
        } else {
            requestContext.getCallback().onStart(false);
            requestContext.getCallback().onFailed(new RateLimitException(SystemClock.elapsedRealtime() - history.getRequestTimes().get(0)));
            return false;
        }
    }
}

package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.retrofit.Error;

/**
 * Verification handler that starts the Yoda confirm page on the activity the supplier gives at the
 * time of the request (the same YodaConfirm call the log-in page makes). Without an activity the
 * verification fails with -1.
 */
public class ActivityProvider implements YodaVerifyHandler {

    private final ResultSupplier<FragmentActivity> activitySupplier;

    public ActivityProvider(ResultSupplier<FragmentActivity> activitySupplier) {
        this.activitySupplier = activitySupplier;
    }

    @Override
    public void verify(String requestCode, int verifyType, final YodaVerifyCallback callback) {
        FragmentActivity activity = activitySupplier.invoke();
        if (activity == null) {
            callback.onFailure(requestCode, -1, "no activity");
            return;
        }
        YodaConfirm.getInstance(activity, new YodaResponseListener() {
            @Override
            public void onYodaResponse(String code, String responseCode) {
                callback.onSuccess(code, responseCode);
            }

            @Override
            public void onCancel(String code) {
                callback.onCancel(code);
            }

            @Override
            public void onError(String code, Error error) {
                callback.onFailure(code, error.code, error.message);
            }
        }).startConfirm(requestCode);
    }
}

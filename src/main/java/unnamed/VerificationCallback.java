/*
 * Callback for a verification flow keyed by business id, with start and finish events that carry
 * the request code and optional extras, plus error and success outcomes.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface VerificationCallback {

    void onVerifyStarted(String businessId, int reqCode, @Nullable Bundle reqExtra);

    void onVerifyFinished(String businessId, int reqCode, @Nullable Bundle reqExtra);

    void onError(String businessId, com.meituan.android.yoda.retrofit.Error error);

    void onSuccess(String businessId, String result);

}

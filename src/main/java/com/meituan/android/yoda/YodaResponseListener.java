package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Receives the outcome of a verification started through {@link YodaConfirm}.
 */
public interface YodaResponseListener {

    /**
     * The verification of the request code passed; responseCode is handed on to the retried request.
     */
    void onYodaResponse(String requestCode, String responseCode);

    /**
     * The user closed the verification.
     */
    void onCancel(String requestCode);

    /**
     * The verification failed with the error.
     */
    void onError(String requestCode, Error error);
}

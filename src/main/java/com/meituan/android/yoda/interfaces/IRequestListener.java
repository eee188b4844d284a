package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Result of a verification-service request, delivered with the request code it was made for.
 */
public interface IRequestListener<T> {

    void onSuccess(String requestCode, T result);

    void onError(String requestCode, Error error);
}

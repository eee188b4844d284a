// Stand-in for the IM SDK's result callback (the IM SDK is not in this build).
package com.sankuai.xm.im;

/**
 * Receives the result of an IM request, or its failure.
 */
public interface IMCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}

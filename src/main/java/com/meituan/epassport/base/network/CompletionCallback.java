/*
 * Reports that work finished without a result value, or the error that stopped it.
 */
package com.meituan.epassport.base.network;

public interface CompletionCallback {
    void onComplete();

    void onError(Throwable throwable);
}

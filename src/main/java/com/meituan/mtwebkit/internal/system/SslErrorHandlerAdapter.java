/*
 * Lets callers of the MT API answer a platform SSL error by forwarding cancel and proceed to the
 * wrapped SslErrorHandler, which decides whether the load continues.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.SslErrorHandler;

import com.meituan.mtwebkit.MTSslErrorHandler;

class SslErrorHandlerAdapter extends MTSslErrorHandler {
    private SslErrorHandler sslErrorHandler;

    public SslErrorHandlerAdapter(SslErrorHandler sslErrorHandler) {
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void cancel() {
        sslErrorHandler.cancel();
    }

    @Override
    public void proceed() {
        sslErrorHandler.proceed();
    }
}

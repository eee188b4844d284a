/*
 * Adapts the platform ClientCertRequest to the MTClientCertRequest type by forwarding every query
 * and every proceed, ignore or cancel decision unchanged.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.ClientCertRequest;

import com.meituan.mtwebkit.MTClientCertRequest;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class ClientCertRequestWrapper extends MTClientCertRequest {

    /**
     * All answers and results go through this platform request; the wrapper keeps no state of its
     * own.
     */
    private ClientCertRequest delegate;

    public ClientCertRequestWrapper(ClientCertRequest delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getKeyTypes() {
        return delegate.getKeyTypes();
    }

    @Override
    public Principal[] getPrincipals() {
        return delegate.getPrincipals();
    }

    @Override
    public String getHost() {
        return delegate.getHost();
    }

    @Override
    public int getPort() {
        return delegate.getPort();
    }

    @Override
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        delegate.proceed(privateKey, chain);
    }

    @Override
    public void ignore() {
        delegate.ignore();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}

/*
 * Wraps a NationCertificateApi picked once in the constructor: ThirdPartyManager's
 * createNationCertificate result when an api is installed, else a private no-op. verify, cancel,
 * getToken and the loading hooks all forward unchanged, so callers never test for an integration
 * themselves, but an instance does not see a setApi made after it was built.
 */
package com.meituan.epassport.base.thirdparty.nationcertificate;

import com.meituan.epassport.base.thirdparty.ThirdPartyManager;

/**
 * 委托实现实现;
 */
public class NationCertificateDelegate implements NationCertificateApi {

    private final NationCertificateApi delegate;

    /**
     * getInitialized guards getApi, which throws when no api is installed.
     */
    public NationCertificateDelegate(final NationCertificateView nationCertificateView) {
        if (ThirdPartyManager.getInitialized()) {
            delegate = ThirdPartyManager.getApi().createNationCertificate(nationCertificateView);
        } else {
            delegate = new NoOpNationCertificate();
        }
    }

    @Override
    public void verify(String name, String query, String type) {
        delegate.verify(name, query, type);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public void setLoading(boolean loading) {
        delegate.setLoading(loading);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void hide() {
        delegate.hide();
    }

    private static class NoOpNationCertificate implements NationCertificateApi {
        @Override
        public void verify(String name, String query, String type) {

        }

        @Override
        public void cancel() {

        }

        /**
         * Without an integration the token is always null, so callers must handle a null token.
         */
        @Override
        public String getToken() {
            return null;
        }

        @Override
        public void setLoading(boolean loading) {

        }

        @Override
        public void show() {

        }

        @Override
        public void hide() {

        }
    }
}

package com.meituan.epassport.thirdparty.loginbynationauth;

import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateApi;
import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateView;

/**
 * National-ID certificate verification for the view's page. The verification runs in the vendor's
 * certificate app through its SDK, which is not part of this tree: a stand-in, so verify tells the
 * view that it started and then that it failed, and no ticket or token is ever handed out.
 */
public class NationAuthLoginHandler implements NationCertificateApi {

    private final NationCertificateView view;

    public NationAuthLoginHandler(NationCertificateView view) {
        this.view = view;
    }

    @Override
    public void verify(String name, String query, String type) {
        view.onVerifyStart();
        view.onVerifyError(new UnsupportedOperationException("国家网络身份认证不可用"));
    }

    /**
     * Nothing runs after verify returns, so there is nothing to stop but the loading state.
     */
    @Override
    public void cancel() {
        view.hideLoading();
    }

    /**
     * No verification succeeds here, so there is no token.
     */
    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        cancel();
    }
}

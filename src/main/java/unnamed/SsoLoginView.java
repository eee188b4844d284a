package unnamed;

import com.meituan.ssologin.retrofit.IBaseView;
import com.meituan.ssologin.view.api.AuthView2;

/**
 * A page that renews the SSO id: it takes the SSO id results (AuthView2), shows progress while the
 * request runs and may be told to fall back to the degraded log-in.
 */
public interface SsoLoginView extends AuthView2, IBaseView {

    void needDegraded();
}

package unnamed;

import com.sankuai.rms.kmp.account.base.net.ApiException;

/**
 * Stand-in for the account library's enterprise log-in presenter (the library is not in the tree
 * and the back-end stand-in serves no enterprise log-in): every attempt is refused through the
 * page's {@link AuthCallback}, so the page shows the message and stays open.
 */
public class AuthPresenter {

    private final AuthCallback callback;

    public AuthPresenter(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * Enterprise log-in with the account, password and merchant number; refused here.
     */
    public void enterpriseLogin(String account, String password, boolean retry, String merchantNo, Object verifyData) {
        callback.showLoading();
        callback.hideLoading();
        callback.onError(new ApiException(-1, "暂不支持企业账号登录", null));
    }
}

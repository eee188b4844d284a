package unnamed;

import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel;

/**
 * What an enterprise log-in page hears from its {@link AuthPresenter}: the token, a risk check to
 * pass, an error, and when to show and hide the loading view.
 */
public interface AuthCallback {
    /**
     * The log-in succeeded with this token.
     */
    void onSuccess(TokenBaseModel tokenModel);

    /**
     * The server asks for a risk check first; its result goes to {@code callback}.
     */
    void onNeedVerify(NeedVerify needVerify, YodaCallback callback);

    /**
     * The log-in failed.
     */
    void onError(ApiException apiException);

    /**
     * A request starts.
     */
    void showLoading();

    /**
     * A request ends.
     */
    void hideLoading();
}

/*
 * Sends a logout request and reports the outcome through the given callback. Without a stored
 * token it fails at once and sends nothing. Otherwise the request runs on an IO thread and the
 * callback runs on the Android main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.model.EPassportApiResponse;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.meituan.epassport.base.network.LogoutCallback;

public class LogoutRequester
{
    public static void logout2(final LogoutCallback logoutCallback) {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            logoutCallback.onFailure(ResourceUtils4.getString(StringIds4.epassport_login_unlogin));
            return;
        }
        Logger2.info("LogoutRequest", "start logout");
        EpassportBaseApiService.getInstance().logout(new HashMap<>()).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeNextSubscriber(new EmptyCompletionSubscriber<EPassportApiResponse<LogoutResult>>() {
            @Override
            public void onNext(final EPassportApiResponse<LogoutResult> ePassportApiResponse) {
                if (ePassportApiResponse.isSuccess()) {
                    Logger2.info("LogoutRequest", "log out success!");
                    // The token and then the account are cleared only after the server reports
                    // success, so a failed logout leaves the local login in place.
                    AccountManager.clearToken();
                    AccountManager.clearAccount();
                    logoutCallback.onSuccess();
                }
                else {
                    Logger2.info("LogoutRequest", "log out failed!");
                    // Uses the response's status message, with the localized logout-failed string
                    // as the fallback.
                    logoutCallback.onFailure(ePassportApiResponse.getStatusMessage(ResourceUtils4.getString(StringIds4.epassport_logout_failed)));
                }
            }
            
            @Override
            public void onError(final Throwable t) {
                // Transport or parsing errors are logged and reported with the generic
                // logout-failed text.
                Logger2.error("LogoutRequest", t);
                logoutCallback.onFailure(ResourceUtils4.getString(StringIds4.epassport_logout_failed));
            }
        }));
    }
}

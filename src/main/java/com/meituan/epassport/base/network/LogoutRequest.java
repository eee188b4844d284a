/*
 * Sends a logout request for the stored account and reports the outcome through a LogoutCallback.
 * When no access token is stored, it fails at once without a network call. Otherwise the call runs
 * on io and is observed on the main thread. A successful response clears the stored account and
 * users before onSuccess. A failure response reports the server status message, and a stream error
 * reports the generic failure string.
 */
package com.meituan.epassport.base.network;

import android.text.TextUtils;

import com.meituan.epassport.base.R;
import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.ResponseSubscriber;
import unnamed.RxTransformers;
import unnamed.SafeNextSubscriber;

public class LogoutRequest {
    public static void logout2(LogoutCallback logoutCallback) {
        if (TextUtils.isEmpty(AccountStore.getAccessToken())) {
            logoutCallback.onFailure(ResourceUtils.getString(R.string.epassport_login_unlogin));
            return;
        }

        EpassportLogger.log("LogoutRequest", "start logout");
        // Sends an empty map, so the request adds no parameters of its own.
        BaseApiService.getInstance().logout(new HashMap<>(0))
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((EPassportApiResponse<LogoutResult>) o);
                    }

                    public void handleResponse(EPassportApiResponse<LogoutResult> response) {
                        if (response.isSuccess()) {
                            EpassportLogger.log("LogoutRequest", "log out success!");
                            // Local account data is cleared only after the server confirms, and
                            // before onSuccess, so the callback already sees an empty store.
                            AccountStore.clearAccount();
                            AccountStore.clearUsers();
                            logoutCallback.onSuccess();
                        } else {
                            EpassportLogger.log("LogoutRequest", "log out failed!");
                            // The localized failure text is passed to getStatusMessage as its
                            // argument, and the stored account is left untouched on this path.
                            logoutCallback.onFailure(response.getStatusMessage(ResourceUtils.getString(R.string.epassport_logout_failed)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors keep the stored account and are reported
                        // with the same generic failure text, so the exception detail reaches only
                        // the log.
                        EpassportLogger.log("LogoutRequest", e);
                        logoutCallback.onFailure(ResourceUtils.getString(R.string.epassport_logout_failed));
                    }
                }));
    }
}

/*
 * Decides whether a failed request should trigger SSO login and, if so, shows SsoLoginFragment,
 * whose success retries the request. It reacts only to an ApiException2 with code 2034 while the
 * activity is usable. Every path returns an Observable that errors with the original throwable, so
 * the caller's stream still fails and any retry happens later through the callback. On SSO
 * success, the ssoId is written into the original params map, along with the ticket from the
 * exception's data when present, before the callback receives the map.
 */
package com.meituan.epassport.base.sso;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.epassport.base.network.errorhandling.ApiException2;
import com.meituan.epassport.base.network.model.DataBaseModel;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.ActivityUtils2;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class SsoLoginHelper {

    /**
     * Generic so that the returned error Observable fits whatever response type the caller's chain
     * carries.
     */
    public static <T> Observable<EPassportApiResponse<T>> showSsoLogin(
            FragmentActivity activity,
            Throwable throwable,
            Map<String, String> params,
            Action1<Map<String, String>> callback) {

        // Checked first so that no fragment transaction is attempted on an unusable activity.
        if (ActivityUtils2.isActivityUnusable(activity)) {
            return Observable.error(throwable);
        }

        if (!(throwable instanceof ApiException2)) {
            return Observable.error(throwable);
        }
        ApiException2 exception = (ApiException2) throwable;
        // 2034: SSO login required
        if (exception.getCode() != 2034) {
            return Observable.error(exception);
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        showSsoLoginFragment(fragmentManager, exception, params, callback);
        // Still an error: showing the fragment does not rescue this request; the callback re-sends
        // it after login.
        return Observable.error(exception);
    }

    private static void showSsoLoginFragment(FragmentManager fragmentManager,
                                      ApiException2 exception,
                                      Map<String, String> params,
                                      Action1<Map<String, String>> callback) {
        SsoLoginFragment fragment = new SsoLoginFragment();
        fragment.setCallback(new SsoLoginCallback() {
            @Override
            public void onSsoSuccess(String ssoId) {
                // Changes the caller's map in place, so the retried request carries the same keys
                // plus ssoId and, when non-empty, ticket.
                params.put("ssoId", ssoId);
                DataBaseModel data = exception.getData();
                if (data != null) {
                    String ticket = data.getTicket();
                    if (!TextUtils.isEmpty(ticket)) {
                        params.put("ticket", ticket);
                    }
                }
                if (callback != null) {
                    callback.call(params);
                }
            }

            // A cancel does nothing, so the request is simply not retried.
            @Override
            public void onSsoCancelled() {

            }
        });
        try {
            // Flushing pending transactions first lets an "sso" fragment that was added but not
            // yet committed be found and removed before the new one is shown under the same tag.
            fragmentManager.executePendingTransactions();
            Fragment f = fragmentManager.findFragmentByTag("sso");
            if (f != null) {
                fragmentManager.beginTransaction().remove(f).commit();
            }
            fragment.show(fragmentManager, "sso");
        } catch (Exception e) {
            // A failure while showing the fragment, e.g. an IllegalStateException from committing
            // after state was saved, is only logged, and the caller still gets the error
            // Observable.
            EpassportLogger.logError("sso", e);
        }
    }
}

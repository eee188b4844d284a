/*
 * Turns one server error into a single sign-on prompt. handleError always returns an error
 * Observable. Only a ServerException with code 2034, on an activity that is still usable, also
 * shows a LoginFragment3. When that login succeeds, the ssoId and any ticket from the error data
 * are put into the caller's map, which is then handed to the callback.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.DataBaseModel;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.sso.SsoLoginCallback;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class SsoErrorHandler {
    public static <T> Observable<EPassportApiResponse<T>> handleError(
            FragmentActivity activity, Throwable t, final Map<String, String> map, final Action1<Map<String, String>> callback) {
        // An unusable activity cannot host the login fragment, so the error is just passed
        // through.
        if (ActivityUtils2.isActivityUnusable(activity)) {
            return Observable.error(t);
        }

        if (!(t instanceof ServerException)) {
            return Observable.error(t);
        }

        ServerException serverException = (ServerException) t;
        if (serverException.getCode() != 2034) {
            return Observable.error(t);
        }

        startSsoLogin(activity.getSupportFragmentManager(), serverException, map, callback);
        return Observable.error(serverException);
    }

    private static void startSsoLogin(
            FragmentManager manager,
            final ServerException serverException,
            final Map<String, String> map, final Action1<Map<String, String>> callback) {
        LoginFragment3 fragment = new LoginFragment3();
        SsoLoginCallback loginResultListener = new SsoLoginCallback() {
            @Override
            public void onSsoSuccess(String ssoId) {
                // The caller's map is changed in place, and the callback gets that same map.
                map.put("ssoId", ssoId);
                DataBaseModel dataBaseModel = serverException.getData();
                if (dataBaseModel != null) {
                    String ticket = dataBaseModel.getTicket();
                    if (!TextUtils.isEmpty(ticket)) {
                        map.put("ticket", ticket);
                    }
                }

                if (callback != null) {
                    callback.call(map);
                }
            }

            @Override
            public void onSsoCancelled() {
            }
        };
        fragment.setLoginCallback(loginResultListener);
        String tag = "sso";
        try {
            // Pending transactions are run first so that a fragment added but not yet attached is
            // found by tag.
            manager.executePendingTransactions();
            Fragment existFragment = manager.findFragmentByTag(tag);
            if (existFragment != null) {
                // Any fragment already under the "sso" tag is removed, so only the new dialog
                // remains. commitAllowingStateLoss avoids an exception if state has already been
                // saved.
                manager.beginTransaction().remove(existFragment).commitAllowingStateLoss();
            }
            fragment.show(manager, tag);
        } catch (Exception e) {
            // Failures while showing the fragment are only logged; the caller still gets the error
            // Observable.
            EpassportLogger.logError("sso", e);
        }
    }
}

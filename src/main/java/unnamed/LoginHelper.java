/*
 * Sends a verification login request and reports the resulting User, or an ApiException, to a
 * caller-supplied callback. The activity is held weakly, so login does nothing once the activity
 * is gone. The request is built from a TripleStringModel of the three codes and passed to
 * RequestHelper together with the activity and its support fragment manager. Both transport
 * failures and unusable responses are turned into onFailed calls.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.interfaces.PassportBaseCallback;
import com.meituan.passport.network.RequestHelper;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;

public class LoginHelper {

    private WeakReference<FragmentActivity> activityRef;
    private ICallbackBase<User> callback;

    public LoginHelper(FragmentActivity activity, ICallbackBase<User> callback) {
        // A weak reference lets the activity be garbage-collected while a request is in flight.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    public FragmentActivity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void login(String request_code, String response_code, String captcha) {
        final FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }
        // TripleStringModel takes the captcha first, then the request and response codes. The same
        // model supplies both the field map and the three property values passed separately to
        // verifyLoginCall.
        TripleStringModel model = new TripleStringModel(captcha, request_code, response_code);
        Call<User> userCall = OauthApiHolder.getApi().verifyLoginCall(model.toFieldMap(), model.firstProp.getValue(),
                model.secondProp.getValue(), model.thirdProp.getValue(), OauthApiHolder.getExtraParams());
        RequestHelper.<User>create().setCall(userCall).setActivity(activity)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setCallback(new PassportBaseCallback<User>() {
                    @Override
                    public void handleFailure(Call<User> call, @NonNull ApiException e) {
                        // The callback may be null, in which case failures are dropped.
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }

                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if(callback == null){
                            return;
                        }
                        // A missing response, a non-success status and an empty body all count as
                        // failure. Each is reported with the default verify error message, code -1
                        // and type "unKnown_type".
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        }else{
                            callback.onFailed(new ApiException(VerifyErrorHelper.getDefaultError().getMessage(), -1, "unKnown_type"));
                        }
                    }
                }).execute();
    }
}

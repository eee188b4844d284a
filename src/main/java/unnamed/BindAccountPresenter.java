/*
 * Binds the logged-in user's account to a weixin or tencent login. onRequest reads the
 * LoginConfig2 carried by the request and builds the matching bind call through OauthApiHolder. It
 * links two error handlers into a chain, then hands the call, the activity task, the error handler
 * and the callback to LoginExecutor, which runs it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.User;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BindAccountPresenter extends BaseFragmentPresenter<TaskRequest<LoginConfig2>, BindStatus> {
    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        // Nothing is sent when the activity is gone or nobody is logged in; the callback is not
        // invoked in either case.
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        if (!userCenter.isLogin()) {
            return;
        }

        LoginConfig2 loginConfig = request.data.getValue();
        // Both handlers get the same activity, callback and provider; getHead returns the chain's
        // head, which the executor receives as its single error handler.
        ApiErrorHandler callbackHandler = (ApiErrorHandler) ChainNode2.builder.create()
                .append(new BindErrorHandler(activity, request, getCallback(), getProvider()))
                .append(new OauthBindHandler(activity, loginConfig, getCallback(), getProvider())).getHead();
        Map<String, Object> options = new HashMap<>();
        // The current user's token and confirm "0" go into the options map sent with either bind
        // call.
        options.put("token", ((User) userCenter.getUser()).token);
        options.put("confirm", "0");

        Observable<BindStatus> bindStatusObservable = null;
        if ("weixin".equals(loginConfig.platform)) {
            String did = DeviceInfo2.getWeixinDid(activity);
            String code = ConfigManager.getInstance().getOauthConfig().getWeixinAppId();
            // When the configured weixin app id is empty, the platform name "weixin" is sent in
            // its place.
            if (TextUtils.isEmpty(code)) {
                code = loginConfig.platform;
            }
            bindStatusObservable = OauthApiHolder.getInstance().bindOauthCode(code, loginConfig.authCode, did, options);
        } else if ("tencent".equals(loginConfig.platform)) {
            String did = ConfigManager.getInstance().getOauthConfig().getTencentDid();
            // Configured values win, and device values are only the fallback; an empty tencent app
            // id is likewise replaced by "tencent".
            if (TextUtils.isEmpty(did)) {
                did = DeviceInfo2.getTencentDid(activity);
            }
            String appId = ConfigManager.getInstance().getOauthConfig().getTencentAppId();
            if (TextUtils.isEmpty(appId)) {
                appId = loginConfig.platform;
            }
            bindStatusObservable = OauthApiHolder.getInstance().bind(appId, loginConfig.accessToken, loginConfig.openId, did, options);
        }


        // For any platform other than these two, bindStatusObservable is still null when it is
        // passed here.
        LoginExecutor.create().setTask(buildActivityTask(activity)).setErrorHandler(callbackHandler).setFragmentManager(activity.getSupportFragmentManager())
                .setObservable(bindStatusObservable)
                .setCallback(getCallback())
                .execute();
    }
}

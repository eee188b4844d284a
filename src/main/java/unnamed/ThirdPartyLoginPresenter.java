/*
 * On each request, starts a third-party login for a "weixin" or "tencent" config taken from the
 * request's config holder. It derives the redirect, app keys, open id, client id and provider from
 * that config, the global ConfigManager config and dynamic extra parameters. It then starts
 * LoginExecutor with a handler chain, an activity task and an observable built from the OAuth code
 * and state. ThirdPartyLoginCallback carries the same derived values to YodaVerifyResumer for the
 * first-verify step.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginDynamicConfigUtil;

import rx.Observable;
import com.meituan.passport.handler.resume.BindPhoneResumeHandler;

public class ThirdPartyLoginPresenter
        extends BaseFragmentPresenter<TaskRequest<LoginConfig2>, User> {

    private String channel;
    private String redirectUrl;

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        // Without an activity or a config, the request ends silently and no login starts.
        if (activity == null) {
            return;
        }

        boolean debug = ConfigManager.getInstance().getConfig().isEnabled();

        LoginConfig2 config = request.configHolder.get();
        if (config == null) {
            return;
        }

        // An empty redirectUrl falls back to config.type. Example: with no URL set and type
        // "weixin", redirect is "weixin".
        String redirect;
        if (TextUtils.isEmpty(redirectUrl)) {
            redirect = config.type;
        } else {
            redirect = redirectUrl;
        }

        String appKey = config.getParam("appid", DeviceInfo2.getAppId(activity));
        String wAppKey = LoginDynamicConfigUtil.getInstance().getExtraParam("wechat_login");

        String configOpenId = ConfigManager.getInstance().getConfig().getOpenId();
        // The open id falls back to config.type when the global config has none.
        String openId = TextUtils.isEmpty(configOpenId) ? config.type : configOpenId;

        String configClientId = ConfigManager.getInstance().getConfig().getClientId();
        // The global client id, or the device id when that is empty, is passed as getParam's
        // second argument for "client_id".
        String clientId = config.getParam("client_id",
                TextUtils.isEmpty(configClientId)
                        ? DeviceInfo2.getDeviceId(activity)
                        : configClientId);

        String configProvider = ConfigManager.getInstance().getConfig().getProvider();
        if (TextUtils.isEmpty(configProvider)) {
            configProvider = config.type;
        }
        // Example: with no global provider, configProvider becomes config.type, equals it, and
        // provider is "qq". A global provider "x" that differs from the type stays "x".
        String provider = TextUtils.equals(configProvider, config.type) ? "qq" : configProvider;

        String qAppKey = LoginDynamicConfigUtil.getInstance().getExtraParam("qq_login");
        ThirdPartyLoginCallback callback
                = new ThirdPartyLoginCallback(this, config, openId, wAppKey, provider, qAppKey);

        // In recommend mode the business code given to the first three handlers is "-999";
        // otherwise it is redirect.
        String selectBizCode = RecommendHelper.getInstance().isRecommendMode() ? "-999" : redirect;

        // Handlers are appended in this order and getHead's result is cast to ApiErrorHandler for
        // withChain. The same 700 is given to UnlockRetryHandler, NotBindPhoneErrorResumeHandler
        // and the activity task.
        ApiErrorHandler header = (ApiErrorHandler) ChainNode2.builder
                .create()
                .append(new YodaVerifyResumer<User>(activity, callback, selectBizCode, "login"))
                .append(new SessionTracker(activity, getCallback(), getListener(), channel, selectBizCode, "action"))
                .append(new UnlockRetryHandler(activity, "", 700, channel, selectBizCode,"login"))
                .append(new VerifyResumeHandler(activity, getCallback(), getListener(), redirect, "login"))
                .append(new ChannelResumeHandler(activity, redirect, channel))
                .append(new DeviceResumeHandler(activity, getFragment(), config.type))
                .append(new LoginErrorResumeHandler<User>(activity))
                .append(new BindPhoneResumeHandler<User>(activity))
                .append(new NotBindPhoneErrorResumeHandler<User>(activity, 700, getCallback()))
                .getHead();

        // Each branch gives combineLatestWithAccount a (code, state) lambda that builds the
        // matching OAuth request.
        Observable<User> observable = null;
        // 微信登录
        if ("weixin".equals(config.type)) {
            observable = LoginObservables.combineLatestWithAccount((code, state)
                    -> requestCodeOauth(openId, appKey, config, debug, wAppKey, code, state));
        } else if ("tencent".equals(config.type)) {
            observable = LoginObservables.combineLatestWithAccount((code, state)
                    -> requestAccessTokenOauth(provider, clientId, config, debug, qAppKey, code, state));
        }

        LoginExecutor.getInstance()
                .withChain(header)
                .withTask(buildActivityTaskWithIdTag(activity, 700, config.type))
                .withFragmentManager(activity.getSupportFragmentManager())
                .withObservable(observable)
                .withCallback(getCallback())
                .start();
    }

    /**
     * Code-based OAuth request for the "weixin" branch, using config.codeUrl.
     */
    private Observable<User> requestCodeOauth(String openId, String appId, LoginConfig2 config, boolean debug, String wAppId, String code, String state) {
        return OauthApiHolder.getApi()
                .codeOauth(request.getParams(), openId, appId, config.codeUrl, debug, "", "", code, state, wAppId, config.extraParam);
    }

    /**
     * Access-token OAuth request for the "tencent" branch, using config.getAccessUrl().
     */
    private Observable<User> requestAccessTokenOauth(String provider, String clientId, LoginConfig2 config, boolean debug, String qAppKey, String code, String state) {
        return OauthApiHolder.getApi()
                .accessTokenOauth(request.getParams(), provider, clientId, config.getAccessUrl(), debug, "", "", code, state, qAppKey, config.extraParam);
    }

    /**
     * Read only inside onRequest, so it must be set before the request runs; setRedirectUrl
     * follows the same rule.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}

/*
 * Presenter for logging in with a mobile account in one of three modes: default, WeChat, or a
 * national-auth ticket. Each public login method checks that the activity is usable, builds params
 * from the ticket plus the mobile info, and calls requestLogin with a login-type string. When a
 * response passes both checks, onLoginResult may first start a bind with the WeChat code or nation
 * ticket remembered in a field, then saves the token and notifies the view. Every request is added
 * to one CompositeSubscription, which onDestroy clears.
 */
package unnamed;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.network.BaseApiService;
import android.text.TextUtils;

import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NeedAcctSwitch;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class MobileLoginPresenter implements Destroyable {
    /**
     * Set by loginByWeChat and read only when a THIRDPARTY_WX login succeeds.
     */
    private String wxCode;
    /**
     * Set by loginByNation and read only when a THIRDPARTY_NATION login succeeds.
     */
    private String nationTicket;
    private AccountChooseView view;
    private CompositeSubscription subscriptions;

    public MobileLoginPresenter(AccountChooseView chooseView) {
        this.view = chooseView;
        this.subscriptions = new CompositeSubscription();
    }

    private void requestLogin(final Map<String, String> params, final String loginType) {
        // The request runs on the IO scheduler and has its token expiry adjusted. It then switches
        // to the main thread before the two error handlers run, and they are given the activity.
        // The first handler may start a verification whose retry calls requestLogin again with new
        // params; the second handler sees only errors that the first one passes on. A response
        // that fails either filter is dropped, so neither onLoginResult nor onLoginError runs for
        // it.
        this.subscriptions.add(BaseApiService.getInstance().mobileLogin(params).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).map(TokenExpiryAdjuster.adjustTokenResponses()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext((error) -> {
            return onLoginNetworkError(params, loginType, error);
        }).onErrorResumeNext((error) -> onLoginRuleError(params, loginType, error)).filter((response) -> {
            return isResponseValid(response);
        }).filter((response) -> isResponsePassed(response)).subscribe((response) -> {
            onLoginResult(loginType, response);
        }, (error) -> {
            onLoginError(error);
        }));
    }

    /**
     * Returns without doing anything if the activity is unusable or no ticket was given. Its
     * result goes to the view's nation-bind callbacks and arrives after the login success has
     * already been delivered.
     */
    private void bindNationAuth(String accessToken, String ticket) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(ticket)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("ticket", ticket);
        // appid and orgId come from the host's config (ConfigManager), not from the login response.
        params.put("appid", ConfigManager.INSTANCE.getConfig().getAppId());
        params.put("orgId", ConfigManager.INSTANCE.getConfig().getOrgId());
        params.put("thirdCategory", "CT_DID_APP");
        this.subscriptions.add(ApiServiceHolder.getInstance().loginBindNationAuth(params).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
            onBindNationSuccess(response);
        }, (error) -> {
            onBindNationError(error);
        }));
    }

    /**
     * Same guards as the nation bind. The appid here is the WeChat key read from the activity, not
     * the host config value.
     */
    private void bindWeChat(String accessToken, String code) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("code", code);
        params.put("appid", WeixinAppIdReader.getWeixinKey(this.view.getActivity()));
        params.put("thirdCategory", "WECHAT_MOBILE_APP");
        this.subscriptions.add(ApiServiceHolder.getInstance().bindWX(params).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
            onBindWeChatSuccess(response);
        }, (error) -> {
            onBindWeChatError(error);
        }));
    }

    private void onLoginResult(String loginType, EPassportApiResponse response) {
        // Only a WX or NATION login whose data carries an access token starts a bind, using the
        // token string from the nested access-token object. A default login goes straight to
        // saving the token.
        if (loginType.equals("THIRDPARTY_WX") && response.getData() != null && ((MobileSwitchResponse) response.getData()).getAccessToken() != null) {
            bindWeChat(((MobileSwitchResponse) response.getData()).getAccessToken().getAccessToken(), wxCode);
        } else if (loginType.equals("THIRDPARTY_NATION") && response.getData() != null && ((MobileSwitchResponse) response.getData()).getAccessToken() != null) {
            bindNationAuth(((MobileSwitchResponse) response.getData()).getAccessToken().getAccessToken(), nationTicket);
        }

        // The token is saved and the view notified whether or not a bind was started, and before
        // any bind request completes.
        AccountManager.saveTokenInfo((TokenBaseModel) response.getData());
        view.onLoginSuccess((TokenBaseModel) response.getData());
    }

    public void loginByNation(MobileInfoNew mobileInfo, String ticket, String nationTicket) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity())) {
            return;
        }
        // Remembered for the bind step after login; a later call replaces it.
        this.nationTicket = nationTicket;
        HashMap params = new HashMap();
        params.put("ticket", ticket);
        // The mobile info entries are added after the ticket, so a "ticket" key returned by
        // createPostMap would replace it.
        params.putAll(mobileInfo.createPostMap());
        this.requestLogin(params, "THIRDPARTY_NATION");
    }

    public void loginByWeChat(MobileInfoNew mobileInfo, String ticket, String code) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity())) {
            return;
        }
        wxCode = code;
        HashMap params = new HashMap();
        params.put("ticket", ticket);
        params.putAll(mobileInfo.createPostMap());
        this.requestLogin(params, "THIRDPARTY_WX");
    }

    public void loginByDefault(MobileInfoNew mobileInfo, String ticket) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity())) {
            return;
        }
        HashMap params = new HashMap();
        params.put("ticket", ticket);
        params.putAll(mobileInfo.createPostMap());
        this.requestLogin(params, "THIRDPARTY_DEFAULT");
    }

    private Observable<EPassportApiResponse<MobileSwitchResponse>> onLoginNetworkError(Map<String, String> params, String loginType, Throwable error) {
        // The retry callback resubmits with the same login type, so a WeChat login is still
        // THIRDPARTY_WX after verification and can still trigger the bind.
        return YodaVerifyHelper.handleVerifyError(this.view.getActivity(), error, params, (retryParams) -> {
            retryNationLogin(loginType, retryParams);
        });
    }

    private Observable<EPassportApiResponse<MobileSwitchResponse>> onLoginRuleError(Map<String, String> params, String loginType, Throwable error) {
        return SsoErrorHandler.handleError(this.view.getActivity(), error, params, (retryParams) -> {
            retryWeChatLogin(loginType, retryParams);
        });
    }

    private Boolean isResponseValid(EPassportApiResponse response) {
        return RxTransformers.checkMobileSwitchPassword(this.view, response, view::onLoginSuccess);
    }

    private Boolean isResponsePassed(EPassportApiResponse response) {
        return RxTransformers.checkMobileSwitchResponse(this.view, response, view::onLoginSuccess);
    }

    private void onLoginError(Throwable error) {
        this.view.onLoginFailed(error);
    }

    private void onBindNationSuccess(EPassportApiResponse response) {
        this.view.onNationBindSuccess();
    }

    private void onBindNationError(Throwable error) {
        this.view.onNationBindFailed(error);
    }

    private void onBindWeChatSuccess(EPassportApiResponse response) {
        this.view.onWeChatBindSuccess();
    }

    private void onBindWeChatError(Throwable error) {
        this.view.onWeChatBindFailed(error);
    }

    /**
     * Both retry helpers simply resubmit requestLogin with the original login type and the params
     * produced by the error handler.
     */
    private void retryNationLogin(String loginType, Map params) {
        requestLogin(params, loginType);
    }

    private void retryWeChatLogin(String loginType, Map params) {
        requestLogin(params, loginType);
    }

    public void handleAccountSwitch(List<NeedAcctSwitch> accounts) {
        view.showAccountSwitch(accounts);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Cancels every in-flight login and bind request. clear, unlike unsubscribe, leaves the
        // composite able to accept later additions.
        subscriptions.clear();
    }
}

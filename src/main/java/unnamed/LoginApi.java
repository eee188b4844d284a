package unnamed;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.model.SmsInfo;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The log-in page's presenter (LoginFragment): log-in by account and password or by phone and
 * code, the code requests, and, once the optional WeChat / national-ID module asked for it, the
 * binding of that account after the log-in. Requests go to the passport service (BaseApiService);
 * each outcome reaches the LoginView7 on the main thread.
 */
public class LoginApi implements LoginCallback3 {

    private final LoginView7 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public LoginApi(LoginView7 view) {
        this.view = Objects.requireNonNull(view, "LoginView7 is null");
    }

    /**
     * Logs in with account and password, then binds the WeChat account of {@code wxCode}.
     */
    @Override
    public void onPhoneLogin(String account, String password, boolean remember, int interCode, String wxCode) {
        accountLogin(account, password, remember, interCode, "THIRDPARTY_WX", wxCode);
    }

    /**
     * Logs in with account and password, then binds the national ID of {@code nationTicket}.
     */
    @Override
    public void onAccountLogin(String account, String password, boolean remember, int interCode, String nationTicket) {
        accountLogin(account, password, remember, interCode, "THIRDPARTY_NATION", nationTicket);
    }

    /**
     * Logs in with account and password.
     */
    @Override
    public void onSmsLogin(String account, String password, boolean remember, int interCode) {
        accountLogin(account, password, remember, interCode, "THIRDPARTY_DEFAULT", null);
    }

    /**
     * Logs in with phone number and log-in code ({@code captchaType} "SMS" or "VOICE").
     */
    @Override
    public void onThirdPartyLogin(int interCode, String mobile, String code, String captchaType) {
        mobileLogin(interCode, mobile, code, captchaType, "THIRDPARTY_DEFAULT", null);
    }

    /**
     * Logs in with phone number and code, then binds the WeChat account of {@code wxCode}.
     */
    @Override
    public void onBindSuccess(int interCode, String mobile, String code, String captchaType, String wxCode) {
        mobileLogin(interCode, mobile, code, captchaType, "THIRDPARTY_WX", wxCode);
    }

    /**
     * Logs in with phone number and code, then binds the national ID of {@code nationTicket}.
     */
    @Override
    public void onBindFailure(int interCode, String mobile, String code, String captchaType, String nationTicket) {
        mobileLogin(interCode, mobile, code, captchaType, "THIRDPARTY_NATION", nationTicket);
    }

    /**
     * Asks the service to send a log-in code by voice call.
     */
    @Override
    public void onNeedVerify(int interCode, String mobile) {
        sendCode(BaseApiService.getInstance().sendLoginVoiceCode(SmsInfo.createInfo(interCode, mobile).createPostMap()));
    }

    /**
     * Asks the service to send a log-in code by text message.
     */
    @Override
    public void onError(int interCode, String mobile) {
        sendCode(BaseApiService.getInstance().sendLoginSmsCode(SmsInfo.createInfo(interCode, mobile).createPostMap()));
    }

    /**
     * Cancels the requests still running, so no result reaches a destroyed page.
     */
    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    private void accountLogin(String account, String password, boolean remember, int interCode, String bindType, String bindCode) {
        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }
        Map<String, String> postMap = new AccountInfoNew(interCode, account, password, remember).createPostMap();
        startRequest();
        subscriptions.add(BaseApiService.getInstance()
                .accountLogin(postMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> RxTransformers.checkPasswordResponse(view, response, token -> onLoggedIn(token, bindType, bindCode)))
                .filter(response -> RxTransformers.checkTokenResponse(view, response, token -> onLoggedIn(token, bindType, bindCode)))
                .subscribe(response -> onLoggedIn(response.getData(), bindType, bindCode),
                        throwable -> onLoginFailed(null, throwable, bindType, bindCode)));
    }

    private void mobileLogin(int interCode, String mobile, String code, String captchaType, String bindType, String bindCode) {
        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }
        MobileInfoNew mobileInfo = new MobileInfoNew(interCode, mobile, code, captchaType, false);
        startRequest();
        subscriptions.add(BaseApiService.getInstance()
                .mobileLogin(mobileInfo.createPostMap())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> RxTransformers.checkMobileSwitchPassword(view, response, token -> onLoggedIn(token, bindType, bindCode)))
                .filter(response -> RxTransformers.checkMobileSwitchResponse(view, response, token -> onLoggedIn(token, bindType, bindCode)))
                .subscribe(response -> onLoggedIn(response.getData(), bindType, bindCode),
                        throwable -> onLoginFailed(mobileInfo, throwable, bindType, bindCode)));
    }

    private void sendCode(Observable<EPassportApiResponse<NormalResponse>> request) {
        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }
        view.showLoading();
        subscriptions.add(request
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading2();
                    view.onComplete();
                }, throwable -> {
                    view.hideLoading2();
                    view.onSendSmsError(throwable);
                }));
    }

    private void startRequest() {
        view.showLoading();
        view.showLoading4();
    }

    private void endRequest() {
        view.hideLoading2();
        view.hideLoading();
    }

    /**
     * Stores the token; binds the third-party account first when one is to be bound. The page
     * gets the token either way: a failed bind keeps the log-in.
     */
    private void onLoggedIn(TokenBaseModel token, String bindType, String bindCode) {
        AccountManager.saveTokenInfo(token);
        if (bindCode == null || "THIRDPARTY_DEFAULT".equals(bindType) || !ApiServiceHolder.isAvailable()
                || token == null || token.getAccessToken() == null) {
            endRequest();
            view.onTokenReceived(token);
            return;
        }
        Map<String, String> postMap = new HashMap<>();
        postMap.put("accessToken", token.getAccessToken().getAccessToken());
        Observable<EPassportApiResponse<NormalResponse>> bind;
        if ("THIRDPARTY_WX".equals(bindType)) {
            postMap.put("code", bindCode);
            postMap.put("appid", WeixinAppIdReader.getWeixinKey(view.getActivity2()));
            postMap.put("thirdCategory", "WECHAT_MOBILE_APP");
            bind = ApiServiceHolder.getInstance().bindWX(postMap);
        } else {
            postMap.put("ticket", bindCode);
            bind = ApiServiceHolder.getInstance().loginBindNationAuth(postMap);
        }
        subscriptions.add(bind
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    endRequest();
                    view.onTokenReceived(token);
                }, throwable -> {
                    endRequest();
                    view.onTokenError(throwable);
                    view.onTokenReceived(token);
                }));
    }

    /**
     * Several accounts on one phone (code 1046 with the accounts) open the choice of account;
     * otherwise the page is told of the failure.
     */
    private void onLoginFailed(MobileInfoNew mobileInfo, Throwable throwable, String bindType, String bindCode) {
        endRequest();
        if (mobileInfo != null && throwable instanceof ServerException
                && ((ServerException) throwable).code == 1046
                && ((ServerException) throwable).getData() instanceof MobileSwitchResponse) {
            view.onMobileSwitch(mobileInfo, (MobileSwitchResponse) ((ServerException) throwable).getData(), bindType, bindCode);
            return;
        }
        if (throwable instanceof IOException) {
            view.onNetworkError(throwable);
        } else {
            view.onLoginError(throwable);
        }
        view.onTokenError(throwable);
    }
}

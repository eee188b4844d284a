/*
 * Drives a combined phone login-or-sign-up screen. The user requests an SMS or voice code, then
 * logs in or registers with it, optionally binding a WeChat account afterwards. Each request is an
 * Rx chain subscribed on the io scheduler, observed on the main thread and added to one
 * CompositeSubscription that onDestroy clears. Code-request responses set loginState from whether
 * the number already exists, and dispatchLogin later reads that state to pick mobile login,
 * sign-up, or a prompt to fetch a code. Request errors go to YodaVerifyHelper, which is given the
 * same request method back as a callback.
 */
package unnamed;

import com.meituan.epassport.base.network.BaseApiService;
import android.text.TextUtils;

import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.model.SmsInfo;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 登陆Presenter
 * 功能包含：
 * 1. 获取短信、语音验证码
 * 2. 验证码登陆
 * 3. 注册
 * 4. 绑定微信
 */
public class LoginPresenter3 implements Destroyable {

    /**
     * Number the last login attempt or code request used. A different number resets loginState, so a code fetched
     * for the old number is not reused.
     */
    private String mobile;
    /**
     * 0 means no code has been fetched for the current number, 1 means a code was sent and the
     * number is registered, and 2 means a code was sent and the number is not registered. The
     * code-sent callbacks set 1 or 2, and adoptMobile or dispatchLogin resets it to 0.
     */
    private int loginState;
    /**
     * Set by loginWithWechat and cleared by loginWithSmsCode. While it is true, a successful login
     * or sign-up starts bindWechat instead of calling onLoginSuccess directly.
     */
    private boolean wxLogin;
    /**
     * WeChat auth code from the latest loginWithWechat call. bindWechat sends no request while it
     * is empty.
     */
    private String wxCode;
    /**
     * Holds every in-flight request, so clearing it in onDestroy unsubscribes them all and no
     * callback runs afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final LoginView6 view;

    public LoginPresenter3(LoginView6 view) {
        // Fails at construction rather than on the first callback that uses the view.
        Objects.requireNonNull(view, "IEPassportLoginOrSignUpView is null");
        this.view = view;
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    /**
     * Sends the new access token and wxCode to bindWX. It returns before any request when the
     * activity is unusable or no code is stored, and then neither onBindSuccess nor onLoginSuccess
     * follows.
     */
    private void bindWechat(String token, TokenBaseModel model) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity2())) {
            return;
        }

        if (TextUtils.isEmpty(wxCode)) {
            return;
        }

        Map<String, String> postMap = new HashMap<>();
        postMap.put("accessToken", token);
        postMap.put("code", wxCode);
        postMap.put("appid", WeixinAppIdReader.getWeixinKey(this.view.getActivity2()));
        postMap.put("thirdCategory", "WECHAT_MOBILE_APP");

        subscriptions.add(ApiServiceHolder.getInstance().bindWX(postMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onBindSuccess(model, response)
                        , e -> onBindError(model, e)));
    }

    /**
     * Both bind outcomes hand the token to the view, so a failed bind still keeps the login: a
     * failure is reported (onBindFail) before onLoginSuccess.
     */
    private void onBindSuccess(TokenBaseModel model, EPassportApiResponse response) {
        view.hideLoading2();
        view.onBindSuccess(model);
    }

    private void onBindError(TokenBaseModel model, Throwable throwable) {
        view.hideLoading2();
        view.onBindFail(throwable);
        view.onLoginSuccess(model);
    }

    // 手机登陆
    private Observable<EPassportApiResponse<MobileSwitchResponse>> mobileLoginFallback(Map<String, String> map, Throwable throwable) {
        // Runs from onErrorResumeNext. It hides the spinner and lets YodaVerifyHelper build the
        // replacement stream from the error, giving it the original map and loginWithMobile for a
        // repeat request.
        view.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, map, this::loginWithMobile);
    }

    private void onMobileLoginSuccess(EPassportApiResponse response) {
        // With a token present and wxLogin set, success reaches the view only through the bind
        // callbacks. Without wxLogin, the view gets onLoginSuccess directly.
        if (response.getData() != null && (((MobileSwitchResponse) response.getData()).getAccessToken() != null)) {
            String token = ((MobileSwitchResponse) response.getData()).getAccessToken().getAccessToken();
            // 微信登陆时绑定微信
            if (wxLogin) {
                bindWechat(token, (TokenBaseModel) response.getData());
            }
        } else {
            view.hideLoading2();
        }
        // The token info is saved on every path, even when data is null, and before any bind
        // result arrives, because bindWechat only starts an asynchronous request.
        AccountManager.saveTokenInfo((TokenBaseModel) response.getData());
        if (!wxLogin) {
            view.hideLoading2();
            view.onLoginSuccess((TokenBaseModel) response.getData());
        }
    }

    private void onMobileLoginError(Map<String, String> map, Throwable throwable) {
        view.hideLoading2();
        // Only error code 1046 carrying MobileSwitchResponse data goes to onChooseAccount,
        // together with the request map and the current WeChat flag and code. Every other error
        // becomes onLoginFailed.
        if (throwable instanceof ServerException) {
            final ServerException serverException = (ServerException) throwable;
            if (serverException.code == 1046
                    && serverException.getData() instanceof MobileSwitchResponse) {
                MobileInfoNew mobileInfo = new MobileInfoNew(map);
                view.onChooseAccount(mobileInfo, (MobileSwitchResponse) serverException.getData(),
                        wxLogin, wxCode);
                return;
            }
        }
        view.onLoginFailed(throwable);
    }

    // 发验证码
    private Observable<EPassportApiResponse<NormalResponse>> smsCodeFallback(Map<String, String> map, Throwable throwable) {
        // Same pattern as mobileLoginFallback, with sendLoginSms as the repeat call.
        view.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, map, this::sendLoginSms);
    }

    private void onSmsCodeSent(EPassportApiResponse response) {
        // A null response or null data leaves loginState unchanged, but the view is still told
        // that the code was sent.
        if (response != null && response.getData() != null) {
            if (((NormalResponse) response.getData()).isExist()) {
                loginState = 1; // 成功并且已经注册
            } else {
                loginState = 2; // 成功但还未注册
            }
        }
        view.hideLoading2();
        view.onSendCaptchaSuccess();
    }

    private void onSmsCodeError(Throwable throwable) {
        view.hideLoading2();
        view.onSendCaptchaFailed(throwable);
    }

    // 发语音验证码
    private Observable<EPassportApiResponse<NormalResponse>> voiceCodeFallback(Map<String, String> map, Throwable throwable) {
        view.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, map, this::sendLoginVoice);
    }

    private void onVoiceCodeSent(EPassportApiResponse response) {
        // Sets loginState exactly as onSmsCodeSent does, so either code channel unlocks
        // dispatchLogin.
        if (response != null && response.getData() != null) {
            if (((NormalResponse) response.getData()).isExist()) {
                loginState = 1; // 成功并且已经注册
            } else {
                loginState = 2; // 成功但还未注册
            }
        }
        view.hideLoading2();
        view.onSendCaptchaSuccess();
    }

    private void onVoiceCodeError(Throwable throwable) {
        view.hideLoading2();
        view.onSendCaptchaFailed(throwable);
    }

    // 注册
    private Observable<EPassportApiResponse<TokenBaseModel>> signUpFallback(Map<String, String> map, Throwable throwable) {
        // Same pattern as mobileLoginFallback, with signUp as the repeat call.
        view.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, map, this::signUp);
    }

    private void onSignUpSuccess(EPassportApiResponse response) {
        // Mirrors onMobileLoginSuccess for sign-up responses, whose data is the TokenBaseModel
        // itself.
        if (response.getData() != null && (((TokenBaseModel) response.getData()).getAccessToken() != null)) {
            String token = ((TokenBaseModel) response.getData()).getAccessToken().getAccessToken();
            // 微信登陆时绑定微信
            if (wxLogin) {
                bindWechat(token, (TokenBaseModel) response.getData());
            }
        } else {
            view.hideLoading2();
        }
        AccountManager.saveTokenInfo((TokenBaseModel) response.getData());
        if (!wxLogin) {
            view.hideLoading2();
            view.onLoginSuccess((TokenBaseModel) response.getData());
        }
    }

    private void onSignUpError(Throwable throwable) {
        view.hideLoading2();
        view.onLoginFailed(throwable);
    }

    /**
     * 根据拉新状态，派发登陆事件
     *
     * @param code     手机区号
     * @param mobile   手机号
     * @param verifyCode 验证码
     * @param verifyType 验证类型
     */
    private void dispatchLogin(int code, String mobile, String verifyCode, String verifyType) {
        // An empty mobile argument never replaces a stored number. For example, a code requested
        // for number A sets state 1; a later login with number B drops the state to 0, and the
        // user is prompted to fetch a code.
        if (TextUtils.isEmpty(this.mobile)) {
            this.mobile = mobile;
        } else if (!TextUtils.isEmpty(mobile) && !this.mobile.equals(mobile)) {
            this.mobile = mobile;
            loginState = 0;
        }
        // 0: 未获取验证码 1: 已注册 2: 未注册
        switch (loginState) {
            case 0:
                ToastUtil2.showToast(view.getActivity2(), "请获取手机号验证码");
                break;
            case 1:
                // Registered number: log in with the code through a map built by MobileInfoNew.
                loginWithMobile(new MobileInfoNew(code, mobile, verifyCode, verifyType, false).createPostMap());
                break;
            case 2:
                // Unregistered number: sign up with the code, using a map built here by hand
                // rather than through MobileInfoNew.
                final Map<String, String> postMap = new HashMap<>();
                postMap.put("interCode", String.valueOf(code));
                postMap.put("mobile", mobile);
                postMap.put("smsCode", verifyCode);
                postMap.put("verifyType", verifyType);
                signUp(postMap);
                break;
        }
    }

    /**
     * Runs before each code request. A new non-empty number becomes current and loginState drops
     * to 0 until that request's response sets 1 or 2. Repeating the same number keeps the old
     * state.
     */
    private void adoptMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile) && !mobile.equals(this.mobile)) {
            this.mobile = mobile;
            loginState = 0;
        }
    }

    // 手机号登陆
    private void loginWithMobile(Map<String, String> postMap) {
        view.showLoading();
        view.showLoading4();
        // The token adjuster runs on the io thread. Errors are replaced on the main thread before
        // the two filters run. A response rejected by either filter never reaches
        // onMobileLoginSuccess, and any error the replacement stream emits goes to
        // onMobileLoginError.
        subscriptions.add(BaseApiService.getInstance()
                .mobileLogin(postMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> mobileLoginFallback(postMap, throwable))
                .filter(this::isBizSuccess)
                .filter(this::isNotBlocked)
                .subscribe(response -> onMobileLoginSuccess(response)
                        , e -> onMobileLoginError(postMap, e)));
    }

    // 发送验证码
    private void sendLoginSms(Map<String, String> map) {
        view.showLoading();
        // Has no token adjustment and no filters, so every response reaches onSmsCodeSent. An
        // error the fallback stream emits reaches onSmsCodeError.
        subscriptions.add(BaseApiService.getInstance()
                .sendLoginSmsCode(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> smsCodeFallback(map, throwable))
                .subscribe(response -> onSmsCodeSent(response),
                        throwable -> onSmsCodeError(throwable)));
    }

    // 发送语音验证码
    private void sendLoginVoice(Map<String, String> map) {
        view.showLoading();
        // Same chain as sendLoginSms, over the voice-code endpoint.
        subscriptions.add(BaseApiService.getInstance()
                .sendLoginVoiceCode(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> voiceCodeFallback(map, throwable))
                .subscribe(response -> onVoiceCodeSent(response),
                        throwable -> onVoiceCodeError(throwable)));
    }

    /*
     * 注册
     */
    private void signUp(final Map<String, String> postMap) {
        view.showLoading();
        // Same shape as loginWithMobile but without the two filters, so every sign-up response
        // reaches onSignUpSuccess.
        subscriptions.add(BaseApiService.getInstance()
                .accountSignUp(postMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> signUpFallback(postMap, throwable))
                .subscribe(
                        response -> onSignUpSuccess(response),
                        throwable -> onSignUpError(throwable)));
    }

    /**
     * 发送短信登陆
     * @param areaCode 手机区号
     * @param mobile 手机号
     */
    public void requestLoginSms(int areaCode, String mobile) {
        // Each public entry point returns silently when the activity is unusable, before touching
        // any state.
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity2())) {
            return;
        }
        Map<String, String> map = SmsInfo.createInfo(areaCode, mobile).createPostMap();
        // 手机登录和手机注册二合一的标志
        map.put("isLoginAndSignUp", String.valueOf(true));
        // adoptMobile runs before the request, so the state set by the response applies to this
        // number.
        adoptMobile(mobile);
        sendLoginSms(map);
    }

    /**
     * 短信登陆
     * @param areaCode 手机区号
     * @param mobile 手机号
     * @param verifyCode 验证码
     * @param verifyType 验证类型
     */
    public void loginWithSmsCode(int areaCode, String mobile, String verifyCode, String verifyType) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity2())) {
            return;
        }

        // Clearing wxLogin makes a successful login call onLoginSuccess directly instead of
        // binding.
        wxLogin = false;
        dispatchLogin(areaCode, mobile, verifyCode, verifyType);
    }

    /**
     * 语音验证
     * @param areaCode 手机区号
     * @param mobile 手机号
     */
    public void requestLoginVoice(int areaCode, String mobile) {
        // Same flow as requestLoginSms, over the voice channel.
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity2())) {
            return;
        }
        Map<String, String> map = SmsInfo.createInfo(areaCode, mobile).createPostMap();
        // 手机登录和手机注册二合一的标志
        map.put("isLoginAndSignUp", String.valueOf(true));
        adoptMobile(mobile);
        sendLoginVoice(map);
    }

    /**
     * 微信登陆
     *
     * @param areaCode   手机区号
     * @param mobile     手机号
     * @param verifyCode 验证码
     * @param verifyType 验证类型
     * @param authCode   微信authCode
     */
    public void loginWithWechat(int areaCode, String mobile, String verifyCode, String verifyType, String authCode) {
        if (ActivityUtils2.isActivityUnusable(this.view.getActivity2())) {
            return;
        }

        // Both fields are set before dispatch because the success callbacks read them when the
        // response arrives.
        wxCode = authCode;
        wxLogin = true;
        dispatchLogin(areaCode, mobile, verifyCode, verifyType);
    }

    private Boolean isBizSuccess(EPassportApiResponse response) {
        // Filter predicate for the login chain. The verdict comes from checkMobileSwitchPassword,
        // which also receives view::onLoginSuccess.
        return RxTransformers.checkMobileSwitchPassword(view, response, view::onLoginSuccess);
    }

    private Boolean isNotBlocked(EPassportApiResponse response) {
        // Second filter of the login chain, which delegates to checkMobileSwitchResponse with the
        // same callback.
        return RxTransformers.checkMobileSwitchResponse(view, response, view::onLoginSuccess);
    }
}

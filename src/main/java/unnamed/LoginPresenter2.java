/*
 * Runs SMS and ticket login requests for a SmsCaptchaLoginView and maps each response code to a
 * view callback. loginType picks the endpoint family: 1 or 3 use account and identity checks with
 * the device id, 4 uses the trusted-device SMS and login calls, and any other value uses the plain
 * SMS login calls. Every request goes through RxHelper.singleModeThread and adds its Disposable to
 * the inherited resource container in onStart. checkAssisted stores a successful result in
 * authCheckResponse. isAssistedVerified and loginWithTicket read that field later, so both depend
 * on checkAssisted having succeeded first.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import android.util.Log;

import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;

public class LoginPresenter2 extends BasePresenter3 {
    private SsoLoginApi2 api;
    private SmsCaptchaLoginView view;
    private LoginRepository model;
    /**
     * Fixed at construction. sendSmsCode and verifySmsCaptcha branch on it, while smsLogin,
     * checkAssisted and loginWithTicket ignore it.
     */
    private int loginType;
    /**
     * Holds the last response with code 200 from checkAssisted. A later non-200 reply or failure
     * does not clear it, so an earlier success stays in place.
     */
    private AssociateAssistedRequestCodeResponseVO authCheckResponse;

    public LoginPresenter2(SmsCaptchaLoginView view,int loginType) {
        this.loginType = loginType;
        this.view = view;
        this.api = new LoginRemoteImpl();
        this.model = new LoginRepository();
    }

    /**
     * isInit chooses between a quiet pass that only records the result and a pass that also
     * reports it to the view.
     */
    public void checkAssisted(String phoneNumber, boolean isInit) {
        if (isInit) {
           // No view is passed to singleModeThread here, and neither callback touches the view, so
           // an initial check stays silent. Non-200 codes are only logged, and transport failures
           // are ignored.
           model.checkAssisted2(phoneNumber)
                    .compose(RxHelper.singleModeThread())
                    .subscribe(new KNetObserver<AssociateAssistedRequestCodeResponseVO>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(AssociateAssistedRequestCodeResponseVO response) {
                            if(response.getCode()==200){
                                authCheckResponse = response;
                            } else {
                                Log.d("AuthListPresenter", "checkAssisted code=" + response.getCode());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } else {
            // Reports to the view. Success hands the data's URL to showAccountError, and a non-200
            // code goes to showErrorCode with the server message. A transport failure shows code
            // -1 with a fixed message.
            model.checkAssisted2(phoneNumber)
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<AssociateAssistedRequestCodeResponseVO>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(AssociateAssistedRequestCodeResponseVO response) {
                            if(response.getCode()==200){
                                authCheckResponse = response;
                                view.showAccountError(response.getData().getUrl());
                            } else {
                                view.showErrorCode(response.getCode(), response.getMsg());
                                Log.d("AuthListPresenter", "checkAssisted code=" + response.getCode());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showErrorCode(-1, "网络异常");
                        }
                    });
        }
    }

    public boolean isAssistedVerified() {
        // True only when a stored response has data with status 1. Before any successful
        // checkAssisted it is false.
        return authCheckResponse != null && authCheckResponse.getData() != null && authCheckResponse.getData().getStatus() == 1;
    }

    /**
     * 使用协助认证票据登录
     */
    public void loginWithTicket(String identifier, RiskRuleLoginContext context){
        // Precondition: authCheckResponse and its data must have been set by a successful
        // checkAssisted; otherwise this dereference throws NullPointerException.
        LoginUserVO request = new LoginUserVO(context, identifier, authCheckResponse.getData().getTicket());
        CampaignDraftState campaign = CampaignDraftState.INSTANCE;
        // When a campaign is selected, its type, id and code fill the request's auth style, client
        // id and tgc. The only other place doing the same copy is the default branch of
        // verifySmsCaptcha.
        if (campaign.isSelected()) {
            request.setAuthStyle(CampaignDraftState.INSTANCE.campaignType);
            request.setClientId(CampaignDraftState.INSTANCE.campaignId);
            request.setTgc(CampaignDraftState.INSTANCE.campaignCode);
        }

        model.loginAssist(request).compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onStart(Disposable mDisposable) {
                        resource.add(mDisposable);
                    }

                    @Override
                    public void onResult(LoginResponse response) {
                        // Unlike the other login calls, code 200 is passed straight to
                        // onLoginResponse without checking the data's type.
                        if (response.getCode() == 200) {
                            view.onLoginResponse(response);
                        } else if (response.getCode() == 200242) {
                            // Code 200242 shows the data's to-do check URL as a toast, or an empty
                            // string when the URL is null.
                            view.showToast(response.getData().getTodoCheckUrl()==null?"":response.getData().getTodoCheckUrl());
                        } else {
                            view.showErrorCode(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorCode(-1, "网络异常");
                    }
                });
    }


    /**
     * 请求验证码
     */
    public void sendSmsCode(String account, String identifier,RiskRuleLoginContext riskRuleContext) {
        // Types 1 and 3 verify the account together with the device id. That reply carries a
        // status plus a nested error object instead of a top-level code.
        if (loginType == 1||loginType == 3) {

            api.verifyAccount(account, identifier, AppInfo.getInstance().getDeviceId())
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<IamBaseResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(IamBaseResponse response) {
                            // Any status other than 200 reads getError(), so the error object is
                            // expected to be present. Example: a reply whose error code is 300002
                            // shows the image captcha warning and then calls showError(null).
                            if (response.getStatus() == 200) {
                                view.showSmsPage();
                            }else if (response.getError().getCode() == 300001){
                                view.clearInput();
                            }else if (response.getError().getCode() == 300002){
                                view.onImgCaptchaWarning(response.getError().getMessage());
                                view.showError(null);
                            }
                            else if (response.getError().getCode() == 20034) {
                                view.needDegraded();
                            } else {
                                view.showError(response.getError().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showError(msg);
                        }
                    });
        }else  if (loginType == 4) {
            // 发送短信验证码
            NativeCommonSmsCodeRequestDTO request = new NativeCommonSmsCodeRequestDTO(account, identifier, "trustdevice", riskRuleContext);
            // The request carries the fixed scene "trustdevice" together with account, identifier
            // and risk context.
            api.sendCommonSmsCode(request)
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<SendSmsCodeResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(SendSmsCodeResponse response) {
                            // Codes 20020 and 20024 clear the input, 20025 and 20026 raise the
                            // image captcha warning plus showError(null), and 20034 asks the view
                            // to degrade. Any other code shows the server message.
                            if (response.getCode() == 200) {
                                view.showSmsPage();
                            } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                                view.clearInput();
                            } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                                view.onImgCaptchaWarning(response.getMsg());
                                view.showError(null);
                            } else if (response.getCode() == 20034) {
                                view.needDegraded();
                            } else {
                                view.showError(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showError(msg);
                        }
                    });

        }else {

            // Default branch: uses the same code mapping as the trusted-device branch, but through
            // the plain login SMS endpoint.
            SendSmsCodeRequest request = new SendSmsCodeRequest(account, identifier, riskRuleContext);
            api.sendLoginSmsCode(request)
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<SendSmsCodeResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(SendSmsCodeResponse response) {
                            if (response.getCode() == 200) {
                                view.showSmsPage();
                            } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                                view.clearInput();
                            } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                                view.onImgCaptchaWarning(response.getMsg());
                                view.showError(null);
                            } else if (response.getCode() == 20034) {
                                view.needDegraded();
                            } else {
                                view.showError(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showError(msg);
                        }
                    });
        }
    }

    /**
     * 短信登录
     */
    public void smsLogin(String code, String identifier, String smsCode, RiskRuleLoginContext riskRuleContext) {
        // Does not branch on loginType, so every type sends the same SmsLoginRequest.
        SmsLoginRequest request = new SmsLoginRequest(code,identifier, smsCode, riskRuleContext);
        api.smsLogin(request)
                .compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onStart(Disposable mDisposable) {
                        resource.add(mDisposable);
                    }

                    @Override
                    public void onResult(LoginResponse response) {
                        // For code 200 the data's type decides the outcome. "pass" completes
                        // login, "auth" shows the auth way and factor list, and "lock" reports the
                        // account as locked; any other type leaves the view unchanged.
                        if (response.getCode() == 200) {
                        if("pass".equals(response.getData().getType())){
                            view.onLoginResponse(response);
                        }else if("auth".equals(response.getData().getType())){
                            view.showAuthFactors(response.getData().getAuthWay(),response.getData().getFactorList());
                        }else if("lock".equals(response.getData().getType())){

                            view.onAccountLocked(response.getMsg());
                        }
                        } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                            // Unlike sendSmsCode, codes 20020 and 20024 return to the login page
                            // instead of clearing the input.
                            view.showLoginPage();
                        } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                            view.onImgCaptchaWarning(response.getMsg());
                        } else if (response.getCode() == 20022 || response.getCode() == 20003) {
                            // Codes 20022 and 20003 are handled only in this method, where they
                            // are shown as a notice.
                            view.showNotice(response.getMsg());
                        } else if (response.getCode() == 20034) {
                            view.needDegraded();
                        } else if (response.getCode() == 200242) {
                            view.showToast(response.getData().getTodoCheckUrl()==null?"":response.getData().getTodoCheckUrl());
                        } else {
                            view.showPhoneError(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Transport failures go to the same phone error display as unrecognised
                        // codes.
                        view.showPhoneError(msg);
                    }
                });
    }


    /**
     * 验证码登录接口
     */
    public void verifySmsCaptcha(String account, String identifier, String captcha,RiskRuleLoginContext riskRuleContext) {
        if (loginType == 1||loginType == 3) {
            // Sends account, captcha and device id; identifier and riskRuleContext are not used in
            // this branch.
            api.verifyIdentity(account, captcha, AppInfo.getInstance().getDeviceId())
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<IamBaseResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(IamBaseResponse response) {
                            if (response.getStatus() == 200) {
                                // Success here only hides the keyboard; this branch delivers no
                                // login response to the view.
                                view.hideKeyboard();
                            } else if (response.getError().getCode() == 300001){
                                view.showLoginPage();
                            } else if (response.getError().getCode() == 300002){
                                view.onImgCaptchaWarning(response.getError().getMessage());
                            } else if(response.getError().getCode() == 300003) {
                                view.onAccountLocked(response.getError().getMessage());
                            }
                            else if (response.getError().getCode() == 20034) {
                                view.needDegraded();
                            } else {
                                view.showPasswordError(response.getError().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showPasswordError(msg);
                        }
                    });
        } else  if (loginType == 4) {
            // 可信设备
            NativeTrustedDeviceDTO request = new NativeTrustedDeviceDTO(account, identifier, captcha, riskRuleContext);
            // Handles code 200 and error codes the same way as smsLogin, except that 20022 and
            // 20003 have no notice branch and fall through to showPhoneError.
            api.loginTrustedDevice(request)
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<LoginResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                        public void onResult(LoginResponse response) {
                            if (response.getCode() == 200) {
                                if("pass".equals(response.getData().getType())){
                                    view.onLoginResponse(response);
                                }else if("auth".equals(response.getData().getType())){
                                    view.showAuthFactors(response.getData().getAuthWay(),response.getData().getFactorList());
                                }else if("lock".equals(response.getData().getType())){

                                    view.onAccountLocked(response.getMsg());
                                }
                            } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                                view.showLoginPage();
                            } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                                view.onImgCaptchaWarning(response.getMsg());
                            }  else if (response.getCode() == 20034) {
                                view.needDegraded();
                            } else if (response.getCode() == 200242) {
                                view.showToast(response.getData().getTodoCheckUrl()==null?"":response.getData().getTodoCheckUrl());
                            } else {
                                view.showPhoneError(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showPhoneError(msg);
                        }
                    });
        }  else {
            VerifySmsCaptchaRequest request = new VerifySmsCaptchaRequest(account, identifier, captcha, riskRuleContext);
            // Campaign fields are copied onto the request before sending, in the same way as in
            // loginWithTicket.
            if (CampaignDraftState.INSTANCE.isSelected()) {
                request.setAuthStyle(CampaignDraftState.INSTANCE.campaignType);
                request.setClientId(CampaignDraftState.INSTANCE.campaignId);
                request.setTgc(CampaignDraftState.INSTANCE.campaignCode);
            }

            api.loginWithCaptcha(request)
                    .compose(RxHelper.singleModeThread(view))
                    .subscribe(new KNetObserver<LoginResponse>() {
                        @Override
                        public void onStart(Disposable mDisposable) {
                            resource.add(mDisposable);
                        }

                        @Override
                    public void onResult(LoginResponse response) {
                        // Uses the same code mapping as the trusted-device branch above.
                        if (response.getCode() == 200) {
                            if("pass".equals(response.getData().getType())){
                                view.onLoginResponse(response);
                            }else if("auth".equals(response.getData().getType())){
                                view.showAuthFactors(response.getData().getAuthWay(),response.getData().getFactorList());
                            }else if("lock".equals(response.getData().getType())){
                                view.onAccountLocked(response.getMsg());
                            }
                        } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                                view.showLoginPage();
                            } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                                view.onImgCaptchaWarning(response.getMsg());
                            } else if (response.getCode() == 20034) {
                                view.needDegraded();
                            } else if (response.getCode() == 200242) {
                                view.showToast(response.getData().getTodoCheckUrl()==null?"":response.getData().getTodoCheckUrl());
                            } else {
                                view.showPhoneError(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showPhoneError(msg);
                        }
                    });
        }

    }
}

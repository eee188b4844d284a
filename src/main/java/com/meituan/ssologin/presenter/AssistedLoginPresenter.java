/*
 * Drives the assisted-login and Yoda verification steps of the login screen. Each public method
 * builds a request, runs it through LoginApiImpl or CheckPhoneApiImpl with the RxHelper threading
 * transform, and maps the reply code onto AuthView callbacks. checkAssisted stores a code-200
 * reply in assistedResponse, which isAssistedSuccess and loginAssisted read later, so a successful
 * checkAssisted has to come before loginAssisted. The login calls copy authStyle, clientId and tgc
 * from the static SsoSession fields when a session is logged in, and every subscription goes into
 * the inherited disposables so dispose() cancels pending requests.
 */
package com.meituan.ssologin.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.ssologin.biz.api.CheckPhoneApi;
import com.meituan.ssologin.biz.impl.CheckPhoneApiImpl;
import com.meituan.ssologin.biz.impl.LoginApiImpl;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.YodaCodeResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.SsoSession;
import com.meituan.ssologin.utils.ActivityUtils;
import com.meituan.ssologin.view.api.AuthView;

import io.reactivex.disposables.Disposable;

public class AssistedLoginPresenter extends BasePresenter {
    private AuthView view;
    private LoginApiImpl assistedBiz;
    private CheckPhoneApi accountCheckBiz;
    /**
     * Last code-200 reply from checkAssisted, and null until one arrives. A later non-200 or
     * failed check leaves the previous value in place rather than clearing it.
     */
    private AssociateAssistedRequestCodeResponseVO assistedResponse;

    public AssistedLoginPresenter(AuthView view) {
        this.view = view;
        assistedBiz = new LoginApiImpl();
        accountCheckBiz = new CheckPhoneApiImpl();
    }

    /**
     * True only when a reply has been stored and its data status equals 1. A stored reply with any
     * other status, or no stored reply, gives false.
     */
    public boolean isAssistedSuccess(){
        if (this.assistedResponse != null
                && this.assistedResponse.getData() != null
                && this.assistedResponse.getData().getStatus() == 1){
            return true;
        }
        return false;
    }

    /**
     * With onlyOnce true the request runs quietly: the transform gets no view, non-200 codes are
     * only logged and failures are ignored, so the view hears nothing either way. With onlyOnce
     * false, a code-200 reply's URL goes to view.onUrl and every other outcome goes to
     * view.onError.
     */
    public void checkAssisted(String token, boolean onlyOnce){
        if (onlyOnce){
            assistedBiz.checkAssisted2(token)
                    .compose(RxHelper.<AssociateAssistedRequestCodeResponseVO>singleModeThread())
                    .subscribe(new KNetObserver() {
                        @Override
                        public void onResult(Object o) {
                            handleResponse((AssociateAssistedRequestCodeResponseVO)o);
                        }

                        public void handleResponse(AssociateAssistedRequestCodeResponseVO response) {
                           // Only code 200 replaces the stored reply, which isAssistedSuccess then
                           // reads.
                           if (response.getCode() == 200) {
                                assistedResponse = response;
                           } else {
                                Log.d("AuthListPresenter", "checkAssisted code=" + response.getCode());
                            }
                        }

                        // Transport failures in the quiet branch are dropped, and assistedResponse
                        // keeps whatever it held.
                        @Override
                        public void onFailure(String msg) {
                        }

                            @Override
                            public void onStart(Disposable disposable) {
                                // Registering the disposable lets dispose() cancel this call if
                                // the presenter is torn down while the request is pending.
                                disposables.add(disposable);
                            }
                    });
        } else {
            assistedBiz.checkAssisted2(token)
                    .compose(RxHelper.<AssociateAssistedRequestCodeResponseVO>singleModeThread(view))
                    .subscribe(new KNetObserver() {
                        @Override
                        public void onResult(Object o) {
                            handleResponse((AssociateAssistedRequestCodeResponseVO)o);
                        }

                        public void handleResponse(AssociateAssistedRequestCodeResponseVO response) {
                            if (response.getCode() == 200) {
                                assistedResponse = response;
                                // The URL comes from the reply that was just stored, so the view
                                // and assistedResponse refer to the same reply.
                                view.onUrl(assistedResponse.getData().getUrl());
                            } else {
                                view.onError(response.getCode(), response.getMsg());
                                Log.d("AuthListPresenter", "checkAssisted code=" + response.getCode());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Transport failures use code -1 and a fixed network-error text
                            // instead of the failure message.
                            view.onError(-1, "网络异常");
                        }

                        @Override
                        public void onStart(Disposable disposable) {
                            disposables.add(disposable);
                        }
                    });
        }
    }

    /**
     * Precondition: checkAssisted must already have stored a code-200 reply, because the ticket is
     * read from assistedResponse before any request is made. With no stored reply, this statement
     * throws a NullPointerException on the caller's thread.
     */
    public void loginAssisted(String token, RiskRuleLoginContext context) {
        LoginUserVO loginUserVO = new LoginUserVO(context,
                token,
                assistedResponse.getData().getTicket());
        // When SsoSession reports a logged-in session, the auth style, client id and tgc stored
        // there (such as those SsoIdPresenter.getSsoIdAuth writes) are attached to the request.
        if (SsoSession.isLoggedIn()) {
            loginUserVO.setAuthStyle(SsoSession.authStyle);
            loginUserVO.setClientId(SsoSession.clientId);
            loginUserVO.setTgc(SsoSession.tgc);
        }
        assistedBiz.loginAssist(loginUserVO)
                .compose(RxHelper.<LoginResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((LoginResponse) o);
                    }

                    public void handleResponse(LoginResponse response) {
                        ActivityUtils.log(this, "loginAssisted code=" + response.getCode() + "&msg=" + response.getMsg());
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response);
                        } else if (response.getCode() == 200242) {
                            view.onTodoCheck(response.getData().getTodoCheckUrl() == null ? "" : response.getData().getTodoCheckUrl());
                        } else {
                            view.onError(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, "网络异常");
                    }

                        @Override
                        public void onStart(Disposable disposable) {
                            disposables.add(disposable);
                        }
                });
    }

    /**
     * type is not sent to the server. The observer captures it and passes it back unchanged to
     * onYodaCode together with the request code.
     */
    public void getYodaCode(String deviceId, RiskRuleLoginContext context, final int type) {
        assistedBiz.getYodaRequestCode2(deviceId, context)
                .compose(RxHelper.<YodaCodeResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {

                    @Override
                    public void onResult(Object o) {
                        handleResponse((YodaCodeResponse)o);
                    }

                    public void handleResponse(YodaCodeResponse response) {
                        ActivityUtils.log(this, "getYodaCode code=" + response.getCode() + "&msg=" + response.getMsg());
                        if (response.getCode() == 200) {
                            ActivityUtils.log(this, "getYodaCode code=" + response.getData().getRequestCode() + "&type" + type);
                            view.onYodaCode(response.getData().getRequestCode(), type);
                        } else {
                            view.onError(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "getYodaCode code=" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, "网络异常");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }

                });
    }


    /**
     * Sends the Yoda verification response with the username and password through
     * checkYodaResponse. Session fields are attached as in loginAssisted, and codes 200, 200242
     * and all others are mapped the same way.
     */
    public void checkYodaCode(String username, String password, String response, RiskRuleLoginContext context){
        LoginUserVO loginUserVO = new LoginUserVO(username, password, response, context);
        if (SsoSession.isLoggedIn()) {
            loginUserVO.setAuthStyle(SsoSession.authStyle);
            loginUserVO.setClientId(SsoSession.clientId);
            loginUserVO.setTgc(SsoSession.tgc);
        }
        assistedBiz.checkYodaResponse(loginUserVO)
                .compose(RxHelper.<LoginResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((LoginResponse) o);
                    }

                    public void handleResponse(LoginResponse response) {
                        ActivityUtils.log(this, "checkYodaCode code=" + response.getCode() + "&msg=" + response.getMsg());
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response);
                        } else if (response.getCode() == 200242) {
                            view.onTodoCheck(response.getData().getTodoCheckUrl() == null ? "" : response.getData().getTodoCheckUrl());
                        }  else {
                            view.onError(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, "网络异常");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Same request shape as checkYodaCode, but the request goes through checkDeviceYodaResponse
     * and success is reported through onYodaLoginSuccess instead of onLoginSuccess. This handler
     * writes no ActivityUtils.log line.
     */
    public void loginYoda(String username, String password, String yodaCode, RiskRuleLoginContext context) {
        LoginUserVO loginUserVO = new LoginUserVO(username, password, yodaCode, context);
        if (SsoSession.isLoggedIn()) {
            loginUserVO.setAuthStyle(SsoSession.authStyle);
            loginUserVO.setClientId(SsoSession.clientId);
            loginUserVO.setTgc(SsoSession.tgc);
        }
        assistedBiz.checkDeviceYodaResponse(loginUserVO)
                .compose(RxHelper.<LoginResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((LoginResponse) o);
                    }

                    public void handleResponse(LoginResponse response) {
                        if (response.getCode() == 200) {
                            view.onYodaLoginSuccess(response);
                        } else if (response.getCode() == 200242) {
                            view.onTodoCheck(response.getData().getTodoCheckUrl() == null ? "" : response.getData().getTodoCheckUrl());
                        } else {
                            view.onError(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, "网络异常");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    public void checkPhoneAndMis(final String mobileNumber, String mis, RiskRuleLoginContext context, String captcha) {
        CheckedPhoneAndMisRequest request = new CheckedPhoneAndMisRequest();
        request.setAccount(mis);
        request.setMobile(mobileNumber);
        // The captcha is set only when non-empty, so an attempt without one sends no captcha.
        // Codes 20020 and 20024 then route to onNeedCaptcha so the view can ask for one.
        if (!TextUtils.isEmpty(captcha)) {
            request.setCaptcha(captcha);
        }
        request.setContext(context);

        accountCheckBiz.checkedPhoneAndMis2(request).compose(RxHelper.<CheckedPhoneAndMisResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((CheckedPhoneAndMisResponse) o);
                    }

                    public void handleResponse(CheckedPhoneAndMisResponse response) {
                        ActivityUtils.log(this, "checkedPhoneAndMis code=" + response.getCode() + "&msg=" + response.getMsg());
                        // Code mapping: 200 passes the check, 20020 and 20024 ask for a captcha,
                        // and 20034 calls needDegraded. Codes 20025 and 20026, like any other
                        // code, show the server message through onCheckError.
                        if (response.getCode() == 200) {
                            view.onCheckPassed();
                        } else if (response.getCode() == 20020 || response.getCode() == 20024) {
                            view.onNeedCaptcha();
                        } else if (response.getCode() == 20025 || response.getCode() == 20026) {
                            view.onCheckError(response.getMsg());
                        } else if (response.getCode() == 20034) {
                            view.needDegraded();
                        } else {
                            view.onCheckError(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Unlike the other methods in this class, a transport failure here passes
                        // its own message to onCheckError instead of a fixed text.
                        view.onCheckError(msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }
}

/*
 * Backs a web page that runs the assisted-login flow. checkAssisted fetches a reply through
 * LoginApiImpl, keeps it on code 200 and hands its URL to the CommonWebView, then loginAssisted
 * builds a login request from that reply's ticket. The check reports through onUrl and onError,
 * the login through onLoginSuccess, onTodoCheck or onLoginError, and each subscription joins the
 * inherited disposables.
 */
package com.meituan.ssologin.presenter;

import android.util.Log;

import com.meituan.ssologin.biz.impl.LoginApiImpl;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.utils.ActivityUtils;
import com.meituan.ssologin.view.api.CommonWebView;

import io.reactivex.disposables.Disposable;

public class CommonWebPresenter extends BasePresenter {
    private LoginApiImpl assistedBiz;
    private CommonWebView view;
    /**
     * Set only by a code-200 check, and read by loginAssisted and getAssistedResponse.
     */
    private AssociateAssistedRequestCodeResponseVO assistedResponse;

    public CommonWebPresenter(CommonWebView view) {
        this.view = view;
        assistedBiz = new LoginApiImpl();
    }

    public void checkAssisted(String token){
            assistedBiz.checkAssisted2(token)
                    .compose(RxHelper.<AssociateAssistedRequestCodeResponseVO>singleModeThread(view))
                    .subscribe(new KNetObserver() {
                        @Override
                        public void onResult(Object o) {
                            handleResponse((AssociateAssistedRequestCodeResponseVO)o);
                        }

                        public void handleResponse(AssociateAssistedRequestCodeResponseVO response) {
                            // Any exception while handling the reply, for example from a missing
                            // data object, is printed and reported as a code -1 network error
                            // instead of escaping the observer.
                            try {
                            if (response.getCode() == 200) {
                                ActivityUtils.log("CommonWebPresenter", "checkAssisted url=" + response.getData().getUrl());
                                assistedResponse = response;
                                view.onUrl(assistedResponse.getData().getUrl());
                            } else {
                                view.onError(response.getCode(), response.getMsg());
                                ActivityUtils.log("CommonWebPresenter", "checkAssisted code=" + response.getCode());
                            }
                        } catch (Exception e) {e.printStackTrace(); view.onError(-1, "网络异常");}
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Transport failures report code -1 with a fixed disconnected-network
                            // message asking the user to reconnect.
                            view.onError(-1, "网络已断开，请连接后重试");

                        }

                        @Override
                        public void onStart(Disposable disposable) {
                            disposables.add(disposable);
                        }
                    });
    }


    /**
     * Needs a prior code-200 checkAssisted, because the ticket comes from assistedResponse. Unlike
     * AssistedLoginPresenter.loginAssisted, no SsoSession fields are copied onto the request.
     */
    public void loginAssisted(String token, RiskRuleLoginContext context) {
        LoginUserVO loginUserVO = new LoginUserVO(context,
                token,
                assistedResponse.getData().getTicket());
        assistedBiz.loginAssist(loginUserVO)
                .compose(RxHelper.<LoginResponse>singleModeThread(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((LoginResponse) o);
                    }

                    public void handleResponse(LoginResponse response) {
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response);
                        } else if (response.getCode() == 200242) {
                            view.onTodoCheck(response.getData().getTodoCheckUrl() == null ? "" : response.getData().getTodoCheckUrl());
                        } else {
                            // Login failures go to onLoginError, kept apart from the onError
                            // callback used by checkAssisted.
                            view.onLoginError(response.getCode(), response.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + response.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onLoginError(-1, "网络异常");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Returns null until checkAssisted has received a code-200 reply.
     */
    public AssociateAssistedRequestCodeResponseVO getAssistedResponse() {
        return assistedResponse;
    }
}

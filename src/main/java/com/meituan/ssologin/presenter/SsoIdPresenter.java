/*
 * Exchanges a client id and tgc for SSO results through TgcLoginService and reports them to an
 * AuthView2 held only through a weak reference. getSsoId maps codes 200, 302 and others to
 * success, redirect and error. getSsoIdAuth also recognises a reply of type "auth", which writes
 * clientId, tgc and authStyle into the static SsoSession fields that AssistedLoginPresenter later
 * reads, then asks the view for further authentication. detach drops the view reference, requests
 * use the RxHelper transform without a view, and subscriptions are added to the inherited
 * disposables.
 */
package com.meituan.ssologin.presenter;

import android.text.TextUtils;

import com.meituan.ssologin.biz.impl.TgcLoginService;
import com.meituan.ssologin.entity.request.TgcLoginRequest;
import com.meituan.ssologin.entity.response.TgcLoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.SsoSession;
import com.meituan.ssologin.utils.ActivityUtils;
import com.meituan.ssologin.view.api.AuthView2;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SsoIdPresenter extends BasePresenter {
    private TgcLoginService tgcBiz;
    /**
     * The weak reference means this presenter does not keep the view in memory. It yields null
     * once the view has been collected, and detach sets the reference itself to null.
     */
    private WeakReference<AuthView2> viewRef;

    public SsoIdPresenter(AuthView2 view) {
        viewRef = new WeakReference<>(view);
        tgcBiz = new TgcLoginService();
    }

    /**
     * After this call, getSsoIdAuth's result handler and both failure handlers return without
     * touching the view.
     */
    public void detach(){
        viewRef = null;
    }

    public void getSsoId(String clientId, String tgc, HashMap<String, String> extra){
        TgcLoginRequest request = new TgcLoginRequest(clientId, tgc);
        ActivityUtils.log(this, "getSsoId start tgc empty=" + TextUtils.isEmpty(tgc));
        // A null extra map is replaced by an empty one, so the three lookups below yield null
        // instead of throwing.
        if (extra == null) {
            extra = new HashMap<>();
        }
        // Only the keys u, uu and al are read from extra; any other entries are ignored.
        tgcBiz.getSsoId2(request, extra.get("u"), extra.get("uu"), extra.get("al")).compose(RxHelper.<TgcLoginResponse>singleModeThread())
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((TgcLoginResponse)o);
                    }

                    public void handleResponse(TgcLoginResponse response) {
                        try {
                        ActivityUtils.log(this, "getSsoId onResult code=" + response.getCode());
                        // Any exception in this handler, including one from a missing view or
                        // missing data, is caught and printed, and no callback runs in that case.
                        AuthView2 view = viewRef.get();
                        if (response.getCode() == 200) {
                            view.onSuccess(response);
                        }  else if (response.getCode() == 302) {
                            view.onRedirect(response.getData().getRedirectUrl());
                        } else {
                            view.onError(response.getCode(), response.getMsg());
                        }
                    } catch (Exception e) { e.printStackTrace();}
                    }

                    @Override
                    public void onFailure(String msg) {
                        ActivityUtils.log(this, "降级到新版大象登录流程" + msg);
                        if (viewRef != null) {
                            AuthView2 view = viewRef.get();
                            if (view != null) {
                                view.onError(-1, msg);
                            }
                        }
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    public void getSsoIdAuth(String clientId, String tgc) {
        TgcLoginRequest request = new TgcLoginRequest(clientId, tgc);
        ActivityUtils.log(this, "getSsioIdAuth start tgc empty=" + TextUtils.isEmpty(tgc));
        tgcBiz.getSsoIdAuth2(request).compose(RxHelper.<TgcLoginResponse>singleModeThread())
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((TgcLoginResponse)o);
                    }

                    public void handleResponse(TgcLoginResponse response) {
                       ActivityUtils.log(this, "getSsioIdAuth onResult");
                        // Handling ends here without any callback, both when the presenter has
                        // been detached and when the view has been collected.
                        if (viewRef == null) {
                            return;
                        }
                        AuthView2 view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        try {
                            if (response.getCode() == 200) {
                                // A 200 reply of type "auth" means more authentication is needed.
                                // A null mobile mask or international code becomes an empty
                                // string, and the session fields are stored before onLoginAuth so
                                // any login the view starts from there finds them set. Any other
                                // type is a finished login and is reported through onSuccess.
                                if ("auth".equals(response.getData().getType())) {
                                    List<String> authTypes = response.getData().getAuthWay();
                                    String mobileMask = response.getData().getMobile();
                                    String interCode = response.getData().getInterCode();
                                    mobileMask = mobileMask == null ? "" : mobileMask;
                                    interCode = interCode == null ? "" : interCode;
                                    // These static fields are shared state: AssistedLoginPresenter
                                    // copies them into its login requests whenever SsoSession
                                    // reports a logged-in session.
                                    SsoSession.clientId = clientId;
                                    SsoSession.tgc = tgc;
                                    SsoSession.authStyle = response.getData().getAuthStyle();
                                    ActivityUtils.log(this, "getSsioIdAuth onLoginAuth");
                                    view.onLoginAuth(response.getCode(), response.getMsg(), response.getData().getAccount(), authTypes, mobileMask, interCode, response.getData().getFactorList());
                                } else {
                                    ActivityUtils.log(this, "getSsioIdAuth getSsoIdSuccess");
                                    view.onSuccess(response);
                                }
                            } else if (response.getCode() == 20102) { // tgc 已过期
                                // The server message is replaced with a fixed prompt saying the
                                // tgc has expired and the user must log in again.
                                view.onError(response.getCode(),  "tgc已过期，请重新登录");
                            } else {
                                view.onError(response.getCode(), response.getMsg());
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the reply become a code -1 unknown-error
                            // callback.
                            view.onError(-1, "未知错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ActivityUtils.log(this, "降级到新版大象登录流程" + msg);
                        if (viewRef !=null) {
                            AuthView2 view = viewRef.get();
                            if (view != null){
                                view.onError(-1, msg);
                            }
                        }
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Same as getSsoId with an empty map, so u, uu and al are all sent as null.
     */
    public void getSsoIdWithoutExtras(String clientId, String tgc) {
        getSsoId(clientId, tgc, new HashMap<String, String>());
    }
}

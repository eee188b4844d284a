/*
 * Runs the account-login network steps for a login screen and reports each outcome to the
 * LoginView8 it was built with. checkAccountChannel asks for the account's login channel and then
 * either lets the view take over or goes on to checkPhoneAndMis. checkPhoneAndMis turns a response
 * code into a loading, risk-warning, degrade or error call on the view. fetchLoginChannel does the
 * same channel lookup with an empty account and only forwards the result. loginWithChannel
 * exchanges a channel token for a login result. Every subscription hands its Disposable to the
 * inherited resource container.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.ssologin.SsoSdk;
import com.meituan.ssologin.biz.api.CheckPhoneApi;
import com.meituan.ssologin.biz.impl.CheckPhoneApiImpl;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.AccountChannelLoginRequest;
import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.response.AccountChannelResponseVO;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;

import io.reactivex.disposables.Disposable;

public class AccountLoginPresenter extends BasePresenter3 {

    /**
     * Used only by checkPhoneAndMis; the channel lookups and the channel login go through the
     * LoginRepository in api.
     */
    private CheckPhoneApi repository;
    private LoginView8 view;
    private LoginRepository api;

    /**
     * The view is kept for the presenter's lifetime and is the only place results go; both
     * repositories are created here, so none can be injected.
     */
    public AccountLoginPresenter(LoginView8 mView) {
        this.view = mView;
        this.repository = new CheckPhoneApiImpl();
        api = new LoginRepository();
    }

    /**
     * The phone is sent twice: as its own value to the channel lookup, and joined to the prefix
     * for the later phone-and-account check.
     */
    public void checkAccountChannel(String account, String prefix, String phone,
            RiskRuleLoginContext riskContext) {
        api.getAccountChannel(account, prefix, phone, riskContext)
                .compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<AccountChannelResponseVO>() {
                    @Override
                    public void onResult(AccountChannelResponseVO result) {
                        // A non-200 code or null data skips this block and goes straight to
                        // checkPhoneAndMis. With data, "sso" or an empty url takes the first
                        // branch; any other channel that has a url goes to the view.
                        if (result.getCode() == 200 && result.getData() != null) {
                            if ("sso".equals(result.getData().getLoginChannel()) ||
                                    TextUtils.isEmpty(result.getData().getUrl())) {
                                // The forget-password handoff is tried only when that channel is
                                // "DX"; a false return from the view still falls through to the
                                // phone check below.
                                if ("DX".equals(result.getData().getForgetPasswordChannel())) {
                                    if (view.onForgetPassword(result.getData().getPassport())) {
                                        return;
                                    }
                                }
                            } else {
                                // Here the view's return value decides: false stops the flow, true
                                // continues to the phone check.
                                if (!view.handleLoginCallback(result.getData().getLoginChannel(),
                                        result.getData().getUrl(),
                                        result.getData().getForgetPasswordChannel(),
                                        result.getData().getPassport())) {
                                    return;
                                }
                            }
                        }
                        // Reached on every path that did not return early. The mobile is built as
                        // prefix, hyphen, phone, so prefix "86" and phone "123" give "86-123". The
                        // captcha is null, so checkPhoneAndMis leaves it unset.
                        checkPhoneAndMis(prefix + "-" + phone, account, riskContext, null);
                    }

                    @Override
                    public void onFailure(String exception) {
                        view.showError(exception);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Storing the Disposable in the inherited container is what lets the base
                        // presenter reach the request later.
                        resource.add(d);
                    }
                });
    }

    /**
     * The second argument becomes the request's account, whatever its name says.
     */
    public void checkPhoneAndMis(String phone, String password, RiskRuleLoginContext riskContext,
            String captcha) {
        CheckedPhoneAndMisRequest request = new CheckedPhoneAndMisRequest();
        request.setAccount(password);
        request.setMobile(phone);
        // An empty or null captcha leaves the field unset instead of sending an empty value.
        if (!TextUtils.isEmpty(captcha)) {
            request.setCaptcha(captcha);
        }
        request.setContext(riskContext);
        // The no-argument thread helper is used here, unlike the view-taking form used in
        // checkAccountChannel and loginWithChannel.
        repository.checkedPhoneAndMis2(request).compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<CheckedPhoneAndMisResponse>() {
                    @Override
                    public void onResult(CheckedPhoneAndMisResponse t) {
                        // Code 200 only hides the loading state and makes no other view call. The
                        // listed codes each map to a single view callback, and any other code
                        // shows the message from the server.
                        if (t.getCode() == 200) {
                            view.hideLoading();
                        } else {
                            if (t.getCode() == 20020 || t.getCode() == 20024) {
                                view.showLoading();
                            } else if (t.getCode() == 20025 || t.getCode() == 20026) {
                                view.onRiskWarning(t.getMsg());
                            } else if (t.getCode() == 20034) {
                                view.needDegraded();
                            } else {
                                view.showError(t.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        view.showError(exception);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        resource.add(d);
                    }
                });
    }

    public void fetchLoginChannel(String areaCode, String phoneNumber,
            RiskRuleLoginContext riskContext) {
        // An empty account means the lookup depends only on the area code and number.
        api.getAccountChannel("", areaCode, phoneNumber, riskContext)
                .compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<AccountChannelResponseVO>() {
                    @Override
                    public void onResult(AccountChannelResponseVO result) {
                        if (result.getCode() == 200 && result.getData() != null) {
                            // The view's boolean result is ignored here, and nothing is called
                            // when the code is not 200 or data is null.
                            view.handleLoginCallback(result.getData().getLoginChannel(),
                                    result.getData().getUrl(),
                                    result.getData().getForgetPasswordChannel(),
                                    result.getData().getPassport());
                        }
                    }

                    // Failures are dropped, so the view gets no error from this lookup.
                    @Override
                    public void onFailure(String exception) {

                    }

                    @Override
                    public void onStart(Disposable d) {
                        resource.add(d);
                    }
                });
    }

    public void loginWithChannel(String token, RiskRuleLoginContext riceParams) {
        // The request carries the token, the client id from the SDK's current config and the risk
        // context. Code 200 passes the whole response to onLoginSuccess; any other code shows its
        // message.
        api.checkThirdLogin2(
                        new AccountChannelLoginRequest(token, SsoSdk.instance.getConfig().getClientId(), riceParams))
                .compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onResult(LoginResponse mtLoginResponse) {
                        if (mtLoginResponse.getCode() == 200) {
                            view.onLoginSuccess(mtLoginResponse);
                        } else {
                            view.showError(mtLoginResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        view.showError(exception);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        resource.add(d);
                    }
                });
    }
}

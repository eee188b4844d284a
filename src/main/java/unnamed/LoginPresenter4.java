/*
 * Drives an SSO login screen: it calls login endpoints through LoginRepository and
 * PasswordLoginApi and reports results to a LoginView5. Each request runs through
 * RxHelper.singleModeThread. A password login can chain three requests: checkChannelThenLogin asks
 * for the account channel, loginWithEncryptedPassword fetches a key and encrypts the password, and
 * loginWithKey submits it. Every login response passes through handleLoginResponse, which maps
 * server codes to view calls. Each subscription's Disposable is added to the inherited resource
 * collection when the request starts.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.ssologin.SsoSdk;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.AccountChannelLoginRequest;
import com.meituan.ssologin.entity.response.AccountChannelResponseVO;
import com.meituan.ssologin.entity.response.DegradedResponse;
import com.meituan.ssologin.entity.response.EncryptionKeyResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class LoginPresenter4 extends BasePresenter3 {

    private LoginRepository loginApi;
    private PasswordLoginApi passwordLoginApi;

    private LoginView5 view;

    public LoginPresenter4(LoginView5 view) {
        this.view = view;
        loginApi = new LoginRepository();
        passwordLoginApi = new PasswordLoginApi();
    }

    /**
     * Maps the response code, and for 200 also data.getType(), to one view callback, then hides
     * progress unless a second factor is required. Example: code 20026 calls onPasswordError(msg)
     * and then hideProgress, while an unlisted code such as 500 goes to onError(code, msg). A 200
     * whose type is not auth, lock or pass triggers only hideProgress.
     */
    private void handleLoginResponse(LoginResponse response) {
        boolean needHideProgress = true;
        int code = response.getCode();
        LoginResponse.Data data = response.getData();
        String msg = response.getMsg();
        SsoUtils.logError(this, "handlerResult code=" + response.getCode() + "&msg=" + response.getMsg());
        switch (code) {
            case 200:
                if ("auth".equals(data.getType())) {
                    // 需要二步验证，保持进度显示
                    needHideProgress = false;
                    List<String> autsWays = data.getAuthWay();
                    String mobile = data.getMobile();
                    String interCode = data.getInterCode();
                    // Null mobile and international code become empty strings before reaching the
                    // view.
                    mobile = mobile == null ? "" : mobile;
                    interCode = interCode == null ? "" : interCode;
                    view.onAuthFactorsRequired(code, msg, autsWays, mobile, interCode, data.getFactorList());
                } else if ("lock".equals(data.getType())) {
                    // A locked account is reported through the password error callback.
                    view.onPasswordError(msg);
                } else if ("pass".equals(data.getType())) {
                    view.onLoginSuccess(response);
                }
                break;
            case 20003:
            case 20022:
                view.showToast(msg);
                break;
            case 20020:
            case 20024:
                view.onLoginStart();
                break;
            case 20025:
                view.showCallDialog(msg);
                break;
            case 20026:
                view.onPasswordError(msg);
                break;
            case 20027:
                // Codes 20027, 20032 and 200242 take their text or URL from data rather than from
                // the top-level msg. Missing URLs are passed on as empty strings.
                view.onServerError(code, response.getData().getMessage());
                break;
            case 20032:
                view.onLoginFailure(code, response.getData().getMessage(), response.getData().getApplyUrl() == null ? "" : response.getData().getApplyUrl());
                break;
            case 20034:
                view.needDegraded();
                break;
            case 200242:
                view.onMessage(response.getData().getTodoCheckUrl() == null ? "" : response.getData().getTodoCheckUrl());
                break;
            default:
                view.onError(code, msg);
                break;
        }
        if (needHideProgress) {
            view.hideProgress();
        }
    }

    //检查账户体系
    public void checkAccountChannel(String account, RiskRuleLoginContext riskRuleLoginProperties) {
        loginApi.getAccountChannel(account, "", "", riskRuleLoginProperties)
                .compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<AccountChannelResponseVO>() {
                    @Override
                    public void onResult(AccountChannelResponseVO accountChannelResponseVO) {
                        // Opens an external login page only when the call succeeded, data is
                        // present, the channel is anything other than "sso" and a URL is given. In
                        // every other case, including request failure, nothing happens.
                        if (accountChannelResponseVO.getCode() == 200
                                && accountChannelResponseVO.getData() != null && !"sso".equals(accountChannelResponseVO.getData().getLoginChannel())
                                && !TextUtils.isEmpty(accountChannelResponseVO.getData().getUrl())) {
                            view.onOpenUrl(accountChannelResponseVO.getData().getLoginChannel(), accountChannelResponseVO.getData().getUrl(), accountChannelResponseVO.getData().getForgetPasswordChannel(), accountChannelResponseVO.getData().getPassport());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    public void checkDegradedLogin() {
        // Asks the server whether login should be degraded. Switch 1 hands the view the primary
        // and secondary login URLs, and switch 2 only hides loading. Any other value or a non-200
        // code does nothing.
        loginApi.getDegradedMethod2().compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<DegradedResponse>() {
                    @Override
                    public void onResult(DegradedResponse degradedResponse) {
                        // Exceptions while reading the response, such as missing data, are printed
                        // and swallowed.
                        try {
                            if (degradedResponse.getCode() == 200) {
                                if (degradedResponse.getData().getSwitch() == 1) {
                                    view.onDegradedLogin(degradedResponse.getData().getLoginUrl(), degradedResponse.getData().getSecondLoginUrl());
                                } else if (degradedResponse.getData().getSwitch() == 2) {
                                    view.hideLoading();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures are only logged under the LoginPresenter tag.
                        Log.d("LoginPresenter", msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    //获取加密秘钥并登陆
    public void loginWithEncryptedPassword(final String account, final String pwd, RiskRuleLoginContext riskRuleLoginProperties) {
        // Password mode 1 AES-encrypts the password as given with the returned secret, and mode 2
        // encrypts the hex MD5 of its bytes instead. Either way the result goes to loginWithKey
        // together with the returned encryption key.
        loginApi.getEncryptionKey2(account, riskRuleLoginProperties)
                .compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<EncryptionKeyResponse>() {
                    @Override
                    public void onResult(EncryptionKeyResponse encryptionKeyResponse) {
                        String loginWithKey;
                        SsoUtils.logError("LoginPresenter", "EncryptionKeyResponse=" + encryptionKeyResponse.getMsg());

                        if (encryptionKeyResponse.getCode() == 200) {
                            try {
                                if (!TextUtils.isEmpty(encryptionKeyResponse.getData().getEncryptionKey())) {
                                    if (encryptionKeyResponse.getData().getPasswordMode() == 1) {
                                        loginWithKey = AesEncryptor.encrypt(pwd, encryptionKeyResponse.getData().getEncryptionSecret());

                                        loginWithKey(account, loginWithKey, encryptionKeyResponse.getData().getEncryptionKey(), riskRuleLoginProperties);
                                        // Returning skips the fallback login below.
                                        return;
                                    } else if (encryptionKeyResponse.getData().getPasswordMode() == 2) {
                                        // 密码先 MD5 再进行 AES
                                        loginWithKey = AesEncryptor.encrypt(SsoUtils.bytesToHexString(Md5Utils.md5(pwd.getBytes())), encryptionKeyResponse.getData().getEncryptionSecret());
                                        loginWithKey(account, loginWithKey, encryptionKeyResponse.getData().getEncryptionKey(), riskRuleLoginProperties);

                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Reached when the key is empty, the mode is neither 1 nor 2, or
                            // encryption throws. In those cases it logs in with the password
                            // unchanged and an empty key.
                            loginWithKey(account, pwd, "", riskRuleLoginProperties);
                        } else {
                            // A non-200 key response reaches the view with code -1 and the server
                            // message.
                            view.onError(-1, encryptionKeyResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Request failures reach the view with code -1.
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    //登陆
    public void loginWithKey(String account, String pass, String key, RiskRuleLoginContext riskRuleLoginProperties) {
        // Submits account, password and key and routes any server answer through
        // handleLoginResponse. Request failures go to onError with -1.
        loginApi.pwdLogin2(account, pass, key, riskRuleLoginProperties).compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onResult(LoginResponse sllResponse) {
                        handleLoginResponse(sllResponse);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });

    }


    //passwordLogin
    public void checkChannelThenLogin(final String account, final String pwd, RiskRuleLoginContext riskRuleLoginProperties) {
        loginApi.getAccountChannel(account, "", "", riskRuleLoginProperties).compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<AccountChannelResponseVO>() {
                    @Override
                    public void onResult(AccountChannelResponseVO responseBaseVO) {
                        // Same channel test as checkAccountChannel, but when it fails the password
                        // flow continues with loginWithEncryptedPassword instead of stopping.
                        if (responseBaseVO.getCode() == 200 && responseBaseVO.getData() != null && !"sso".equals(responseBaseVO.getData().getLoginChannel()) && !TextUtils.isEmpty(responseBaseVO.getData().getUrl())) {
                            view.onOpenUrl(responseBaseVO.getData().getLoginChannel(), responseBaseVO.getData().getUrl(), responseBaseVO.getData().getForgetPasswordChannel(), responseBaseVO.getData().getPassport());
                        } else {
                            loginWithEncryptedPassword(account, pwd, riskRuleLoginProperties);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    //passwordLogin 密码登陆
    public void loginByPassword(String account, String password, RiskRuleLoginContext riskRuleLoginProperties) {
        // Sends the password as given through PasswordLoginApi, skipping the channel and key
        // steps, and passes the view to singleModeThread.
        passwordLoginApi.loginWithPassword(account, password, riskRuleLoginProperties)
                .compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onResult(LoginResponse sllResponse) {
                        handleLoginResponse(sllResponse);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    public void loginWithChannel(final String channelToken, RiskRuleLoginContext riskRuleLoginProperties) {
        // Logs in with a token from a third-party channel, sent together with the SDK's configured
        // client id.
        loginApi.checkThirdLogin2(new AccountChannelLoginRequest(channelToken, SsoSdk.instance.getConfig().getClientId(), riskRuleLoginProperties))
                .compose(RxHelper.singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onResult(LoginResponse sllResponse) {
                        handleLoginResponse(sllResponse);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

}

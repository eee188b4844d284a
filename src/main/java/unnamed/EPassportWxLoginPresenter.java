/*
 * Drives WeChat login for a login view. reset() sends an auth request through the WeChat SDK when
 * WeChat is installed, and otherwise opens a scan page. The auth code comes back through a local
 * broadcast receiver registered in the constructor, which stores it and hands it to the view.
 * show(category, code) then posts the code, app id and category to the login API through an Rx
 * chain with two error fallbacks, and saves the token on success. onDestroy drops pending requests
 * and unregisters the receiver.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.thirdparty.wxapi.WXLoginReceiver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EPassportWxLoginPresenter implements ActionCallback3 {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final EPassportLoginView loginView;
    private final IWXAPI wxApi;

    /**
     * Last code delivered by the receiver; getTitle returns it, and a 1201 login error passes it
     * to the phone-binding flow.
     */
    private String wxCode;
    private WXLoginReceiver wxReceiver;

    /**
     * In dispatchLogin only 2 opens the scan page; in openWxScan, 2 and 3 open it while other
     * values show a toast.
     */
    private int loginType;

    private Uri scanUri;

    @Override
    public void show(String category, String code) {
        // An empty or null code is dropped without sending a request.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (ActivityUtils2.isActivityUnusable(loginView.getActivity2())) return;
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("appid", WeixinAppIdReader.getWeixinKey(loginView.getActivity2()));
        params.put("thirdCategory", category);
        doWxLogin(params);
    }

    @Override
    public String getTitle() {
        return wxCode;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    public EPassportWxLoginPresenter(EPassportLoginView view, int loginType, Uri scanUri) {
        this.loginView = Objects.requireNonNull(view, "IEPassportLoginView is null");
        wxApi = WXAPIFactory.createWXAPI(view.getActivity2(), WeixinAppIdReader.getWeixinKey(view.getActivity2().getApplicationContext()), false);
        // Registered at construction so the receiver is in place before reset() sends any auth
        // request.
        registerReceiver();
        this.loginType = loginType;
        // A null argument leaves scanUri null, and openWxScan then builds a default URI.
        if (scanUri != null) {
            this.scanUri = scanUri;
        }
    }

    private void dispatchLogin() {
        // default shares the branch with 1 and 3, so any type except 2 requests an auth code.
        switch (loginType) {
            case 1:
            case 3:
            default:
                requestWxCode();
                break;
            case 2:

                openWxScan();
                break;
        }
    }

    private void onLoginSuccess(EPassportApiResponse passportResponse) {
        Logger2.e("EPassportWXLoginPresenter", "wxLogin success");
        loginView.hideLoading2();
        AccountManager.saveTokenInfo((TokenBaseModel) passportResponse.getData());
        loginView.onWxLoginSuccess(AccountManager.getCurrentTokenModel());
    }

    private void onLoginFailure(Throwable throwable) {
        loginView.hideLoading2();
        // Error code 1201 first sends the user to phone binding with the stored code;
        // onWxLoginFailed is still called afterwards.
        if ((throwable instanceof ServerException) && ((ServerException) throwable).code == 1201) {
            loginView.onNeedBindPhone(wxCode, true);
        }

        if (loginView != null) {
            loginView.onWxLoginFailed(throwable);
        }
    }

    private void registerReceiver() {
        if (ActivityUtils2.isActivityUnusable(loginView.getActivity2())) return;
        if (wxReceiver == null && loginView != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("weixinlogin");
            wxReceiver = new WXLoginReceiver();
            wxReceiver.setReceiver(
                    new WxCodeListener() {
                        @Override
                        public void onCode(String code) {
                            wxCode = code;
                            if (loginView != null) {
                                loginView.onWxCodeReceived(code);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (loginView != null) {
                                loginView.onWxCodeFailed();
                            }
                        }
                    }

            );
            try {
                LocalReceiverManager.getInstance(loginView.getActivity2()).registerReceiver(wxReceiver, intentFilter);
            } catch (Exception e) {
                // A failed registration leaves wxReceiver null, so unregisterReceiver does not try
                // to remove it.
                wxReceiver = null;
            }

        }
    }

    private void requestWxCode() {
        Logger2.e("EPassportWXLoginPresenter", "request wx code");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "epassport";
        // Nothing here handles the reply; wxCode is only set by the receiver's onCode callback.
        wxApi.sendReq(req);
    }

    private void openWxScan() {
        // Reached from dispatchLogin only for type 2, and from reset for any type when WeChat is
        // missing; type 1 and any other type then get a toast asking to install WeChat.
        switch (loginType) {

            case 2:
            case 3:
                if (scanUri == null) {
                    scanUri = new Uri.Builder().scheme("epassport").authority("passport.example").path("/wx_scan").build();
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(scanUri);
                loginView.getActivity2().startActivity(intent);
                break;
            case 1:
                ToastUtil2.showSafely(loginView.getActivity2(), "请先安装微信");
                break;
            default:
                ToastUtil2.showSafely(loginView.getActivity2(), "请先安装微信");
                break;
        }
    }

    @Override
    public void reset() {
        if (ActivityUtils2.isActivityUnusable(loginView.getActivity2())) return;
        // With WeChat installed the call dispatches on loginType; otherwise the scan path is
        // tried.
        if (wxApi.isWXAppInstalled()) {
            dispatchLogin();
        } else if (loginView != null) {
            openWxScan();
        }
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes in-flight login requests so their callbacks no longer reach the view,
        // and the composite stays reusable.
        subscriptions.clear();
        unregisterReceiver();
    }

    @Override
    public void onPause() {
    }

    private void unregisterReceiver() {
        if (wxReceiver != null && loginView != null && loginView.getActivity2() != null) {
            LocalReceiverManager.getInstance(loginView.getActivity2()).unregisterReceiver(wxReceiver);
            Logger2.e("EPassportWXLoginPresenter", "unregister receiver!");
        }
        wxReceiver = null;
    }

    /**
     * An error first switches to the Observable from the verification fallback. If that Observable
     * errors too, the SSO fallback's Observable takes over, and only an error from it reaches
     * onLoginFailure. Both fallbacks receive doWxLogin so they can start a new login with the same
     * params.
     */
    private void doWxLogin(Map<String, String> params) {
        Logger2.e("EPassportWXLoginPresenter", "wxLogin");
        loginView.showLoading();
        subscriptions.add(ThirdPartyApiService
                .getInstance()
                .loginByWX(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> fallbackLoginByWx(params, throwable))
                .onErrorResumeNext(throwable -> fallbackLoginByPhone(params, throwable))
                .subscribe(response -> onLoginSuccess(response), throwable -> onLoginFailure(throwable))
        );
    }

    private Observable fallbackLoginByPhone(Map<String, String> param, Throwable throwable) {
        // Loading is hidden before the handler takes over; a retry through doWxLogin shows it
        // again.
        loginView.hideLoading2();
        return SsoErrorHandler.handleError(loginView.getActivity2(), throwable, param, this::doWxLogin);
    }

    private Observable fallbackLoginByWx(Map<String, String> params, Throwable throwable) {
        loginView.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(loginView.getActivity2(), throwable, params, this::doWxLogin);
    }

}

package com.meituan.epassport.thirdparty.loginbywx;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxApi;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxView;
import com.meituan.epassport.base.utils.ThrottleUtils;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;
import com.meituan.epassport.thirdparty.wxapi.WXLoginReceiver;
import com.meituan.epassport.thirdparty.wxapi.WxLoginCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Logs in with WeChat: asks WeChat for an auth code (or opens the scan page for login type 2),
 * receives the code by local broadcast, and exchanges it with the server for a token, which goes
 * to the view.
 */
public class WxLoginHandler implements LoginByWxApi {

    /** The state sent with the auth request; WeChat returns it with the code. */
    private static final String STATE = "epassport";

    private final LoginByWxView view;
    private final int loginType;
    private final Uri scanUri;
    private final IWXAPI wxApi;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private WXLoginReceiver receiver;

    public WxLoginHandler(LoginByWxView view, int loginType, Uri scanUri) {
        this.view = view;
        this.loginType = loginType;
        this.scanUri = scanUri;
        FragmentActivity activity = view.getHostActivity();
        wxApi = WXAPIFactory.createWXAPI(activity,
                WxAppIdProvider.getWxAppId(activity.getApplicationContext()), false);
        registerReceiver();
    }

    /**
     * Type 2 opens the scan page when one is given; otherwise an installed WeChat is asked for a
     * code. Without WeChat, type 3 can still use the scan page; any other case asks the user to
     * install WeChat.
     */
    @Override
    public void login() {
        FragmentActivity activity = view.getHostActivity();
        if (activity == null || ThrottleUtils.isThrottled(activity)) {
            return;
        }
        if (loginType == 2 && scanUri != null) {
            openScanPage(activity);
        } else if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = STATE;
            wxApi.sendReq(req);
        } else if (loginType == 3 && scanUri != null) {
            openScanPage(activity);
        } else {
            ToastUtils.showToast(activity, "请先安装微信");
        }
    }

    private void openScanPage(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, scanUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

    @Override
    public String getState() {
        return STATE;
    }

    /**
     * Exchanges the auth code for a token. A code without the state this handler sent, or an
     * empty code, is ignored.
     */
    @Override
    public void onAuthResult(String code, String state) {
        if (TextUtils.isEmpty(code) || !TextUtils.equals(STATE, state)) {
            return;
        }
        FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("appid", WxAppIdProvider.getWxAppId(activity));
        params.put("thirdCategory", "WECHAT_MOBILE_APP");
        view.showLoading();
        subscriptions.add(ThirdPartyApiClient.getInstance().loginByWX(params)
                .compose(RxTransformers.<TokenBaseModel>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResponse, this::onLoginFailure));
    }

    private void onLoginResponse(EPassportApiResponse<TokenBaseModel> response) {
        view.hideLoading();
        view.onTokenReceived(response.getData());
    }

    private void onLoginFailure(Throwable throwable) {
        view.hideLoading();
        view.onLoginError(throwable);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    /**
     * Listens for the auth code again after hide.
     */
    @Override
    public void show() {
        registerReceiver();
    }

    /**
     * Drops requests in flight and stops listening for auth codes.
     */
    @Override
    public void hide() {
        subscriptions.clear();
        unregisterReceiver();
    }

    private void registerReceiver() {
        FragmentActivity activity = view.getHostActivity();
        if (receiver != null || activity == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixinlogin");
        receiver = new WXLoginReceiver();
        receiver.setReceiver(new WxLoginCallback() {
            @Override
            public void onAuthCode(String code) {
                onAuthResult(code, STATE);
            }

            @Override
            public void onCancel() {
                view.hideLoading();
            }
        });
        try {
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        } catch (Exception e) {
            // A failed registration leaves receiver null, so unregisterReceiver skips it.
            receiver = null;
        }
    }

    private void unregisterReceiver() {
        FragmentActivity activity = view.getHostActivity();
        if (receiver != null && activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
        receiver = null;
    }
}

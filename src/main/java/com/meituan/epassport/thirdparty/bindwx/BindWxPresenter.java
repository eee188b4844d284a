/*
 * Binds a WeChat account using an access token, in two halves that may arrive in either order.
 * startBind sends a WeChat authorization request. The resulting code returns through a local
 * broadcast to WXLoginReceiver, whose callback records it. The screen calls onAuthorized once the
 * user confirms. bindWithCode runs after each half and sends the bind request only once both have
 * arrived. show resets that state, and hide cancels requests and unregisters the receiver.
 */
package com.meituan.epassport.thirdparty.bindwx;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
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
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindWxPresenter implements BindWxPresenterContract {
    private String accessToken;
    private BindWxView view;
    private IWXAPI wxApi;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * -1 means no bgSource; bindWithCode then leaves the key out.
     */
    private int bgSource = -1;
    private String authCode;
    /**
     * These two flags gate bindWithCode; both start false and show resets them.
     */
    private boolean codeReceived = false;
    private boolean userConfirmed = false;
    private WXLoginReceiver receiver;

    public BindWxPresenter(BindWxView view) {
        Objects.requireNonNull(view, "IEPassportLoginView is null");
        this.view = view;
        wxApi = WXAPIFactory.createWXAPI(this.view.getHostActivity(),
                WxAppIdProvider.getWxAppId(this.view.getHostActivity().getApplicationContext()),
                false);
        // The installed check decides whether the receiver is registered at all; the shown code
        // reports only false to onWeChatChecked.
        if (wxApi.isWXAppInstalled()) {
            registerReceiver();
        } else {
            this.view.onWeChatChecked(false);
        }
    }

    private class InnerWxLoginCallback implements WxLoginCallback{

        @Override
        public void onAuthCode(String code) {
            // Setting the flag before calling bindWithCode matters: if onAuthorized came first,
            // userConfirmed is already true and this call sends the request.
            codeReceived = true;
            authCode = code;
            bindWithCode("WECHAT_MOBILE_APP", authCode);
        }

        @Override
        public void onCancel() {
            if (view != null) {
                view.onWeChatCancelled();
            }
        }
    }


    private void registerReceiver() {
        if (ThrottleUtils.isThrottled(view.getHostActivity())) {
            return;
        }
        // Registers at most once; a failed registration resets receiver to null.
        if (receiver == null && view != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("weixinlogin");
            receiver = new WXLoginReceiver();
            receiver.setReceiver(new BindWxPresenter.InnerWxLoginCallback());
            try {
                LocalBroadcastManager.getInstance(view.getHostActivity()).registerReceiver(receiver, filter);
            } catch (Exception e) {
                receiver = null;
            }
        }
    }

    private void unregisterReceiver() {
        if (receiver != null && view != null && view.getHostActivity() != null) {
            LocalBroadcastManager.getInstance(view.getHostActivity()).unregisterReceiver(receiver);
        }
        // receiver is cleared even when unregistration was skipped because the view or activity
        // was missing.
        receiver = null;
    }

    @Override
    public void startBind(String accessToken) {
        startBind(accessToken, -1);
    }

    /**
     * Token and bgSource are stored before the throttle check, so they are kept even when no
     * request is sent; bindWithCode reads them later.
     */
    public void startBind(String accessToken, int bgSource) {
        this.accessToken = accessToken;
        this.bgSource = bgSource;
        if (ThrottleUtils.isThrottled(view.getHostActivity())) {
            return;
        }
        if (this.wxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope and tags the reply with state "epassport".
            req.scope = "snsapi_userinfo";
            req.state = "epassport";
            this.wxApi.sendReq(req);
        } else if (this.view != null) {
            ToastUtils.showToast(this.view.getHostActivity(), "请先安装微信");
        }
    }

    @Override
    public void onAuthorized() {
        // authCode may still be null here; the flag check in bindWithCode then returns before it
        // is used.
        userConfirmed = true;
        bindWithCode("WECHAT_MOBILE_APP", authCode);
    }

    private void bindWithCode(String thirdCategory, String code) {
        // binds only after both the auth code and the user's confirmation have arrived
        if (!codeReceived || !userConfirmed) {
            return;
        }
        // With both flags set, a throttled activity still means no request; the flags stay set, so
        // a later call can still bind.
        if (ThrottleUtils.isThrottled(view.getHostActivity())) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("code", code);
        params.put("appid", WxAppIdProvider.getWxAppId(view.getHostActivity()));
        params.put("thirdCategory", thirdCategory);
        if (bgSource != -1) {
            params.put("bgSource", String.valueOf(bgSource));
        }
        view.showLoading();
        subscriptions.add(ThirdPartyApiClient.getInstance().bindWX(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindResponse, this::onBindError));
    }

    private void onBindResponse(EPassportApiResponse response) {
        view.hideLoading();
        view.onBindSuccess();
    }

    private void onBindError(Throwable e) {
        view.hideLoading();
        view.onBindError(e);
    }

    @Override
    public void show() {
        // Clearing both flags means a code or confirmation left over from an earlier showing
        // cannot trigger a bind on its own.
        userConfirmed = false;
        codeReceived = false;
    }

    @Override
    public void hide() {
        // Unsubscribes any running bind request before dropping the receiver.
        subscriptions.clear();
        unregisterReceiver();
    }

    @Override
    public void setLoading(boolean isVisible) {
    }
}

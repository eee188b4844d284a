/*
 * Binds a WeChat account to a user holding an access token. The constructor creates the WeChat API
 * with the app id from WeixinAppIdReader. If WeChat is installed it registers a local broadcast
 * receiver for auth results; otherwise it reports onFinished(false). launchWechatAuth sends the
 * SendAuth request. Both the receiver's auth code and resumeBind call requestBindWechat, which
 * proceeds only when codeReceived and authRequested are both true, then posts the bind and reports
 * back through the view's loading, complete and error callbacks. onPause clears both flags, and
 * onDestroy cancels pending requests and unregisters the receiver.
 */
package unnamed;

import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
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

public class WechatBindPresenter implements Destroyable {
    private WXLoginReceiver loginReceiver;
    private String accessToken;
    private String authCode;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * -1 means no source was given, and requestBindWechat adds bgSource to the request only when
     * it differs from -1.
     */
    private int bgSource = -1;
    /**
     * Set by resumeBind and cleared by onPause. Together with codeReceived it gates the bind, so
     * the request is sent by whichever of the two events comes second.
     */
    private boolean authRequested = false;
    private boolean codeReceived = false;
    private LoadCallback view;
    private IWXAPI wxApi;

    public WechatBindPresenter(LoadCallback view) {
        Objects.requireNonNull(view, "IEPassportLoginView is null");
        this.view = view;
        wxApi = WXAPIFactory.createWXAPI(view.getActivity2(), WeixinAppIdReader.getWeixinKey(view.getActivity2().getApplicationContext()), false);
        if (wxApi.isWXAppInstalled()) {
            registerLoginReceiver();
        } else {
            view.onFinished(false);
        }
    }

    /**
     * Example: the code arrives first, so codeReceived is true but authRequested is false and the
     * call returns. Later resumeBind sets authRequested and calls again with the stored authCode,
     * which now passes both gates.
     */
    private void requestBindWechat(String thirdCategory, String code) {
        if (!codeReceived) {
            return;
        }

        if (!authRequested) {
            return;
        }

        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("accessToken", accessToken);
        requestMap.put("code", code);
        requestMap.put("appid", WeixinAppIdReader.getWeixinKey(view.getActivity2()));
        requestMap.put("thirdCategory", thirdCategory);
        if (bgSource != -1) {
            requestMap.put("bgSource", String.valueOf(bgSource));
        }

        view.showLoading();
        // The callbacks hold this presenter. Clearing subscriptions in onDestroy unsubscribes
        // them, so a late response no longer reaches the view.
        WechatBindPresenter presenter = this;
        subscriptions.add(ThirdPartyApiClient.getInstance().bindWX(requestMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> presenter.onBindSuccess(response), e -> presenter.onBindError(e)));
    }

    private void onBindSuccess(EPassportApiResponse response) {
        view.hideLoading2();
        view.onComplete();
    }

    private void onBindError(Throwable e) {
        view.hideLoading2();
        view.onError(e);
    }

    /**
     * Registers at most once: while loginReceiver is set, a second call does nothing.
     */
    private void registerLoginReceiver() {
        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }

        if (loginReceiver != null || view == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixinlogin");
        loginReceiver = new WXLoginReceiver();
        loginReceiver.setReceiver(new WxLoginCallback() {
            // Marks the code as received and stores it before trying the bind, so a later
            // resumeBind can reuse it.
            @Override
            public void onAuthCode(String authCode) {
                codeReceived = true;
                WechatBindPresenter.this.authCode = authCode;
                requestBindWechat("WECHAT_MOBILE_APP", WechatBindPresenter.this.authCode);
            }

            // A cancel in WeChat only calls view.onStart and leaves the flags as they are.
            @Override
            public void onCancel() {
                if (WechatBindPresenter.this.view != null) {
                    WechatBindPresenter.this.view.onStart();
                }
            }
        });
        // If registration throws, the reference is cleared so a later call can try again. Until
        // then, no auth code is delivered.
        try {
            LocalBroadcastManager.getInstance(view.getActivity2()).registerReceiver(loginReceiver, filter);
        } catch (Exception e) {
            loginReceiver = null;
        }
    }

    /**
     * The reference is cleared even when unregistering is skipped, so registerLoginReceiver can
     * create a fresh receiver later.
     */
    private void unregisterLoginReceiver() {
        if (WechatBindPresenter.this.loginReceiver != null && WechatBindPresenter.this.view != null && view.getActivity2() != null) {
            LocalBroadcastManager.getInstance(view.getActivity2()).unregisterReceiver(loginReceiver);
        }
        WechatBindPresenter.this.loginReceiver = null;
    }

    public void resumeBind() {
        authRequested = true;
        requestBindWechat("WECHAT_MOBILE_APP", authCode);
    }

    /**
     * The token and source are stored before the activity check, so they are kept even when no
     * auth request is sent.
     */
    public void launchWechatAuth(@NonNull String accessToken, int bgSource) {
        this.accessToken = accessToken;
        this.bgSource = bgSource;

        if (ActivityUtils2.isActivityUnusable(view.getActivity2())) {
            return;
        }

        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req authReq = new SendAuth.Req();
            authReq.scope = "snsapi_userinfo";
            authReq.state = "epassport";
            wxApi.sendReq(authReq);
        } else if (view != null) {
            ToastUtil2.showSafely(view.getActivity2(), "请先安装微信");
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        unregisterLoginReceiver();
    }

    /**
     * Resets both gates, so a bind after the pause needs a new auth code and a new resumeBind
     * call.
     */
    @Override
    public void onPause() {
        authRequested = false;
        codeReceived = false;
    }

    /**
     * Same as launchWechatAuth with bgSource -1, so no bgSource is sent with the bind.
     */
    public void startWechatLogin(@NonNull String accessToken) {
        launchWechatAuth(accessToken, -1);
    }
}

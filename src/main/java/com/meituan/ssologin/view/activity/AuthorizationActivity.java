/*
 * Runs an authorization screen that asks SsoIdPresenter for an SSO id as soon as it is created,
 * using the key_client_id extra, a TGC from LoginInfo or decrypted from SsoLoginPrefs, and a
 * cookie map from key_cookie_info. If the presenter calls onRedirect, the URL is opened in an
 * external view activity with request code 1. Its result carries a code and a TGC, and code 200
 * repeats the SSO id request with that TGC and stores it. A 10 second timeout message, posted with
 * each request and removed on redirect and in onDestroy, becomes onError. onSuccess and onError
 * notify the ItemStore listeners, disable and clear the store, and finish after 500 ms.
 */
package com.meituan.ssologin.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.LoginInfo;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityResultTracker;
import com.meituan.ssologin.presenter.SsoIdPresenter;
import io.reactivex.functions.Consumer;
import unnamed.ItemStore;
import unnamed.SsoLoginView;
import unnamed.DeviceIdCipher;
import unnamed.MessageListener2;
import unnamed.AnimRes3;
import unnamed.ResLayouts;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.StatusListener3;
import unnamed.ViewIds7;

/**
 * 授权页面
 */
public class AuthorizationActivity extends BaseActivity implements SsoLoginView {
    private View loadingView;
    private String clientId;
    private DeviceIdCipher tgcHelper;
    private SsoIdPresenter authPresenter;
    /**
     * Read from key_show_ui with default true; false only hides the loading view and leaves the
     * flow unchanged.
     */
    private boolean showUi = true;

    /**
     * Any message reaching this handler reports a timeout through onError, which listeners then
     * see as "授权失败:TIME OUT"; callers post and remove what 0.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onError(-1, "TIME OUT");
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_authorization);
        overridePendingTransition(AnimRes3.open_alpha_dialog, AnimRes3.close_alpha_dialog);
        SsoUtils.logError(this, "打开了授权页面");
        loadingView = findViewById(ViewIds7.loading_content);
        clientId = getIntent().getStringExtra("key_client_id");
        // Missing cookie info becomes an empty map, so the presenter call below never gets a null
        // map.
        HashMap<String, String> cookieInfo = (HashMap<String, String>) getIntent().getSerializableExtra("key_cookie_info");
        if (cookieInfo == null) {
            cookieInfo = new HashMap<>();
        }
        showUi = getIntent().getBooleanExtra("key_show_ui", true);
        if (!showUi) {
            loadingView.setVisibility(View.GONE);
        }
        tgcHelper = new DeviceIdCipher();
        authPresenter = new SsoIdPresenter(this);
        // With no client id, no request is made and no timeout is posted, yet ItemStore is still
        // enabled below.
        if (clientId != null) {
            if (TextUtils.isEmpty(LoginInfo.getInstance().getTgc())) {
                String encryptedTgc = SsoLoginPrefs.getInstance().getString("key_tgc", "");
                if (!TextUtils.isEmpty(encryptedTgc)) {
                    LoginInfo.getInstance().setTgc(tgcHelper.decrypt(encryptedTgc));
                }
            }
            authPresenter.getSsoId(clientId, LoginInfo.getInstance().getTgc(), cookieInfo);
            // If the presenter answers neither success nor error within 10 s, this message ends
            // the flow through onError; it is removed only on redirect and in onDestroy.
            timeoutHandler.sendEmptyMessageDelayed(0, 10 * 1000);
        }
        ItemStore.INSTANCE.setEnabled(true);
    }

    /**
     * After 500 ms the timer callback calls finish() with the same fade transition as onCreate; a
     * timer error is only printed.
     */
    private void finishWithDelay() {
        io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                        overridePendingTransition(AnimRes3.open_alpha_dialog, AnimRes3.close_alpha_dialog);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onRedirect(String url) {
        // The URL travels in the link_url extra, and request code 1 is the one matched in
        // onActivityResult.
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleim://www.company.example/NAWebview"));
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mIntent.putExtra("link_url", url);
        try {
            startActivityForResult(mIntent, 1);
            // The timeout is removed only after the launch succeeds; if startActivityForResult
            // throws, the pending timeout still fires and reports the failure.
            timeoutHandler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every exit path must reach traceEndActivity, so the early return below calls it itself.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { //请求大象授权
            if (resultCode == RESULT_OK) { //授权成功
                if (data == null) {
                    // onError adds its own prefix, so listeners see "授权失败:授权失败:数据为空".
                    onError(-1, "授权失败:数据为空");
                    ActivityResultTracker.traceEndActivity();
                    return;
                }
                // A missing code extra reads as -1 and falls to the default branch.
                int code = data.getIntExtra("code", -1);
                String tgc = data.getStringExtra("tgc");
                switch (code) {
                    case 200:
                        // Starts a fresh SSO id request with the returned TGC and an empty cookie
                        // map, re-arms the 10 s timeout, and caches the TGC in memory and,
                        // encrypted, in prefs.
                        authPresenter.getSsoId(clientId, tgc, new HashMap<String, String>());
                        timeoutHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                        LoginInfo.getInstance().setTgc(tgc);
                        String encryptedTgc = tgcHelper.encrypt(tgc);
                        if (!TextUtils.isEmpty(encryptedTgc)) {
                            SsoLoginPrefs.getInstance().putString("key_tgc", encryptedTgc);
                        }
                        break;
                    case 20103:
                        // This code bypasses onError: MessageListener2 instances get onMessage and
                        // the others get onStatus, the text already carries the prefix once, and
                        // finish() runs at once rather than after 500 ms.
                        for (StatusListener3 listener : ItemStore.INSTANCE.getItems()) {
                            if (listener instanceof MessageListener2) {
                                ((MessageListener2) listener).onMessage(20103, "授权失败:从大象授权遇到未知错误");
                            } else {
                                listener.onStatus(20103, "授权失败:从大象授权遇到未知错误");
                            }
                        }
                        ItemStore.INSTANCE.setEnabled(false);
                        ItemStore.INSTANCE.clearItems();
                        finish();
                        break;
                    case 20100:
                        onError(20100, "大象Oauth用户拒绝授权");
                        break;
                    case 20101:
                        onError(20101, "未从大象Oauth获取到用户信息");
                        break;
                    case 504:
                        onError(504, "授权超时，请重试");
                        break;
                    default:
                        onError(-1, "从大象授权遇到未知错误");
                }
            } else if (resultCode == RESULT_CANCELED) { //用户取消
                onError(-1, "您已取消授权");
            } else { //授权失败
                onError(-1, "授权失败");
            }
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onDestroy() {
        // Disabling here covers exits that never reached onSuccess or onError, and removing what 0
        // keeps a pending timeout from calling onError after destruction.
        ItemStore.INSTANCE.setEnabled(false);
        timeoutHandler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess(TgcLoginResponse data) {
        // A null response or null data does nothing, and a pending timeout can then still end the
        // flow through onError.
        if (data != null && data.getData() != null) {
            // The TGC is saved encrypted even when the ssoid turns out to be empty; an empty
            // encryption result keeps the stored value.
            String encryptedTgc = tgcHelper.encrypt(data.getData().getTgc());
            if (!TextUtils.isEmpty(encryptedTgc)) {
                SsoLoginPrefs.getInstance().putString("key_tgc", encryptedTgc);
            }
            if (TextUtils.isEmpty(data.getData().getSsoid())) {
                onError(-1, "登录信息为空");
            } else {
                // Every listener gets the ssoid and first login type before the store is disabled
                // and emptied.
                for (StatusListener3 listener : ItemStore.INSTANCE.getItems()) {
                    listener.onEvent(data.getData().getSsoid(), data.getData().getFirstLoginType());
                }
                ItemStore.INSTANCE.setEnabled(false);
                ItemStore.INSTANCE.clearItems();
                finishWithDelay();
            }
        }
    }

    @Override
    public void onLoginAuth(int suggest, String mobile, String token, List<String> item, String tokenTrustKey, String tokenTrustValue, List<AuthFactor> factors) {
    }

    @Override
    public void onError(int code, String msg) {
        // Each listener receives the code with the message prefixed by 授权失败:, e.g. code 504
        // delivers "授权失败:授权超时，请重试".
        for (StatusListener3 listener : ItemStore.INSTANCE.getItems()) {
            listener.onStatus(code, "授权失败:" + msg);
        }
        ItemStore.INSTANCE.setEnabled(false);
        ItemStore.INSTANCE.clearItems();
        finishWithDelay();
    }

    @Override
    public void needDegraded() {

    }
}

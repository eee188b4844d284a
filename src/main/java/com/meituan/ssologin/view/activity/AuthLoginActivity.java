/*
 * Runs an authorization screen that starts a login request through LoginClient with request code
 * 1001 and, when that request returns OK, asks SsoIdPresenter for an SSO id using the client id
 * from the launching Intent and a TGC from LoginInfo or, if that is empty, decrypted from
 * SsoLoginPrefs. The presenter answers through the SsoLoginView callbacks. onSuccess stores the
 * re-encrypted TGC and hands the ssoid and first login type to the listeners in ItemStore, while
 * onError sends them a status message. Both outcomes disable and clear ItemStore and close the
 * screen after a 500 ms delay.
 */
package com.meituan.ssologin.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.LoginInfo;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityResultTracker;
import com.meituan.ssologin.presenter.SsoIdPresenter;
import io.reactivex.functions.Consumer;
import unnamed.SsoLoginView;
import unnamed.DeviceIdCipher;
import unnamed.ItemStore;
import unnamed.LoginClient;
import unnamed.AnimRes3;
import unnamed.ResLayouts;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.StatusListener3;
import unnamed.ViewIds7;

/**
 * 授权页面
 */
public class AuthLoginActivity extends BaseActivity implements SsoLoginView {
    private View loadingView;
    /**
     * Read from the key_client_id extra; when it is null, a successful result in onActivityResult
     * fails with code -1 before any presenter call.
     */
    private String clientId;
    /**
     * Encrypts the TGC before it is saved under key_tgc, and decrypts the saved value when
     * LoginInfo holds none.
     */
    private DeviceIdCipher tgcHelper;
    private SsoIdPresenter authPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_authorization);
        overridePendingTransition(AnimRes3.open_alpha_dialog, AnimRes3.close_alpha_dialog);
        SsoUtils.logError(this, "打开了授权页面");
        loadingView = findViewById(ViewIds7.loading_content);
        clientId = getIntent().getStringExtra("key_client_id");

        tgcHelper = new DeviceIdCipher();
        authPresenter = new SsoIdPresenter(this);

        // Request code 1001 must match the check in onActivityResult; the two empty strings are
        // passed as they are.
        LoginClient.instance.login(this, "", "", 1001);
        // The store stays enabled until onSuccess with an ssoid or onError sets it back to false
        // and clears its items.
        ItemStore.INSTANCE.setEnabled(true);
    }

    /**
     * After 500 ms the timer callback calls finish() and reapplies the same fade transition used
     * in onCreate; a timer error is only printed.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The start and end trace calls bracket the handler, so the early return below must call
        // traceEndActivity itself.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) { //请求大象授权
            if (resultCode == RESULT_OK) { //授权成功
                if (data == null || clientId == null) {
                    onError(-1, "从大象授权遇到未知错误");
                } else {
                    // The in-memory TGC wins; only when it is empty is the encrypted copy in prefs
                    // decrypted, and if both are empty the presenter gets whatever getTgc returns.
                    if (TextUtils.isEmpty(LoginInfo.getInstance().getTgc())) {
                        String encryptedTgc = SsoLoginPrefs.getInstance().getString("key_tgc", "");
                        if (!TextUtils.isEmpty(encryptedTgc)) {
                            LoginInfo.getInstance().setTgc(tgcHelper.decrypt(encryptedTgc));
                        }
                    }
                    // The outcome arrives later through onSuccess or onError, so this branch
                    // returns without finishing the activity.
                    authPresenter.getSsoIdAuth(clientId, LoginInfo.getInstance().getTgc());
                    ActivityResultTracker.traceEndActivity();
                    return;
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
    public void onSuccess(TgcLoginResponse data) {
        // A null response or null data does nothing here: no listener is told and the activity
        // stays open.
        if (data != null && data.getData() != null) {
            // The returned TGC is saved encrypted even when the ssoid check below fails; an empty
            // encryption result keeps the previously stored value.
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
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRedirect(String url) {
    }

    @Override
    public void onLoginAuth(int suggest, String mobile, String token, List<String> item, String tokenTrustKey, String tokenTrustValue, List<AuthFactor> factors) {
    }

    @Override
    public void onError(int code, String msg) {
        // Each listener receives the code and the message with the 授权失败: prefix, e.g. onError(-1,
        // "授权失败") delivers "授权失败:授权失败".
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

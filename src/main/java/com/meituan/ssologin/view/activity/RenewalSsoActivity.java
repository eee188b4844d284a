/*
 * Obtains a fresh ssoid while a login is in progress and reports the result to the callbacks held
 * by CampaignDraftState. If a client id is passed in, it asks SsoIdPresenter for the ssoid using
 * the TGC in LoginInfo, restored from SsoLoginPrefs when absent. The presenter answers through
 * onSuccess, onError or onLoginAuth; onLoginAuth hands off to AuthActivity, whose result returns
 * through onNewIntent. Each ending (success, error, a 10 s timeout, or the user returning without
 * a result) notifies every callback, resets CampaignDraftState and finishes with a fade.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.LoginInfo;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.Observable;
import com.meituan.ssologin.presenter.SsoIdPresenter;
import unnamed.CampaignDraftState;
import unnamed.EventCallback3;
import io.reactivex.functions.Consumer;
import unnamed.DeviceIdCipher;
import unnamed.AnimRes3;
import unnamed.ResLayouts;
import unnamed.SsoLoginPrefs;
import unnamed.SsoLoginView;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

/**
 * 登录期间ssoId失效后重新走登录流程
 */

public class RenewalSsoActivity extends BaseActivity implements SsoLoginView {

    /**
     * False hides the loading view, so the renewal runs without visible progress.
     */
    private boolean showUi = true;
    private String  clientId;
    private SsoIdPresenter authPresenter;
    private View          loadingView;
    private DeviceIdCipher cipherHelper;
    /**
     * True while AuthActivity is expected to return a result. If the screen resumes with it still
     * set, no result came back.
     */
    private boolean waitingForReturn;
    /**
     * Message 0 is the 10 s timeout sent in onCreate. Unless onLoginAuth or onDestroy removes it
     * first, it ends the screen through onError(-1, "TIME OUT").
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            SsoUtils.logError(this, "handleMessage TIME OUT");
            RenewalSsoActivity.this.onError(-1, "TIME OUT");
            super.handleMessage(msg);
        }
    };

    /**
     * finish and the fade transition run in the callback of a zero-delay timer rather than inside
     * the caller; a timer error is only printed.
     */
    private void finishWithDelay() {
        Observable.timer(0L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                RenewalSsoActivity.this.finish();
                RenewalSsoActivity.this.overridePendingTransition(AnimRes3.open_alpha_dialog, AnimRes3.close_alpha_dialog);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    public static void launch(final Activity activity, final String loginResult) {
        final Intent intent = new Intent(activity, RenewalSsoActivity.class);
        // A launch while this screen is already running reaches onNewIntent on that instance
        // instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The result travels under "login_result", the key onNewIntent reads.
        intent.putExtra("login_result", loginResult);
        activity.startActivity(intent);
    }

    /**
     * The TGC is encrypted and saved before the ssoid is checked, so it is kept even when an empty
     * ssoid then leads to onError. A null response or null data does nothing here, which leaves
     * the pending timeout to end the screen.
     */
    @Override
    public void onSuccess(final TgcLoginResponse ssoIdResp) {
        if (ssoIdResp != null && ssoIdResp.getData() != null) {
            final String encrypted = this.cipherHelper.encrypt(ssoIdResp.getData().getTgc());
            if (!TextUtils.isEmpty(encrypted)) {
                SsoLoginPrefs.getInstance().putString("key_tgc", encrypted);
            }
            if (TextUtils.isEmpty(ssoIdResp.getData().getSsoid())) {
                this.onError(-1, "登录信息为空");
                return;
            }
            SsoUtils.logError(this, "getSsoIdSuccess");
            // Every callback registered at this moment receives the ssoid and first login type;
            // the rules are cleared right after, so a callback added later is never notified.
            for (final EventCallback3 it : CampaignDraftState.INSTANCE.getRules()) {
                it.onPair(ssoIdResp.getData().getSsoid(), ssoIdResp.getData().getFirstLoginType());
            }
            CampaignDraftState.INSTANCE.setSelected(Boolean.valueOf(false));
            CampaignDraftState.INSTANCE.clearRules();
            this.finishWithDelay();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onRedirect(final String ssoId) {
    }

    /**
     * Another authentication step is needed, so AuthActivity opens with the challenge data. The
     * timeout is cancelled so the user has no time limit there, and waitingForReturn records that
     * a result is expected. Both lists are cast to ArrayList, so the caller must pass ArrayList
     * instances.
     */
    @Override
    public void onLoginAuth(final int code, final String domain, final String tip, final List<String> uniqueIds, final String sign, final String account, final List<AuthFactor> supportFactor) {
        AuthActivity.launch(this, tip, (ArrayList<String>) uniqueIds, sign, account, (ArrayList<AuthFactor>) supportFactor);
        SsoUtils.logError(this, "RenewalSsoActivity onLoginAuth " + domain);
        this.timeoutHandler.removeMessages(0);
        this.waitingForReturn = true;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResLayouts.activity_authorization);
        this.overridePendingTransition(AnimRes3.open_alpha_dialog, AnimRes3.close_alpha_dialog);
        SsoUtils.logError(this, "打开ssoid续期页面");
        this.loadingView = this.findViewById(ViewIds7.loading_content);
        this.clientId = this.getIntent().getStringExtra("key_client_id");
        this.showUi = this.getIntent().getBooleanExtra("key_show_ui", true);
        if (!this.showUi) {
            this.loadingView.setVisibility(View.GONE);
        }
        this.cipherHelper = new DeviceIdCipher();
        this.authPresenter = new SsoIdPresenter(this);
        // Without a client id no request is made, and only onNewIntent or the timeout can end the
        // screen.
        if (this.clientId != null) {
            if (TextUtils.isEmpty(LoginInfo.getInstance().getTgc())) {
                final String encrypted = SsoLoginPrefs.getInstance().getString("key_tgc", "");
                if (!TextUtils.isEmpty(encrypted)) {
                    LoginInfo.getInstance().setTgc(this.cipherHelper.decrypt(encrypted));
                }
            }
            this.authPresenter.getSsoIdWithoutExtras(this.clientId, LoginInfo.getInstance().getTgc());
        }
        // 10000 ms is counted from creation, not from when the request was sent or answered.
        this.timeoutHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    @Override
    protected void onDestroy() {
        SsoUtils.logError(this, "RenewalSsoActivity onDestroy");
        this.authPresenter.detach();
        this.timeoutHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Result handed back from the authorization screen. The flag is cleared first because onResume
     * runs after onNewIntent and would otherwise treat this return as an abandoned authorization.
     * An empty string, unparsable JSON or an empty "ssoid" all end in onError. The TGC is saved
     * before the ssoid check, as in onSuccess.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.waitingForReturn = false;
        final String loginResult = intent.getStringExtra("login_result");
        SsoUtils.logError(this, "走了new intent中的 授权成功");
        if (TextUtils.isEmpty(loginResult)) {
            this.onError(-1, "登录信息为空");
            return;
        }
        try {
            final JSONObject object = new JSONObject(loginResult);
            final String ssoId = object.optString("ssoid");
            final String tgc = object.optString("tgc");
            final int time = object.optInt("tgcCookieExpireTime");
            final String cookieName = object.optString("tgcCookieName");
            final String account = object.optString("account");
            final String encryptedTgc = this.cipherHelper.encrypt(tgc);
            if (!TextUtils.isEmpty(encryptedTgc)) {
                SsoLoginPrefs.getInstance().putString("key_tgc", encryptedTgc);
            }
            if (TextUtils.isEmpty(ssoId)) {
                this.onError(-1, "登录信息为空");
                return;
            }
            for (final EventCallback3 it : CampaignDraftState.INSTANCE.getRules()) {
                it.onPair(ssoId, object.optString("firstLoginType"));
            }
            SsoUtils.logError(this, "走了new intent中的 授权返回成功");
            CampaignDraftState.INSTANCE.setSelected(Boolean.valueOf(false));
            CampaignDraftState.INSTANCE.clearRules();
            this.finishWithDelay();
        } catch (Exception e) {
            this.onError(-1, "登录信息为空");
            e.printStackTrace();
        }
    }

    @Override
    public void needDegraded() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Handles the user backing out of AuthActivity. In that case onNewIntent did not run,
     * waitingForReturn is still true, and the flow ends with an error.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.waitingForReturn) {
            SsoUtils.logError(this, "RenewalSsoActivity 用户主动返回");
            this.onError(-1, "登录信息为空");
        }
    }

    /**
     * Shared failure path for presenter errors, the timeout, empty results and abandoned
     * authorization; every locally raised error uses code -1. Each callback receives the code and
     * tip, then the state is reset and the screen finishes.
     */
    @Override
    public void onError(final int code, final String errTip) {
        SsoUtils.logError(this, "getSsoIdFailed" + errTip);
        for (final EventCallback3 it : CampaignDraftState.INSTANCE.getRules()) {
            it.onCode(code, errTip);
        }
        CampaignDraftState.INSTANCE.setSelected(Boolean.valueOf(false));
        CampaignDraftState.INSTANCE.clearRules();
        this.finishWithDelay();
    }
}

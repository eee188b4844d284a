// Stand-in for the IM UI kit's entry point (com.sankuai.xm.ui; the IM SDK is not in this build).
// It records the settings, the app token and the logged-in passport; log-in marks the client's
// connection up and log-out marks it down. No server is contacted.
package com.sankuai.xm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.IMConfig;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;

import unnamed.EnvType;
import unnamed.GlobalConfig;

/**
 * The IM UI kit: start-up, tokens, log-in and log-out.
 */
public class IMKit {
    private static final IMKit INSTANCE = new IMKit();
    private IMConfig config;
    private String appToken;
    private String passport;
    private String token;

    public static IMKit getInstance() {
        return INSTANCE;
    }

    /** Starts the kit with the app id, the environment flag and the settings. */
    public void init(Context context, int appId, int flag, IMConfig config) {
        this.config = config;
        SdkConfig.getInstance().setContext(context);
    }

    /** Sets the app token (the same JSON is passed for both tokens). */
    public void setAppToken(String token, String backupToken) {
        appToken = token;
    }

    /** Logs in the passport with its token and marks the connection up. */
    public void login(String passport, String token) {
        this.passport = passport;
        this.token = token;
        IMClient.getInstance().getConnectionClient().setConnected(true, 0L, passport);
    }

    /** Logs out and marks the connection down. */
    public void logout() {
        passport = null;
        token = null;
        IMClient.getInstance().getConnectionClient().setConnected(false, 0L, null);
    }

    /**
     * Opens a session: records it, its parameters and its provider, and starts the session screen,
     * which shows the page that the provider makes. Returns false without a context.
     */
    public boolean openSession(Context context, SessionId sessionId, SessionProvider provider, SessionParams params) {
        if (context == null) {
            return false;
        }
        SessionHelper.getInstance(context).open(sessionId, params, provider);
        Intent intent = new Intent(context, SessionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Whether the kit has been started (its settings are set). */
    public boolean isStarted() {
        return config != null;
    }

    /** Whether a passport is logged in. */
    public boolean isLoggedIn() {
        return passport != null;
    }

    /** The settings the kit was started with (null before). */
    public IMConfig getConfig() {
        return config;
    }

    /** The logged-in passport (null when none). */
    public String getPassport() {
        return passport;
    }

    /** The log-in token of the logged-in passport (null when none). */
    public String getToken() {
        return token;
    }

    /** The app token set with setAppToken(token, backupToken) (null before). */
    public String getAppToken() {
        return appToken;
    }

    /** Switches the SDK to the given server environment. */
    public void setEnvironment(EnvType env) {
        SdkConfig.getInstance().setEnv(env);
        GlobalConfig.getInstance().setEnv(env);
    }
}

package com.sankuai.ngboss.knb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.ngboss.baselibrary.log.ELog;

/**
 * Receives the web container's store log-in and log-out events ("erpboss:loginStore",
 * "erpboss:logoutStore") that BizNativeWebActivity registers it for.
 */
public class MeituanShopLoginBroadcast extends BroadcastReceiver {

    /** Action the page sends after logging in to a store. */
    private static final String ACTION_LOGIN_STORE = "erpboss:loginStore";

    /** Action the page sends after logging out of a store. */
    private static final String ACTION_LOGOUT_STORE = "erpboss:logoutStore";

    private static final String TAG = "MeituanShopLoginBroadcast";

    /**
     * Logs the store event and the page's "data" extra; other actions are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_LOGIN_STORE.equals(action) || ACTION_LOGOUT_STORE.equals(action)) {
            ELog.info(TAG, "onReceive " + action + " data:" + intent.getStringExtra("data"));
        }
    }
}

package com.meituan.passport.api;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

/**
 * The service (registered as "passport.operatorlogin.dialog") behind the carrier log-in dialog.
 */
public interface OperatorLoginDialogProvider {

    /**
     * The masked phone number China Mobile gave for this device, or "" when there is none.
     */
    String getChinaMobileSecurityPhone();

    /**
     * Shows the carrier log-in dialog over the activity; args hold "cate_page", "type",
     * "phone_no" and "operatorType".
     */
    void showOperatorLoginDialog(FragmentActivity activity, Map<String, String> args);

    /**
     * Hides the carrier log-in dialog shown over the activity, if any.
     */
    void hideOperatorLoginDialog(FragmentActivity activity);
}

package com.meituan.passport.api;

/**
 * The service (registered as "passport.operatorlogin.dialog") behind the carrier log-in dialog.
 */
public interface OperatorLoginDialogProvider {

    /**
     * The masked phone number China Mobile gave for this device, or "" when there is none.
     */
    String getChinaMobileSecurityPhone();
}

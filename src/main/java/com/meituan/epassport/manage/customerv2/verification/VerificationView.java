package com.meituan.epassport.manage.customerv2.verification;

/**
 * A find-account verification page: told when submitting its verification to the service fails.
 */
public interface VerificationView {

    /**
     * Shows why the submitted verification was refused or could not be sent.
     */
    void onFindError(Throwable e);
}

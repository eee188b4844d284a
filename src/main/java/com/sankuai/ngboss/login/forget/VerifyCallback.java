package com.sankuai.ngboss.login.forget;

import com.sankuai.ng.business.epassport.common.to.ForgotVerifyAccInfo;
import com.sankuai.ng.common.network.exception.ApiException;

/**
 * The identity-check page as {@link VerifyPresenter} reports to it.
 */
public interface VerifyCallback {

    /** The phone number and code were accepted; accInfo lists the accounts bound to the number. */
    void onVerifySuccess(ForgotVerifyAccInfo accInfo);

    /** The code or account check was refused. */
    void onVerifyFailed(ApiException ex);

    /** The page's activity, or null once it is gone; results are then dropped. */
    Object getActivityContext();

    /** The code was sent; the page starts the send button's countdown. */
    void onSendSmsSuccess();

    /** The request got no reply (a network failure). */
    void onError(ApiException ex);

    /** A request starts. */
    void onRequestStart();

    /** A request has ended, with or without success. */
    void onRequestEnd();

    /** Sending the code failed. */
    void onSendSmsFailed(ApiException ex);
}

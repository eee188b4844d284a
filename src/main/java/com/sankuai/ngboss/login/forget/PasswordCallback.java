package com.sankuai.ngboss.login.forget;

import android.support.v4.app.FragmentActivity;

import com.sankuai.ng.common.network.exception.ApiException;

/**
 * The new-password page as {@link ModifyPasswordPresenter} reports to it.
 */
public interface PasswordCallback {

    /** The page's activity, or null once it is gone; results are then dropped. */
    FragmentActivity getHostActivity();

    /** The request starts. */
    void onLoadingStart();

    /** The request has ended, with or without success. */
    void onLoadingEnd();

    /** The new password was set. */
    void onModifySuccess();

    /** The server refused the new password. */
    void onApiError(ApiException apiException);

    /** The request got no reply (a network failure). */
    void onServerError(ApiException apiException);
}

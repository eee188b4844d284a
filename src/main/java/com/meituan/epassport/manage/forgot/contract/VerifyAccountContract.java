package com.meituan.epassport.manage.forgot.contract;

import com.meituan.epassport.base.ui.BaseView;

/**
 * The account step of the find-password flow: the page names the merchant account, the presenter
 * checks that the service knows it (and its bound phone) before the flow goes on.
 */
public interface VerifyAccountContract {

    /**
     * The page of the account step.
     */
    interface View extends BaseView {

        /**
         * The account is known: the flow moves to the next step.
         */
        void initProgressDialog();

        /**
         * The check failed: shows the error.
         */
        void showError3(Throwable throwable);
    }

    /**
     * Checks the account that the page names.
     */
    interface Presenter {

        /**
         * Asks the service for the account's bound phone; the view hears of the outcome.
         */
        void verifyAccount(String account);

        /**
         * Cancels a request still running; the view hears nothing more.
         */
        void detach();
    }
}

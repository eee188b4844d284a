/*
 * Declares View2, a view callback set for progress, loading state, error messages, success and
 * failure.
 */
package com.meituan.epassport.manage;

public interface ManageContract {

    interface View2 {

        void showProgress();

        boolean isLoading();

        void showError(String message);

        void onSuccess();

        void onFailure();
    }
}

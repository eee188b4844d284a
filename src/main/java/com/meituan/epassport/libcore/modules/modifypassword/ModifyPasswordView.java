package com.meituan.epassport.libcore.modules.modifypassword;

import android.support.v4.app.FragmentActivity;

/**
 * The change-password page as its presenter sees it.
 */
public interface ModifyPasswordView {

    void onModifySuccess();

    void onModifyError(Throwable t);

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();
}

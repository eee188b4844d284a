package com.meituan.epassport.libcore.modules.modifyaccount;

import android.support.v4.app.FragmentActivity;

/**
 * The change-login page as its presenter sees it.
 */
public interface ModifyAccountView {

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();

    void onAccountChanged();

    void onAccountError(Throwable e);
}

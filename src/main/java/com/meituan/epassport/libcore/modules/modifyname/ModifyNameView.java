package com.meituan.epassport.libcore.modules.modifyname;

import android.support.v4.app.FragmentActivity;

/**
 * The contact-name page as its presenter sees it.
 */
public interface ModifyNameView {

    void onModifySuccess();

    void onModifyError(Throwable t);

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();
}

package com.meituan.epassport.libcore.modules.modifypassword;

/**
 * Change-password requests; the lifecycle calls follow the page.
 */
public interface ModifyPasswordPresenter {

    void modifyPassword(String oldPassword, String newPassword);

    void onPause();

    void onDestroy();

    void onHiddenChanged(boolean hidden);
}

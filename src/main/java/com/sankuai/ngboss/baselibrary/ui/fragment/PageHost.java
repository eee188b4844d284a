package com.sankuai.ngboss.baselibrary.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import unnamed.DialogCallback;

/**
 * 页面寄主
 */

public interface PageHost {
    /**
     * 关闭当前页面
     */
    void finishPage();

    /**
     * 获取当前页面的寄主Activity
     *
     * @return 宿主Activity
     */
    Activity getHostActivity();

    /**
     * This is the support-library FragmentManager (android.support.v4), not the platform one.
     */
    FragmentManager getHostFragmentManager();

    boolean isLoading();

    void showDialog(String title, String content, DialogCallback listener);

    void showToast(String toast);

    void showLoading();

    void dismissLoading();

    /**
     * 启动新的页面
     *
     * @param cls    要启动的页面的Class
     * @param bundle 携带的数据
     * @return 新启动的流程页面
     */
    <BF extends BaseFragment> BF startPage(Class<BF> cls, Bundle bundle, String tag);

    /**
     * 启动新的页面
     *
     * @param cls    要启动的页面的Class
     * @param bundle 携带的数据
     * @return 新启动的流程页面
     */
    <BF extends BaseFragment> BF startPage(Class<BF> cls, Bundle bundle);

}

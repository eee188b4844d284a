/*
 * A template for making navigation bars: the final getNavigationBar passes its arguments straight
 * to the abstract hook that subclasses implement. Note that the hook takes appConfig before
 * isHomePage, the reverse of the public method's order.
 */
package com.meituan.mmp.lib.page.view;

import android.content.Context;

import com.meituan.mmp.lib.config.AppConfig;

public abstract class NavigationBarFactory {

    public final CustomNavigationBar getNavigationBar(Context context, boolean isHomePage,
                                                      AppConfig appConfig, boolean isApplicationFullscreen) {
        return onCreateCustomNavigationBar(context, appConfig, isHomePage, isApplicationFullscreen);
    }

    /**
     * 重写本方法创建导航栏。
     */
    protected abstract CustomNavigationBar onCreateCustomNavigationBar(Context context,
                                                                       AppConfig appConfig, boolean isHomePage, boolean isApplicationFullscreen);
}

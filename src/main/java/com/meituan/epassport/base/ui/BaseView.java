package com.meituan.epassport.base.ui;

import android.support.v4.app.FragmentActivity;

/**
 * A page a passport presenter reports to: it shows and hides the loading state around each
 * request and names the activity that hosts it.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * The hosting activity, or null once the page left it.
     */
    FragmentActivity getHostActivity();
}

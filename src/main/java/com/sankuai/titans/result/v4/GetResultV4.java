/*
 * Base for helpers that hang a headless fragment on a FragmentActivity to receive results.
 * getFragment looks the fragment up by the subclass's class name and, if none exists, creates one
 * with newFragment and adds it under that tag.
 */
package com.sankuai.titans.result.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public abstract class GetResultV4<T extends Fragment> {

    private final String mTag = getClass().getName();

    protected FragmentActivity mActivity;

    public GetResultV4(FragmentActivity activity) {
        mActivity = activity;
    }

    protected abstract T newFragment();

    protected T getFragment() {
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(mTag);
        if (fragment == null) {
            fragment = newFragment();
            FragmentManager fm = mActivity.getSupportFragmentManager();
            fm.beginTransaction().add(fragment, mTag).commitAllowingStateLoss();
            // Runs the add now, so the fragment returned below is already attached and a later
            // lookup by the same tag finds it.
            fm.executePendingTransactions();
        }
        return (T) fragment;
    }
}

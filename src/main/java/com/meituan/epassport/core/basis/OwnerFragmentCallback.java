package com.meituan.epassport.core.basis;

import android.support.v4.app.FragmentManager;

import com.meituan.epassport.base.error.EpassportException;

/**
 * The page that opens a log-in dialog: it lends its fragment manager and gets the dialog's result.
 */
public interface OwnerFragmentCallback<T> {
    FragmentManager getOwnerFragmentManager();

    void onPostSuccess(T result);

    void onPostFailure(EpassportException e);
}

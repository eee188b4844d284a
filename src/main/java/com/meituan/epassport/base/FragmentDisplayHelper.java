/*
 * Shows a CallbackFragment subclass as a dialog tagged with its simple class name. Any fragment
 * already under that tag is removed first, so repeated calls replace the dialog rather than stack
 * it.
 */
package com.meituan.epassport.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meituan.epassport.base.error.EpassportException;

/**
 * 以对话框形式显示 CallbackFragment 的帮助类。
 */
public class FragmentDisplayHelper {
    /**
     * 显示指定的 CallbackFragment，已存在的同名实例会先被移除。
     *
     * @return 是否显示成功
     */
    public static <U> boolean showFragment(FragmentManager fragmentManager, Class<? extends CallbackFragment> clazz, CallbackFragment.ChangeListener<U> callback, Bundle args) throws EpassportException {
        // Returns false without showing anything when fragmentManager.isDestroyed() is true.
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        try {
            // Flushes earlier commits so that a fragment shown just before this call can be found
            // by tag.
            fragmentManager.executePendingTransactions();
            CallbackFragment existingFragment = (CallbackFragment)
                    fragmentManager.findFragmentByTag(clazz.getSimpleName());
            if (existingFragment != null) {
                // Committing with state loss allowed keeps the removal from throwing after
                // onSaveInstanceState.
                fragmentManager.beginTransaction()
                        .remove(existingFragment)
                        .commitAllowingStateLoss();
            }
            // Requires a public no-argument constructor. Failures here surface as
            // EpassportException.
            CallbackFragment fragment = clazz.newInstance();

            fragment.setArguments(args);
            fragment.setCallback(callback);

            // A failing show is swallowed and reported as false, unlike earlier failures, which
            // become EpassportException.
            try {
                fragment.show(fragmentManager, clazz.getSimpleName());
                return true;
            } catch (Exception e) {
            }
        } catch (Throwable e) {
            throw new EpassportException("cannot show SMS verification fragment");
        }
        return false;
    }
}

package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.modules.login.model.SendSmsResult;

/**
 * Hook for the WaiMai verify page. A host app subclasses it and returns true to take over; the
 * defaults return false, so the page shows its own toast and closes as usual.
 */
public class WaiMaiVerifyCallback {

    public void onSendSmsSuccess(FragmentActivity activity, SendSmsResult result) {
    }

    public boolean onSendSmsFailure(FragmentActivity activity, EpassportException e) {
        return false;
    }

    public boolean onVerifySuccess(FragmentActivity activity, User user) {
        return false;
    }

    public boolean onVerifyFailure(FragmentActivity activity, EpassportException e) {
        return false;
    }
}

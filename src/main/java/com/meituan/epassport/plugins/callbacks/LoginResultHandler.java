package com.meituan.epassport.plugins.callbacks;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.modules.login.model.SendSmsResult;

/**
 * Hook for the voice log-in page. A host app subclasses it and returns true to take over a
 * result; by default the page handles each result itself.
 */
public class LoginResultHandler {

    public boolean handleLoginSuccess(User user) {
        return false;
    }

    public boolean handleLoginError(EpassportException e) {
        return false;
    }

    public void handleSmsSent(SendSmsResult result) {
    }

    public boolean handleSmsError(EpassportException e) {
        return false;
    }
}

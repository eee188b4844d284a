package com.meituan.epassport.libcore.modules.voice;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.modules.login.model.SendSmsResult;

/**
 * The voice log-in page as its presenter sees it: where the answers to its requests go.
 */
public interface VoiceLoginView {
    void onLoginSuccess(User user);

    void onLoginError(Throwable e);

    void onSmsSent(SendSmsResult result);

    void onSmsError(Throwable e);

    FragmentActivity getFragmentActivity();
}

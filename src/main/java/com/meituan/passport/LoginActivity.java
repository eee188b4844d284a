package com.meituan.passport;

import android.support.v7.app.AppCompatActivity;

import unnamed.AccountInfoProvider;

/**
 * The passport's log-in screen. The passport's helpers (keyboard, back key, operator one-tap log-in)
 * check for it as their host.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Space in px that the keyboard helper keeps between the top of the window's content and the
     * view it scrolls into sight; none unless the page sets it.
     */
    private int marginBottom;

    /**
     * Returns the space the keyboard helper keeps above a scrolled view.
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * Switches the page to another log-in way: records it as the way to offer. This page holds no
     * per-way fragments in this tree.
     */
    public void switchLoginType(AccountInfoProvider.LoginMode loginMode) {
        AccountInfoProvider.getInstance(this).setLoginMode(loginMode);
    }

    /**
     * Told the result of the carrier's pre-log-in, which fetches the masked phone number for
     * one-tap log-in.
     */
    public interface PreloginCallback {

        /**
         * The carrier gave the masked phone number.
         */
        void onSuccess(String securityPhone);

        /**
         * The pre-log-in failed with this code and message.
         */
        void onFail(int code, String message);
    }
}

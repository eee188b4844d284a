package com.meituan.passport;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import unnamed.UnlockReceiverManager;
import unnamed.UnlockResultListener;
import unnamed.UnlockUrlProvider;

/**
 * The lock module: a log-in that hit a risk code (401 to 405) tells the user why, and on confirm
 * opens the unlock page for the account; the page's result comes back through the unlock
 * receiver and is handed to the caller's callback.
 */
public class UserLockHandler {

    private static final UserLockHandler INSTANCE = new UserLockHandler();

    public static UserLockHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the lock message; confirm opens the unlock page, cancel reports a failure with the
     * lock error.
     */
    public void handleLockedUser(final FragmentActivity activity, final int code, final String message, final String username, final String extraCredential,
            final LockCallback callback, final int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ApiException lockError = new ApiException(message, code, "");
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.passport_login_unlock_fail) : message)
                .setCancelable(false)
                .setPositiveButton(R.string.passport_confirm, (dialog, which) -> openUnlockPage(activity, code, username, extraCredential, callback, requestCode))
                .setNegativeButton(R.string.passport_cancel, (dialog, which) -> deliver(callback, false, lockError))
                .show();
    }

    private void openUnlockPage(FragmentActivity activity, final int code, String username, String extraCredential, final LockCallback callback, int requestCode) {
        UnlockReceiverManager.getInstance().register(activity);
        final UnlockBroadcastReceiver receiver = UnlockReceiverManager.getInstance().getReceiver();
        UnlockListenerRegistry.getInstance().addListener(receiver, new UnlockResultListener() {
            @Override
            public void onUnlockSuccess(Intent intent) {
                UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                UserLockHandler.this.deliver(callback, true, null);
            }

            @Override
            public void onUnlockFailure(Intent intent) {
                UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                UserLockHandler.this.deliver(callback, false, new ApiException(activity.getString(R.string.passport_login_unlock_fail), code, ""));
            }

            @Override
            public void onUnlockError(Intent intent) {
                UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                UserLockHandler.this.deliver(callback, false, new ApiException(activity.getString(R.string.passport_login_unlock_fail), code, ""));
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("unlockType", String.valueOf(code));
        params.put("username", username == null ? "" : username);
        params.put("extraCredential", extraCredential == null ? "" : extraCredential);
        params.put("request_code", String.valueOf(requestCode));
        Utils.openUrl(activity, UnlockUrlProvider.getUnlockUrl(), params);
    }

    private void deliver(LockCallback callback, boolean success, Throwable e) {
        if (callback != null) {
            callback.onResult(success, e);
        }
    }

    /**
     * Receives the outcome of the unlock: success, or the error it failed with.
     */
    public interface LockCallback {
        void onResult(boolean success, Throwable e);
    }
}

/*
 * Handles the back key on a dialog by dismissing its DialogFragment. Inside LoginActivity, when
 * the login type is 3 and LoginStateChecker.check returns false, it also backs out of the
 * activity. onKey returns false in both branches, so the key event is never marked consumed and
 * default handling still runs.
 */
package com.meituan.passport.listener;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginStateChecker;
import com.meituan.passport.utils.LoginTypeHelper;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    private DialogFragment dialogFragment;

    public BackKeyListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            return false;
        }
        return false;
    }

    public void dismissDialog() {
        if (dialogFragment == null) {
            return;
        }
        dialogFragment.b();
        FragmentActivity activity = dialogFragment.getActivity();
        if (activity instanceof LoginActivity) {
            if (LoginTypeHelper.getLoginType() == 3 && !LoginStateChecker.check(activity)) {
                ((LoginActivity) activity).onBackPressed();
            }
        }
    }
}

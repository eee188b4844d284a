/*
 * When the back key reaches a dialog that is not cancelable, dismisses the dialog fragment. If the
 * host is a LoginActivity, DisplayTypeResolver reports type 3 and LoginUtils finds no account, it
 * also passes the back press on to that activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.meituan.passport.LoginActivity;

/**
 * Handles the back key for a dialog fragment that is not cancelable.
 */
public class BackKeyListener implements DialogInterface.OnKeyListener {
    private DialogFragment fragment;
    private boolean cancelable;


    public BackKeyListener(DialogFragment fragment, boolean cancelable) {
        this.fragment = fragment;
        this.cancelable = cancelable;
    }

    public void dismissAndExit() {
        if (fragment == null) {
            return;
        }

        // 消失
        fragment.dismissAllowingStateLoss();

        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof LoginActivity && DisplayTypeResolver.getDisplayType() == 3) {
            boolean hasAccount = LoginUtils.hasAccount(activity);
            if(!hasAccount) {
                ((LoginActivity) activity).onBackPressed();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false in every case, so the dialog still gets the key for its own handling. When
        // cancelable is true, this listener does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            dismissAndExit();
        }
        return false;
    }
}

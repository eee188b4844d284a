package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The passport's loading dialog while a request runs: one per FragmentManager, found again by its
 * tag, so show and dismiss need only the manager.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LoadingDialogs extends DialogFragment {

    private static final String TAG = "passport_loading_dialog";

    private static final String KEY_MESSAGE = "message";

    /**
     * Shows the loading dialog with the message, unless the manager already shows one.
     */
    public static void show(FragmentManager fragmentManager, int messageRes) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LoadingDialogs dialog = new LoadingDialogs();
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE, messageRes);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    /**
     * Dismisses the manager's loading dialog, if it shows one.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof LoadingDialogs) {
            ((LoadingDialogs) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        int messageRes = getArguments() == null ? 0 : getArguments().getInt(KEY_MESSAGE);
        if (messageRes != 0) {
            dialog.setMessage(getString(messageRes));
        }
        return dialog;
    }
}

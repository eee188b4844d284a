/*
 * Gives the passport module a base for simple alert dialogs. onCreateDialog builds an AlertDialog
 * with a shared tip title, then hands the builder to the subclass's configureDialog before
 * creating it. show falls back to a state-loss-tolerant commit. SimpleTipsWithKnownButton fills in
 * a "message" argument and a single acknowledge button.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.meituan.passport.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AlertDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // The title is set before configureDialog runs, so a subclass can still replace it.
        alertDialog.setTitle(R.string.passport_tip);
        configureDialog(alertDialog);
        return alertDialog.create();
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // If the normal show throws, for example when the host state is already saved, the
        // fragment is added through its own transaction that tolerates losing state.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(AlertDialogFragment.this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    protected abstract void configureDialog(AlertDialog.Builder alertDialog);

    public static class SimpleTipsWithKnownButton extends AlertDialogFragment {
        @Override
        protected void configureDialog(final AlertDialog.Builder alertDialog) {
            Bundle args = getArguments();
            // Stays empty only when there are no arguments; a Bundle without a "message" key gives
            // null instead.
            String tips = "";
            if (args != null) {
                tips = args.getString("message");
            }
            // A null listener still dismisses the dialog, because AlertDialog buttons close it by
            // default.
            alertDialog.setMessage(tips)
                    .setPositiveButton(R.string.passport_known, null);
        }
    }
}

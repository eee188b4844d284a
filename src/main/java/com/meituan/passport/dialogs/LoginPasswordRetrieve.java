/*
 * Shows a forgot-password alert with a tip and three stacked buttons: try dynamic login, retrieve
 * password, and cancel. The two action buttons notify the optional RetrieveListener first and then
 * dismiss; cancel only dismisses. All three use state-loss-tolerant dismissal, and show falls back
 * to a state-loss-tolerant add.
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
import android.view.View;

import com.meituan.passport.R;
import com.meituan.passport.view.VerticalButtonDialog;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LoginPasswordRetrieve extends DialogFragment {
    /**
     * Held only in a field, not in arguments, so a fragment recreated by the system has no
     * listener. Its buttons then just dismiss.
     */
    private RetrieveListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        buildDialogContent(alertDialog);
        alertDialog.create();
        return alertDialog.create();
    }

    /**
     * Protected so subclasses can change the title or button set before the dialog is created.
     */
    protected void buildDialogContent(final AlertDialog.Builder alertDialog) {
        alertDialog.setTitle(R.string.passport_forget_password_tip);
        VerticalButtonDialog buttonDialog = new VerticalButtonDialog(getContext());
        buttonDialog.setTip(R.string.passport_recommend_dynamic_login_tip)
                .addButton(R.string.passport_dynamic_login_recommend,
                        v -> onDynamicLoginRecommendClicked(v))
                .addButton(R.string.passport_retrieve_password,
                        v -> onRetrievePasswordClicked(v))
                .addButton(R.string.passport_cancel, v -> onCancelClicked(v));
        alertDialog.setView(buttonDialog);
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // If the normal show throws, for example after state is saved, the fragment is added
        // through a transaction that allows state loss.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(LoginPasswordRetrieve.this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    private void onCancelClicked(final View view) {
        dismissAllowingStateLoss();
    }

    private void onRetrievePasswordClicked(final View view) {
        if (listener != null) {
            listener.onRetrievePassword();
        }
        // Dismisses whether or not a listener was set.
        dismissAllowingStateLoss();
    }

    private void onDynamicLoginRecommendClicked(final View view) {
        if (listener != null) {
            listener.onDynamicLoginRecommend();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained between construction and show.
     */
    public LoginPasswordRetrieve setListener(final RetrieveListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RetrieveListener {
        void onRetrievePassword();

        void onDynamicLoginRecommend();
    }
}

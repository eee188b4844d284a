/*
 * Shows a forget-password dialog with dynamic login, password retrieval and cancel buttons. The
 * first two notify the optional ForgetPasswordListener, and every button then dismisses with state
 * loss allowed. onCreateDialog hands an AlertDialog builder to configureDialog, which subclasses
 * can override. show falls back to a state-loss commit when the normal show throws.
 */
package unnamed;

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
public class ForgetPasswordDialogFragment extends DialogFragment {

    private ForgetPasswordListener listener;

    public interface ForgetPasswordListener {

        void onRetrievePassword();

        void onDynamicLogin();
    }

    /**
     * The listener is optional; the dialog is dismissed whether or not one is set.
     */
    private void retrievePasswordClicked(View view) {
        if (listener != null) {
            listener.onRetrievePassword();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Same pattern as retrievePasswordClicked: notify first, then dismiss, so the listener runs
     * while the fragment is still attached.
     */
    private void dynamicLoginClicked(View view) {
        if (listener != null) {
            listener.onDynamicLogin();
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        configureDialog(builder);
        builder.create();
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits normally and can throw once the manager has saved its state. The
        // fallback adds the fragment directly and commits anyway, so it may not survive a restore.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // Fall back to adding the fragment through a transaction
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The title is set on the builder, while the message and the three buttons live in a
     * VerticalButtonDialog view. The buttons are listed top to bottom as dynamic login, retrieve
     * password, cancel.
     */
    protected void configureDialog(AlertDialog.Builder builder) {
        builder.setTitle(R.string.passport_forget_password_tip);
        VerticalButtonDialog dialog = new VerticalButtonDialog(getContext());
        dialog.setMessage(R.string.passport_recommend_dynamic_login_tip)
                .addButton(R.string.passport_dynamic_login_recommend, this::dynamicLoginClicked)
                .addButton(R.string.passport_retrieve_password, this::retrievePasswordClicked)
                .addButton(R.string.passport_cancel, this::cancelClicked);
        builder.setView(dialog);
    }

    /**
     * Cancel only dismisses; the listener is not told.
     */
    private void cancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Returns this for chaining; passing null means clicks only dismiss the dialog.
     */
    public ForgetPasswordDialogFragment setListener(ForgetPasswordListener listener) {
        this.listener = listener;
        return this;
    }
}

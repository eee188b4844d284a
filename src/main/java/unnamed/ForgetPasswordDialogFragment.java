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

import com.meituan.passport.view.VerticalButtonDialog;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ForgetPasswordDialogFragment extends DialogFragment {

    private ForgetPasswordListener listener;

    public interface ForgetPasswordListener {

        void onRetrievePassword();

        void onDynamicLogin();
    }

    /**
     * The listener is optional; k4() runs whether or not one is set.
     */
    private void retrievePasswordClicked(View view) {
        if (listener != null) {
            listener.onRetrievePassword();
        }
        k4();
    }

    private void dynamicLoginClicked(View view) {
        if (listener != null) {
            listener.onDynamicLogin();
        }
        k4();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        configureDialog(builder);
        builder.a();
        return builder.a();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the standard show throws for any reason, the fragment is added through a transaction
        // instead, so that exception never reaches the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // Fall back to adding the fragment through a transaction
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        }
    }

    /**
     * Protected so subclasses can change the title and button set.
     */
    protected void configureDialog(AlertDialog.Builder builder) {
        builder.p(StringIds.passport_forget_password_tip);
        VerticalButtonDialog dialog = new VerticalButtonDialog(getContext());
        // Buttons appear in append order: dynamic login, retrieve password, cancel.
        dialog.setMessage(StringIds.passport_recommend_dynamic_login_tip)
                .addButton(StringIds.passport_dynamic_login_recommend, this::dynamicLoginClicked)
                .addButton(StringIds.passport_retrieve_password, this::retrievePasswordClicked)
                .addButton(StringIds.passport_cancel, this::cancelClicked);
        builder.r(dialog);
    }

    private void cancelClicked(View view) {
        k4();
    }

    /**
     * Returns this for chaining; passing null means clicks only run k4().
     */
    public ForgetPasswordDialogFragment setListener(ForgetPasswordListener listener) {
        this.listener = listener;
        return this;
    }
}

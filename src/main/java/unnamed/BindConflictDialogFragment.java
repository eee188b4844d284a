/*
 * Shows a titled dialog with a message and three choice buttons, and reports the choice back as a
 * stream. showDialog puts the message in the fragment's arguments, adds the fragment, and returns
 * its PublishSubject. onCreateDialog later reads the message and wires each button to push a
 * result into that subject and dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.meituan.passport.R;
import com.meituan.passport.view.VerticalButtonDialog;

import rx.Observable;
import rx.subjects.PublishSubject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BindConflictDialogFragment extends DialogFragment {

    private static String messageKey = "message";
    private final PublishSubject<Integer> resultSubject = PublishSubject.create();


    /**
     * Subscribe to the returned subject right away, because a PublishSubject does not replay and a
     * click made before subscribing is lost. The commit allows state loss, so the dialog is still
     * added after the activity has saved its state.
     */
    public static Observable<Integer> showDialog(String message, FragmentActivity activity) {
        BindConflictDialogFragment fragment = new BindConflictDialogFragment();
        Bundle arg = new Bundle();
        arg.putString(messageKey, message);
        fragment.setArguments(arg);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "binded").commitAllowingStateLoss();
        return fragment.resultSubject;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_bind_already_binded_by_others);
        VerticalButtonDialog message = new VerticalButtonDialog(getContext());
        // When the arguments are missing, the dialog shows an empty message instead of failing.
        message.setMessage(getArguments() == null ? "" : getArguments().getString(messageKey));
        message.addButton(R.string.passport_bind_already_registered, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The already-registered button emits 2 and the never-registered button emits 1.
                // The third button completes the stream without a value, and closing the dialog
                // any other way emits nothing.
                resultSubject.onNext(2);
                dismissAllowingStateLoss();
            }
        }).addButton(R.string.passport_bind_never_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultSubject.onNext(1);
                dismissAllowingStateLoss();
            }
        }).addButton(R.string.passport_bind_another_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultSubject.onCompleted();
                dismissAllowingStateLoss();
            }
        });
        builder.setView(message);
        return builder.create();
    }
}

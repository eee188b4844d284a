/*
 * Shows a two-button dialog whose title and button labels come from I18n lookups and whose body
 * text comes from the "content" argument. onViewCreated registers the fragment as the dialog's
 * show listener, so the click handlers are attached only once the dialog is shown, and onDestroy
 * unsubscribes all of them. The right button reports onConfirm and leaves the dialog open. The
 * left button reports onCancel and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import rx.subscriptions.CompositeSubscription;

public class BindPhoneAlertDialog extends SimpleDialogFragment implements DialogInterface.OnShowListener {

    private BindPhoneListener listener;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Unlike the cancel path, this does not dismiss the dialog. A null listener makes the click a
     * no-op.
     */
    private void onConfirmClicked(Void aVoid) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClicked(Void aVoid) {
        if (listener != null) {
            listener.onCancel();
        }
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, or reading "content" throws a
        // NullPointerException.
        setBuilder(new SimpleDialogFragment.Builder()
                .withTitle(I18n.get("ep_sdk_current_phone_bound_to_another_account", StringResUtils.getString(EpassportStringIds.epassport_bind_phone_alert_dialog_title)))
                .withContent(getArguments().getString("content"))
                .withLeftText(I18n.get("ep_sdk_cancel", StringResUtils.getString(EpassportStringIds.epassport_dialog_cancel)))
                .withRightText(I18n.get("ep_sdk_bind_current_account", StringResUtils.getString(EpassportStringIds.epassport_bind_phone_alert_dialog_bind)))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        subscriptions.add(ViewClickObservables.clicks(getRightButton()).share().subscribe(this::onConfirmClicked));
        subscriptions.add(ViewClickObservables.clicks(getLeftButton()).subscribe(this::onCancelClicked));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialogInstance().setOnShowListener(this);
    }

    public void setListener(BindPhoneListener listener) {
        this.listener = listener;
    }

    public interface BindPhoneListener {
        void onConfirm();

        void onCancel();
    }
}

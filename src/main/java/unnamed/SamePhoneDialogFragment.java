/*
 * Dialog that tells the user the current phone is bound to another account and offers to bind it
 * to this one. onCreate sets the title, content and button texts. onViewCreated registers the
 * fragment as the show listener, and onShow then subscribes to both button clicks; every
 * subscription is released in onDestroy. The listener is optional.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ngboss.R;

import rx.subscriptions.CompositeSubscription;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class SamePhoneDialogFragment extends SimpleDialogFragment implements DialogInterface.OnShowListener {
    private DialogListener listener;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SimpleDialogFragment.SimpleDialogBuilder builder = new SimpleDialogFragment.SimpleDialogBuilder()
                .withTitle(I18n.getText("ep_sdk_current_phone_bound_to_another_account", ResourceUtils.getString(R.string.epassport_bind_phone_alert_dialog_title)))
                .withContent(getArguments().getString("content"))
                .withLeftText(I18n.getText("ep_sdk_cancel", ResourceUtils.getString(R.string.epassport_dialog_cancel)))
                .withRightText(I18n.getText("ep_sdk_bind_current_account", ResourceUtils.getString(R.string.epassport_bind_phone_alert_dialog_bind)));

        setBuilder(builder);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        subscriptions.add(ViewClicks.clicks(getRightButton()).share().subscribe(this::onConfirm));
        subscriptions.add(ViewClicks.clicks(getLeftButton()).subscribe(this::onCancelClicked));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnShowListener(this);
    }

    /**
     * Confirm only notifies the listener and leaves the dialog open; cancel, below, also dismisses
     * the dialog even when no listener is set.
     */
    private void onConfirm(Void v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClicked(Void v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}

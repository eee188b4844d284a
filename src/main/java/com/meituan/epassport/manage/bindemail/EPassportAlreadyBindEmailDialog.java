/*
 * A two-button confirmation dialog on top of SimpleDialogFragment. It reads its message from the
 * "content" argument, which the caller must set before the dialog is created. Button clicks are
 * subscribed only once the dialog is shown, because onViewCreated registers the fragment as its
 * show listener. The subscriptions live in one CompositeSubscription that is dropped in onDestroy,
 * and the result goes to the Callback2 set through setListener2.
 */
package com.meituan.epassport.manage.bindemail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.meituan.epassport.base.dialog.SimpleDialogFragment;
import com.meituan.epassport.manage.R;

import rx.subscriptions.CompositeSubscription;

import unnamed.LocalizedStrings;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportAlreadyBindEmailDialog extends SimpleDialogFragment implements DialogInterface.OnShowListener{
    /**
     * Holds every click subscription so that onDestroy can end them all together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Callback2 listener2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBuilder(new Builder()
                .setTitle(LocalizedStrings.get("ep_sdk_current_phone_bound_to_another_account", ResourceHelper.getString(R.string.epassport_bind_phone_alert_dialog_title)))
                .setContent(getArguments().getString("content"))
                .setLeftText(LocalizedStrings.get("ep_sdk_cancel", ResourceHelper.getString(R.string.epassport_dialog_cancel)))
                .setRightText(LocalizedStrings.get("ep_sdk_bind_current_account", ResourceHelper.getString(R.string.epassport_bind_phone_alert_dialog_bind)))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        subscriptions.add(RxView.clicks(getRightButton()).share().subscribe(this::onConfirm));
        subscriptions.add(RxView.clicks(getLeftButton()).subscribe(this::onCancelClick));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing in onShow instead of here means the left and right buttons are only used
        // after the dialog is showing.
        getDialog().setOnShowListener(this);
    }

    /**
     * Confirming does not dismiss the dialog; closing it after a confirm is left to the listener.
     */
    private void onConfirm(Void v) {
        if (listener2 != null) {
            listener2.onConfirm();
        }
    }

    private void onCancelClick(Void v) {
        if (listener2 != null) {
            listener2.onCancel();
        }
        // Cancel always dismisses, even when no listener has been set.
        dismissAllowingStateLoss();
    }

    public void setListener2(Callback2 listener2) {
        this.listener2 = listener2;
    }

    public interface Callback2 {
        void onConfirm();
        void onCancel();
    }
}

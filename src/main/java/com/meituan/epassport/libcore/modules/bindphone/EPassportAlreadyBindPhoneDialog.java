/*
 * Confirmation dialog for binding a phone that is reported as already bound. onCreate fills the
 * base Builder with the title, cancel and bind texts from resources and takes the body from the
 * "content" argument, before the base class applies the builder in onViewCreated. Once the dialog
 * window is shown, Rx click streams on both buttons forward taps to the Callback, and onDestroy
 * releases them.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.R;
import com.meituan.epassport.dialog.SimpleDialogFragment;

import rx.subscriptions.CompositeSubscription;

public class EPassportAlreadyBindPhoneDialog extends SimpleDialogFragment
        implements DialogInterface.OnShowListener {

    public interface Callback {
        /**
         * 确定
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Callback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the dialog needs an arguments Bundle
        // before it is shown; a missing "content" key only hides the body.
        setBuilder(new Builder().setTitle(getString(R.string.epassport_bind_phone_alert_dialog_title))
                .setContent(getArguments().getString("content"))
                .setLeftText(getString(R.string.epassport_dialog_cancel))
                .setRightText(getString(R.string.epassport_bind_phone_alert_dialog_bind)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // RxView.clicks installs its own click listener on each button, replacing the one set by
        // the base class, so the base ButtonClickListener is not called for these taps.
        subscriptions.add(
                RxView.clicks(getRightButton()).share()
                        .subscribe(this::onConfirmClick)
        );
        subscriptions.add(
                RxView.clicks(getLeftButton())
                        .subscribe(this::onCancelClick)
        );
    }

    /**
     * Confirm leaves the dialog open; the callback decides what happens next.
     */
    private void onConfirmClick(Void aVoid) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Cancel always dismisses, after the callback has run.
     */
    private void onCancelClick(Void aVoid) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}

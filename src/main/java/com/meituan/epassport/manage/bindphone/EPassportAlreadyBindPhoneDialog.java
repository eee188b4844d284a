/*
 * Shows a two-button confirmation dialog whose body text comes from the "content" argument. It
 * passes right (bind) and left (cancel) button clicks to an optional BindPhoneConflictListener.
 * The click subscriptions are created only once the dialog is shown. All of them are held in one
 * CompositeSubscription that is released in onDestroy.
 */
package com.meituan.epassport.manage.bindphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.epassport.base.dialog.SimpleDialogFragment;
import com.meituan.epassport.manage.R;

import rx.subscriptions.CompositeSubscription;

import unnamed.LocalizedStrings;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;

/**
 * 已绑定手机的弹框提示
 */
public class EPassportAlreadyBindPhoneDialog extends SimpleDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Callbacks for the two buttons: onConfirm leaves the dialog open, while onCancel is followed
     * by a dismiss.
     */
    public interface BindPhoneConflictListener {
        void onConfirm();

        void onCancel();
    }
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private BindPhoneConflictListener listener3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads "content" from getArguments(), so the caller must set the arguments before this
        // fragment is created.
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
        subscriptions.add(RxView.clicks(getRightButton()).share().subscribe(this::onConfirmBind));
        subscriptions.add(RxView.clicks(getLeftButton()).subscribe(this::onCancelBind));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defers click wiring to onShow; without this listener no button click would reach
        // listener3.
        getDialog().setOnShowListener(this);
    }

    public void setListener(BindPhoneConflictListener listener) {
        listener3 = listener;
    }

    private void onConfirmBind(Void n) {
        if (listener3 != null) {
            listener3.onConfirm();
        }
    }

    /**
     * Notifies first, then dismisses with dismissAllowingStateLoss so closing does not throw if
     * the host state has already been saved.
     */
    private void onCancelBind(Void n) {
        if (listener3 != null) {
            listener3.onCancel();
        }
        dismissAllowingStateLoss();
    }

}

/*
 * Confirm dialog with a confirm button and an optional cancel button, configured through
 * ConfirmDialogBuilder. build creates the dialog and hands it the builder. onCreate then inflates
 * or reuses the binding, applies the builder's settings in bindContent and wires both buttons.
 * Each click goes to the builder's listener, or dismisses the dialog when no listener is set.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.databinding.ConfirmDialogBinding;

public class ConfirmDialog2 extends BaseDialog2 {

    /**
     * The binding belongs to this instance, so each dialog has its own view tree.
     */
    private ConfirmDialogBinding binding;
    /**
     * Holds the builder instance itself, not a copy. It is set by build() and read in onCreate and
     * in every click, so a dialog must come from build().
     */
    private ConfirmDialogBuilder builder;

    private ConfirmDialog2(Context context) {
        super(context);
    }

    private void setBuilder(ConfirmDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second onCreate on the same instance keeps the existing views instead of inflating new
        // ones.
        if (binding == null) {
            binding = ConfirmDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        // A view can have only one parent, so the root is detached from any earlier parent
        // before setContentView. Without this, Android throws IllegalStateException.
        final ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        setContentView(binding.getRoot());
        bindContent();

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }


    private void onConfirmClick(View v) {
        // A listener that is set replaces the default dismiss, so it must dismiss the dialog
        // itself when the dialog should close.
        if (builder.confirmListener == null) {
            dismiss();
        } else {
            builder.confirmListener.onDialogClick(this);
        }
    }


    private void onCancelClick(View v) {
        if (builder.cancelListener == null) {
            dismiss();
        } else {
            builder.cancelListener.onDialogClick(this);
        }
    }

    private void bindContent() {

        // Without a cancel button, a tap outside closes the dialog; with the button shown, outside
        // taps do nothing.
        if (builder.showCancel == false) {
            binding.cancelButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
            binding.cancelButton.setVisibility(View.VISIBLE);
        }
        getWindow().setBackgroundDrawableResource(R2.ColorRes.transparent);
    }

    public static ConfirmDialogBuilder newBuilder() {
        return new ConfirmDialogBuilder();
    }

    public static class ConfirmDialogBuilder {

        private DialogClickListener confirmListener;
        private DialogClickListener cancelListener;
        /**
         * Defaults to true, so the cancel button shows unless setShowCancel(false) is called.
         */
        private boolean showCancel = true;

        private ConfirmDialogBuilder() {
        }

        public ConfirmDialogBuilder setConfirmListener(DialogClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setShowCancel(boolean showCancel){
            this.showCancel = showCancel;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder. Listener changes made later still
         * apply, because clicks read the listeners at click time.
         */
        public ConfirmDialog2 build(Context context) {

            ConfirmDialog2 dialog = new ConfirmDialog2(context);
            dialog.setBuilder(this);
            return dialog;
        }

    }


}

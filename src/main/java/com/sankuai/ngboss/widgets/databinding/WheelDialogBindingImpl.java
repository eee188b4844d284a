/*
 * Binds a WheelBottomDialog into the dialog layout. Its cancelText, title and confirmText strings
 * go to the three TextViews, and its onCancelClick and onConfirmClick methods become their click
 * handlers. setDialog and invalidateAll() only raise bits and request a rebind; executeBindings()
 * consumes the bits and rewrites all five bindings in one step.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.widgets.BR;
import com.sankuai.ngboss.widgets.WidgetResources;

public class WheelDialogBindingImpl extends WheelDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_header lands at index 4, which the constructor passes as the base class's rootLayout,
        // and the picker lands at index 5. Indices 1 to 3 are the tagged TextViews.
        WheelDialogBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ll_header, 4);
        WheelDialogBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_wheel_picker, 5);
    }

    /**
     * The real root, bindings[0], kept apart from the inherited rootLayout, which holds the
     * header.
     */
    private final LinearLayout rootLayout2;
    /**
     * Created on the first pass that has a dialog and reused afterwards.
     */
    private WheelDialogBindingImpl.OnCancelClickListener cancelListener;
    private WheelDialogBindingImpl.OnConfirmClickListener confirmListener;
    /**
     * Bits: 0x2 for the dialog variable, 0x4 for a full rebind.
     */
    private long dirtyFlags;

    public WheelDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, WheelDialogBindingImpl.sIncludes, WheelDialogBindingImpl.sViewsWithIds));
    }

    private WheelDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Indices 1 to 3 are the tagged texts, but super takes titleText from bindings[2] and
        // confirmText from bindings[3]. With 0 local fields, nothing inside the dialog is
        // observed; its fields are reread only after setDialog or invalidateAll().
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (NGWheelPickerView) bindings[5]);
        // -1 is replaced at once by invalidateAll() below.
        this.dirtyFlags = -1L;
        (this.rootLayout2 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.cancelText.setTag((Object) null);
        this.confirmText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone falls inside the 0x6 mask used by executeBindings(), so the next pass rebinds all three
            // texts and both handlers.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setDialog(final WheelBottomDialog dialog) {
        // The field is set before the bit is raised, so the next executeBindings() pass reads the new dialog.
        this.dialog = dialog;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs property callbacks on this binding; requestRebind
        // schedules the executeBindings() pass.
        this.notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits under the lock, so a setDialog call during the pass queues another
     * pass. Either bit leads to the same full write. A null dialog sets all three texts to null
     * and removes both click handlers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WheelBottomDialog dialog = this.dialog;
        String cancel = null;
        String title = null;
        String confirm = null;
        OnCancelClickListener confirm2Cancel = null;
        OnConfirmClickListener valueOfAcceptDialog = null;
        if ((dirtyFlags & 0x6L) != 0x0L && dialog != null) {
            cancel = dialog.cancelText;
            title = dialog.title;
            confirm = dialog.confirmText;
            OnCancelClickListener cancelListener = this.cancelListener;
            if (cancelListener == null) {
                cancelListener = new OnCancelClickListener();
                this.cancelListener = cancelListener;
            }
            // setDialog returns this for a non-null dialog, so the same listener object is
            // re-pointed on each pass.
            confirm2Cancel = cancelListener.setDialog(dialog);
            OnConfirmClickListener confirmListener = this.confirmListener;
            if (confirmListener == null) {
                confirmListener = new OnConfirmClickListener();
                this.confirmListener = confirmListener;
            }
            valueOfAcceptDialog = confirmListener.setDialog(dialog);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.cancelText.setOnClickListener(confirm2Cancel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, cancel);
            this.confirmText.setOnClickListener(valueOfAcceptDialog);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, confirm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    /**
     * No observables are registered, so no field callback arrives here.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int branch) {
        return false;
    }

    public static class OnCancelClickListener implements View.OnClickListener {
        private WheelBottomDialog dialog;

        public OnCancelClickListener setDialog(final WheelBottomDialog value) {
            this.dialog = value;
            // Null yields no listener, so executeBindings() never attaches one whose onClick would see a null
            // dialog.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            this.dialog.onCancelClick(arg0);
        }
    }

    /**
     * Forwards confirmText clicks to the dialog's onConfirmClick; null is handled as in the cancel
     * listener.
     */
    public static class OnConfirmClickListener implements View.OnClickListener {
        private WheelBottomDialog dialog;

        public OnConfirmClickListener setDialog(final WheelBottomDialog value) {
            this.dialog = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            // dialog is non-null whenever this runs from a handler attached by executeBindings().
            this.dialog.onConfirmClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dialog == variableId) {
            setDialog((WheelBottomDialog) variable);
        } else {
            return false;
        }
        return true;
    }
}

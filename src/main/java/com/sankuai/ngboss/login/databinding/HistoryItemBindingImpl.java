/*
 * Writes a phone string into the text view of a history item layout. setPhone and setVariable
 * store the string, set bit 0 of mDirtyFlags under the object's lock and request a rebind;
 * executeBindings takes and clears the flags and, if bit 0 or bit 1 was set, passes the stored
 * string to TextViewBindingAdapter.setText.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.BR;

public class HistoryItemBindingImpl extends HistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view with id ng_clear_container is listed, mapped to slot 2 of the three.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.ng_clear_container, 2);
    }

    // dirty flags: bit 0 = phone changed, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 (the view with id ng_clear_container) becomes mContainer, slot 0 (the root) becomes
     * mClearContainer and slot 1 becomes mHistoryText.
     */
    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.mClearContainer.setTag(null);
        this.mHistoryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPhone(String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            // ORed, not assigned: if the constructor's 0x2 is still pending, the flags become 0x3
            // and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Phone = mPhone;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null phone is passed to setText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mHistoryText, Phone);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding unchanged; a non-String value for
        // BR.phone fails the cast.
        if (BR.phone == variableId) {
            setPhone((String) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Shows one EndPointSetting in a single NGSingleLineView, with the endpoint name as the title and
 * the category group name as the text. setEndPointSetting sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings copies and clears both bits under the object
 * lock before applying them. The bold title is applied only under bit 0x2, so it is set on the
 * initial pass and not repeated when the setting changes.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishCategorySettingItemBindingImpl extends DishCategorySettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table: the root NGSingleLineView is the only mapped view, in slot 0.
        sViewsWithIds = null;
    }

    public DishCategorySettingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DishCategorySettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NGSingleLineView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. Because executeBindings tests the title and text
                // with the mask 0x3, this bit refreshes them as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEndPointSetting(EndPointSetting endPointSetting) {
        // Stored before the bit is set, so the next rebind reads this value. Null is accepted and
        // blanks both the title and the text.
        this.endPointSetting = endPointSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.endPointSetting);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter called during this pass sets a new bit and
            // triggers another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String endPointSettingEndpointName = null;
        java.lang.String endPointSettingCategoryGroupName = null;
        EndPointSetting endPointSetting = this.endPointSetting;

        // Example: flags 0x1 after a setter call give 0x1 & 0x3 = 1, so both names are read and
        // written, while 0x1 & 0x2 = 0 skips setTextBold. On the first pass, flags 0x2 run all
        // three calls.
        if ((dirtyFlags & 0x3L) != 0) {
                if (endPointSetting != null) {
                    endPointSettingEndpointName = endPointSetting.getEndpointName();
                    endPointSettingCategoryGroupName = endPointSetting.getCategoryGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                NGSingleLineView.setTitle(this.titleView, endPointSettingEndpointName);
                NGSingleLineView.setText(this.titleView, endPointSettingCategoryGroupName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                NGSingleLineView.setTextBold(this.titleView, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endPointSetting
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.endPointSetting is handled, and any other id returns false. A value that is not
        // an EndPointSetting fails the cast.
        if (BR.endPointSetting == variableId) {
            setEndPointSetting((EndPointSetting) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Concrete binding for the create/edit screen, which includes the header layout and forwards
 * binding work to it. The constructor registers the header as a contained binding in local field
 * 0, so header notifications reach onFieldChange and then onChangeHeader. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the same call on to the
 * header, so both layouts are scheduled and refreshed together. The screen binds no variables of
 * its own.
 */
package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;

public class BanquetMenuCreateEditBinding extends BanquetMenuCreateEditBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Seven slots match the bindings array. Slot 1 (the collapsing toolbar) is the parent of
        // the included header layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"ng_dish_banquet_menu_create_edit_header"}, new int[]{2},
                new int[]{R.layout.ng_dish_banquet_menu_create_edit_header});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 3 to 6, because slots 0 to 2 are the root, the toolbar and the
        // header.
        sViewsWithIds.put(R.id.abl_bar, 3);
        sViewsWithIds.put(R.id.ng_dish_recycler_view, 4);
        sViewsWithIds.put(R.id.ng_bottom_button, 5);
        sViewsWithIds.put(R.id.ng_func_button, 6);
    }

    // views
    private final CoordinatorLayout rootLayout;
    private final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Bit 0x1 marks a header change and bit 0x2 marks invalidateAll, as the flag mapping note
     * below records; -1 keeps the binding pending until the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public BanquetMenuCreateEditBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BanquetMenuCreateEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the header a watched field; the casts must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (BanquetMenuCreateEditHeaderBaseBinding) bindings[2]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (Button) bindings[6]
        );
        // This must come after super, which assigns header; without it, header notifications would
        // not reach onFieldChange.
        setContainedBinding(this.header);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar is kept only to clear its tag, since it hosts the included header.
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit is set here; the header bit is set by onChangeHeader.
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full refresh covers both layouts.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding has no dirty bits, pending header work makes the whole screen
        // count as pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any LiveData it binds follows the screen's lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((BanquetMenuCreateEditHeaderBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(BanquetMenuCreateEditHeaderBaseBinding header, int fieldId) {
        // Only a BR.all notification from the header marks bit 0x1 and returns true; any other
        // field id is ignored.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The header's bindings run in the same pass, right after this binding's flags are
        // cleared.
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): header
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

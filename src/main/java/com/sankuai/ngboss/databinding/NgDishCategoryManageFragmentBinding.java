/*
 * Wires the category management screen. The constructor maps the layout's views into a 16-slot
 * array, passes the typed views to the parent binding and embeds an included state-view layout as
 * headerItem. Two dirty bits track a change reported by that included binding and a full
 * invalidation. executeBindings clears them and forwards pending work to headerItem, and
 * invalidation and lifecycle calls are mirrored onto it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.ui.checkable.CheckableImageView;
import unnamed.ButtonItemBinding;
import unnamed.DishCategoryManageBinding;

public class NgDishCategoryManageFragmentBinding extends DishCategoryManageBinding  {

    /**
     * Slot 1, the content LinearLayout, contains one include of ng_base_state_view, and that
     * include's binding lands in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        includes.setIncludes(1, new String[] {"ng_base_state_view"},
                new int[] {2},
                new int[] {R.layout.ng_base_state_view});
        // Maps view ids to slots 3 to 15, while slots 0 to 2 come from the root, the include
        // container and the include.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R2.IdRes.ng_no_relate_layout, 3);
        viewIdToIndex.put(R2.IdRes.ng_no_relate_tip, 4);
        viewIdToIndex.put(R2.IdRes.ng_setting, 5);
        viewIdToIndex.put(R2.IdRes.ll_all_attribution, 6);
        viewIdToIndex.put(R2.IdRes.tv_category_source, 7);
        viewIdToIndex.put(R2.IdRes.check_img, 8);
        viewIdToIndex.put(R2.IdRes.sfl_dish_category_refresh, 9);
        viewIdToIndex.put(R2.IdRes.el_dish_category, 10);
        viewIdToIndex.put(R2.IdRes.btn_sort, 11);
        viewIdToIndex.put(R2.IdRes.ng_category_relate, 12);
        viewIdToIndex.put(R2.IdRes.ng_category_rank, 13);
        viewIdToIndex.put(R2.IdRes.btn_add, 14);
        viewIdToIndex.put(R2.IdRes.ng_bg, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    public NgDishCategoryManageFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 covers slots 0 through 15, so every index in both tables must stay below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdToIndex));
    }
    private NgDishCategoryManageFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[14]
            , (Button) bindings[11]
            , (CheckableImageView) bindings[8]
            , (ExpandableListView) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ButtonItemBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[9]
            , (TextView) bindings[7]
            );
        // Slots 0 and 1 have their tags cleared before setRootTag stores this binding on the root,
        // so reversing that order would erase the stored binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(headerItem);
        setRootTag(root);
        // Field initializers run after super() returns and before this body, so this call turns
        // the all-ones start value of mDirtyFlags into 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1, the full-invalidation bit. The included binding keeps its own flags,
            // so it is invalidated separately.
            mDirtyFlags = 0x2L;
        }
        headerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in headerItem counts as pending here, because executeBindings
        // forwards to it.
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateViewChange((ButtonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateViewChange(ButtonItemBinding stateView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and a change to a single property
        // returns false with the flags left as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the pass, so a change arriving during the
            // pass sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.headerItem);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateView
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id, known or not, returns false.
        return false;
    }
}

/*
 * Concrete binding for the break-even settings screen that wires the action button's click to the
 * ExcludeRule set as its view model. Dirty bit 1 marks a new view model and bit 2 a full
 * invalidation. setViewModel and invalidateAll set these bits and request a rebind, and
 * executeBindings reads and clears them together before applying the change. One
 * ViewModelClickListener is created lazily and reused, and each rebind points it at the current
 * rule.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.setting.breakeven.ExcludeRule;

public class BreakEvenSettingsBindingImpl extends BreakEvenSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private BreakEvenSettingsBindingImpl.ViewModelClickListener mViewModelClickListener;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id. Slot 1, the action button, is picked up by
        // mapBindings from its binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.ng_recycler_view, 2);
    }

    public BreakEvenSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BreakEvenSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[2]);
        // Clears the tag mapBindings used to find the button, leaving the view's tag free.
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 2, so the first executeBindings runs with a null view model and sets a
        // null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public void setViewModel(ExcludeRule ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is OR-ed in so that a pending full invalidation (bit 2) is kept.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a flag set by another thread after
        // this point survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        com.sankuai.ngboss.mainfeature.setting.breakeven.ExcludeRule viewModel = this.viewModel;

        // Mask 3 covers both bits: right after construction the flags are 2, and after
        // setViewModel at least 1 is set, so either case rebuilds the listener.
        if ((dirtyFlags & 3) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClick
                    BreakEvenSettingsBindingImpl.ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener1 = mViewModelClickListener;
                    if (viewModelOnClickAndroidViewViewOnClickListener1 == null) {
                        viewModelOnClickAndroidViewViewOnClickListener1 = new BreakEvenSettingsBindingImpl.ViewModelClickListener();
                        mViewModelClickListener = viewModelOnClickAndroidViewViewOnClickListener1;
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListener1.withViewModel(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            // When viewModel is null the listener stays null, which removes any listener set
            // earlier.
            this.actionButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private ExcludeRule viewModel;

        /**
         * Returns null for a null rule so the result can go straight to setOnClickListener and
         * clear the click handler.
         */
        public ViewModelClickListener withViewModel(ExcludeRule value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ExcludeRule) variable);
        } else {
            return false;
        }
        return true;
    }
}

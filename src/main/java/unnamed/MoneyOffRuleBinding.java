/*
 * Data binding for the money-off rule screen. It takes five views from the root and wires the save
 * button to a ClickListenerAdapter that calls back into onItemClick, which calls save on the
 * current view model if there is one. Dirty bit 0x2 marks a full invalidation and 0x1 a new view
 * model. executeBindings acts only on 0x2, and all that does is attach the click listener. No
 * observable fields are tracked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

public class MoneyOffRuleBinding extends FragmentMoneyOffRuleBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRootLayout;

    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 of the bindings array are found by view id here. Slot 0 (root) and slot 1
        // (save button) are not in this map; the constructor clears their tags after mapping.
        sViewsWithIds.put(ViewIds8.ng_rule_recycler, 2);
        sViewsWithIds.put(ViewIds8.ng_space, 3);
        sViewsWithIds.put(ViewIds8.fl_save, 4);
    }

    public MoneyOffRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total number of slots, matching the indexes 0 to 4 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoneyOffRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[2]
                , (Button) bindings[1]
                , (Space) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerAdapter(this, 1);
        // invalidate all flags.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings count as pending while any dirty bit remains.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which leaves only 0x2, the one bit executeBindings
            // tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFrieldId, Object object, int fieldId) {
        // With no observed fields, changes inside observable objects never cause a rebind here.
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The model is read when the click happens, so a model set after binding is the one saved;
        // with no model the click does nothing.
        MoneyOffRuleViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.save();
        }
    }

    @Override
    public void setViewModel(@Nullable MoneyOffRuleViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings does not test it, so a new view model
            // changes no views; only the click handler sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so bits set while binding runs are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full invalidation, such as the first binding
            // after construction.
            this.saveButton.setOnClickListener(mCallback);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here, not a false return.
            setViewModel((MoneyOffRuleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

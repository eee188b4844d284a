/*
 * Binds a combo optional-set screen layout. mapBindings finds nine views: the five reached by view
 * id go to the superclass, while the root, container, operation button and included tips binding
 * stay here. mDirtyFlags marks pending work, with bit 0x1 raised by setFragment and bit 0x2 by
 * invalidateAll. executeBindings clears the flags under the lock and attaches mCallback to the
 * button only when 0x2 was set. A click reaches onItemClick, which uses whatever fragment is set
 * at that moment.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboOptionalSetFragment;

public class DishComboOptionalSetBinding2 extends DishComboOptionalSetBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mRootRelativeLayout;
    @NonNull
    private final LinearLayout mContainer;
    @Nullable
    private final AbstractTitleBinding mComboSetTips;
    @NonNull
    private final Button operation;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DishComboOptionalSetBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DishComboOptionalSetBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Indices 4 to 8 come from the sViewsWithIds table in the static block. Index 8 is the
        // optional-set operation entry, passed here as the LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (RelativeLayout) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[6],
                (TextView) bindings[5]);
        this.mRootRelativeLayout = (RelativeLayout) bindings[0];
        this.mRootRelativeLayout.setTag(null);
        (this.mContainer = (LinearLayout) bindings[1]).setTag(null);
        this.mComboSetTips = (AbstractTitleBinding) bindings[3];
        // Registers the included tips binding as a child of this one. hasPendingBindings,
        // invalidateAll and executeBindings also reach it directly.
        this.setContainedBinding(this.mComboSetTips);
        (this.operation = (Button) bindings[2]).setTag(null);
        this.setRootTag(root);
        // onItemClick ignores its index, so the number passed here does not change what a click
        // does.
        this.mCallback = new ClickListenerAdapter(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mComboSetTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That has no effect, because
            // executeBindings acts only on 0x2.
            this.mDirtyFlags = 2L;
        }
        this.mComboSetTips.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(final int index, @Nullable final View view) {
        // Reads the field at click time, so a fragment set after binding is still the one that
        // receives saveAndFinish. With a null fragment the click does nothing.
        final DishComboOptionalSetFragment data = this.fragment;
        if (data != null) {
            data.saveAndFinish();
        }
    }

    @Override
    public void setFragment(@Nullable final DishComboOptionalSetFragment data) {
        this.fragment = data;
        synchronized (this) {
            // Only marks 0x1, which executeBindings does not test, so setting the fragment never
            // re-attaches the listener. The listener needs no update because it reads the fragment
            // on each click.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags under the lock lets a change made during this pass
            // raise fresh bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.operation.setOnClickListener(this.mCallback);
        }
        // Runs the included binding's pending work on every pass, even when this binding had no
        // bits set.
        ViewDataBinding.executeBindingsOn(this.mComboSetTips);
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(1, new String[]{"ng_dish_combo_set_tips"}, new int[]{3}, new int[]{LayoutRes4.ng_dish_combo_set_tips});
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_rl_dish_combo_optional_set_title, 4);
        // Each entry maps a view id to its slot in the bindings array. The included tips layout
        // goes into slot 3 under container slot 1, and these ids fill slots 4 to 8.
        DishComboOptionalSetBinding2.sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_optional_set_required, 5);
        DishComboOptionalSetBinding2.sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_optional_set_default, 6);
        DishComboOptionalSetBinding2.sViewsWithIds.put(ViewIds8.ng_rv_dish_combo_optional_group_list, 7);
        DishComboOptionalSetBinding2.sViewsWithIds.put(ViewIds8.ng_dish_combo_optional_set_operation, 8);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            setFragment((DishComboOptionalSetFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}

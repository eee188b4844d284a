/*
 * Data binding for a layout with a dish list, a bottom layout and a save button, holding an
 * NthDiscountEditPage as its viewModel variable. The constructor maps the views from the root,
 * passes the list and the layout to the base binding, and invalidates everything. mDirtyFlags
 * records pending work: bit 0x2 marks a full invalidate, which attaches the click listener on the
 * next executeBindings, and bit 0x1 marks a new viewModel. Button clicks come back through
 * ClickListenerAdapter into onItemClick, which reads viewModel at click time.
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
import android.widget.LinearLayout;

public class DishListBottomButtonBinding extends NgPromotionNthDiscountFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list and the bottom layout are found by id into slots 2 and 3; slots 0 and 1 are
        // taken by the root and the button.
        sViewsWithIds.put(ViewIds8.ng_dish_list, 2);
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 3);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final Button mBottomButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;


    public DishListBottomButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for each view the binding holds: root, button, list and bottom layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishListBottomButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped into their slots.
        this.mRootLayout.setTag(null);
        this.mBottomButton = (Button) bindings[1];
        this.mBottomButton.setTag(null);
        setRootTag(root);
        // Listener id 1 comes back as sourcePosition in onItemClick, which does not check it.
        mCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it, so a pending 0x1 bit is dropped; executeBindings
            // acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NthDiscountEditPage ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Sets only bit 0x1, which executeBindings has no work for; the click handler picks up
            // the new field when the button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so marks set while binding runs trigger
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBottomButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourcePosition, View view) {
        NthDiscountEditPage viewModel = this.viewModel;
        // With no viewModel set, a click does nothing.
        if ((viewModel != null ? (1) : (0)) != 0) {

            viewModel.onSaveClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NthDiscountEditPage) variable);
        } else {
            return false;
        }
        return true;
    }
}

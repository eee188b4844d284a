/*
 * Data binding for a promotion menu layout. The constructor maps four views from the root: the
 * LinearLayout, a button, a tip TextView and a menu RecyclerView. It then marks everything dirty
 * so that the first executeBindings attaches the click listener to the button. That listener is a
 * ClickListenerAdapter with id 1 that calls onItemClick, which notifies the current view model.
 * setViewModel and setVariable store the view model and request a rebind, and all dirty-flag
 * access synchronizes on this.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class PromotionMenuBinding extends BasePromotionMenuBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings returns; the constructor reads the
        // tip text from slot 2 and the menu list from slot 3.
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_menu_tip, 2);
        sViewsWithIds.put(ViewIds8.ng_rv_menu_list, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button actionButton;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a changed view model and bit 0x2 marks a full invalidation; the starting value
     * of -1 has every bit set.
     */
    private long dirtyFlags = -1L;

    public PromotionMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots that mapBindings fills, matching indexes 0 to 3 read in
        // the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);

        setRootTag(root);
        // listeners
        this.clickListener = new ClickListenerAdapter(this, 1);
        // invalidate all to trigger later binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit, which is the one executeBindings checks before attaching the
            // button listener.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The local field count is 0, so no observables are registered and there is never a field
        // change to handle.
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        MenuPickerFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The position and the view are not passed on; the view model only learns that a
            // selection happened.
            viewModel.notifySelected();
        }
    }

    @Override
    public void setViewModel(@Nullable MenuPickerFragment viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings does not test the 0x1 bit, so this rebind attaches nothing unless
            // 0x2 is also pending.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException if a value that is not a MenuPickerFragment is passed
        // under the viewModel id.
        if (BR.viewModel == variableId) {
            setViewModel((MenuPickerFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * A data-binding class for a takeaway dialog layout. Its root LinearLayout holds one included item
 * layout and eight views found by id. The constructor maps the layout into a ten-slot array, hands
 * those views to the parent binding and registers the included binding as contained. The
 * dirty-flag word, set by invalidateAll and onFieldChange and cleared by executeBindings, tracks
 * only this binding and the included one, because the layout declares no variables of its own.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class TakeawayDialogBinding2 extends TakeawayOrderDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root view, in slot 0, includes the item layout, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"ng_home_takeaway_dialog_item"}, new int[]{1}, new int[]{R.layout.ng_home_takeaway_dialog_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.message_desc, 5);
        sViewsWithIds.put(R.id.ll_protocols, 6);
        sViewsWithIds.put(R.id.confirm_protocol, 7);
        sViewsWithIds.put(R.id.protocol, 8);
        sViewsWithIds.put(R.id.confirm, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor replaces this with 0x2,
     * and bit 0x1 later marks a change in the included binding.
     */
    private long mDirtyFlags = -1;

    public TakeawayDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TakeawayDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; index 0, the included binding, is the only
        // one handled in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[9]
                , (CheckBox) bindings[7]
                , (ItemWmMarketGoodsBinding) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );
        // Registers the included binding as part of this one, so the two are bound together.
        this.setContainedBinding(this.contentBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root layout once mapBindings has run, so the tag does not stay on
        // the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks everything dirty and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so the next pass rebinds both.
        contentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * @param localFieldId index of the observed field
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onViewModelChanged((ItemWmMarketGoodsBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onViewModelChanged(ItemWmMarketGoodsBinding binding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any change reported by the included binding sets bit 0x1; returning true
                    // lets a rebind be requested.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before binding runs, so a change that arrives
            // during the pass sets a fresh flag.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }
}

/*
 * Data-binding class for a card whose root LinearLayout includes the same item layout twice, each
 * backed by its own MessageCardModel binding. A dirty mask records pending work: bit 1 for the
 * first item, bit 2 for the second and bit 4 for a full invalidation. Change notifications arrive
 * through onFieldChange and are routed by local field index. executeBindings clears the mask and
 * then pushes bindings into both included items.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class ImportantMessageCardBinding extends GeneratedBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit is set before the first bind; guarded by synchronized(this) on
     * each read and write.
     */
    private long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        // Only the mask read is locked; the included bindings are checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

        }
        // Pending work in either included item also counts, so a rebind is reported even when this
        // mask is clear.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing bits 1 and 2 with the full-invalidation bit.
            mDirtyFlags = 4L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    private boolean onFirstItemFieldChanged(MessageCardModel object, int fieldId) {
        // Only the catch-all BR._all id marks the item dirty; any specific field id returns false
        // and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondItemFieldChanged(MessageCardModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the first item and 1 the second, matching the order given to the superclass
        // constructor; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstItemFieldChanged((MessageCardModel) object, fieldId);
            case 1 :
                return onSecondItemFieldChanged((MessageCardModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so a change arriving mid-pass sets a fresh bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
    }

    public ImportantMessageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 slots per sIncludes: 0 is the root layout, and 1 and 2 are the
        // two included items.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImportantMessageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (MessageCardModel) bindings[1]
                , (MessageCardModel) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // Registers both included bindings as contained, so their rebinds are driven from this
        // binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind now that the views are mapped and both items are attached.
        invalidateAll();
    }
    static {
        // Slot 0, the root, includes the item layout at binding indexes 1 and 2; sViewsWithIds is
        // null because no other view needs mapping by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        String[] includeLayoutNames = new String[] {"ng_home_important_message_card_item", "ng_home_important_message_card_item"};
        int[] includeIndexes = new int[] {1, 2};
        int[] includeLayoutIds = new int[] {LayoutRes4.ng_home_important_message_card_item, LayoutRes4.ng_home_important_message_card_item};
        sIncludes.setIncludes(0, includeLayoutNames, includeIndexes, includeLayoutIds);
        sViewsWithIds = null;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Data binding for a list item layout with a LinearLayout root and eleven tagged child views. The
 * public constructor asks mapBindings to collect 12 views using the id map built in the static
 * block. The private constructor then hands slots 1 to 11 to the superclass and keeps slot 0 as
 * the root. No variables or observable fields are bound, so dirtyFlags only records whether a
 * rebind pass is pending: invalidateAll sets it and schedules a rebind, and executeBindings clears
 * it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

public class AuditedItemBinding extends AccountBookHomeItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    /**
     * Pending-change bits, read and written only under this object's lock; here only zero versus
     * nonzero matters.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public AuditedItemBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 12 is the slot count: index 0 for the root plus the eleven ids put into viewIdsMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includes, viewIdsMap));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The layout has no observable fields, so a field change never asks for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    
    private AuditedItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Each index must equal the value stored for that view's id in viewIdsMap, e.g. ng_icon
        // maps to 1 and is cast to ImageView; changing one side without the other miscasts the
        // views.
        super(dataBindingComponent, view, 0, (Space)array[11], (View)array[8], (TextView)array[3], (TextView)array[7], (ImageView)array[1], (TextView)array[5], (TextView)array[4], (TextView)array[2], (TextView)array[6], (ImageView)array[10], (AppCompatTextView)array[9]);
        // -1 marks every bit dirty until the invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_icon, 1);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_text, 2);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_back_tag_icon, 3);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_share_tag_icon, 4);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_money, 5);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_type_time, 6);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.ng_comment, 7);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.divider, 8);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.tv_audited_status, 9);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.top_shadow, 10);
        AuditedItemBinding.viewIdsMap.put(ViewIds8.bottom_divider, 11);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

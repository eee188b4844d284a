/*
 * Binds a layout that declares no variables. The constructor maps the inflated tree into an
 * 18-slot array, with sViewsWithIds fixing which slot each id'd child lands in. It hands 17
 * children to the superclass and keeps slot 0 as the root. Since nothing is bound, executeBindings
 * only clears the dirty flag, and setVariable and onFieldChange accept nothing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BillingRecommendBinding extends BreakEvenSettingsHeadItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    static {
        // Each id maps to the slot the constructor reads back, e.g. ed_gross_profit_input goes to
        // slot 7, which is cast to EditText when passed to super.
        sViewsWithIds.put(ViewIds8.layout_billing_recommend, 1);
        sViewsWithIds.put(ViewIds8.tv_recommend, 2);
        sViewsWithIds.put(ViewIds8.tv_billing_recommend_tip, 3);
        sViewsWithIds.put(ViewIds8.layout_manual_input, 4);
        sViewsWithIds.put(ViewIds8.tv_manual_input_tip, 5);
        sViewsWithIds.put(ViewIds8.ng_nep_percent, 6);
        sViewsWithIds.put(ViewIds8.ed_gross_profit_input, 7);
        sViewsWithIds.put(ViewIds8.ng_nep_suggest, 8);
        sViewsWithIds.put(ViewIds8.ng_nep_gross_profit, 9);
        sViewsWithIds.put(ViewIds8.tv_suggest_margin_rate, 10);
        sViewsWithIds.put(ViewIds8.layout_billing_update, 11);
        sViewsWithIds.put(ViewIds8.tv_book_expense_list_title, 12);
        sViewsWithIds.put(ViewIds8.tv_book_expense_name, 13);
        sViewsWithIds.put(ViewIds8.tv_book_expense_list, 14);
        sViewsWithIds.put(ViewIds8.divider, 15);
        sViewsWithIds.put(ViewIds8.tv_manual_list_title, 16);
        sViewsWithIds.put(ViewIds8.tv_add_manual_fee, 17);
    }

    public BillingRecommendBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 is the slot count: the root in slot 0 plus the 17 ids registered in the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private BillingRecommendBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order, so a changed slot number in
        // the static block must be matched here.
        super(dataBindingComponent, view, 0, (View)bindings[15], (EditText)bindings[7], (LinearLayout)bindings[1], (LinearLayout)bindings[11], (LinearLayout)bindings[4], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[17], (TextView)bindings[3], (TextView)bindings[14], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[5], (TextView)bindings[16], (TextView)bindings[2], (TextView)bindings[10]);
        this.mRoot = (LinearLayout)bindings[0];
        // Clears the tag the root carried from inflation; setRootTag then links this binding to
        // the view.
        this.mRoot.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules a pass, so executeBindings runs at least once
        // after construction.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use for their
        // writes.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            // One flag is enough with no variables. Setting it makes hasPendingBindings() report pending work, and
            // requestRebind() runs after the lock is released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Object object = this;
        synchronized (object) {
            // Nothing to apply, so the only effect is that hasPendingBindings returns false
            // afterwards.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

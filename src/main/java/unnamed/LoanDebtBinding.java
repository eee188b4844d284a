/*
 * Data-binding class for a loan and debt summary layout that only looks up views and binds no
 * variables. The public constructor maps the inflated view tree into a 16-slot array, and the
 * private constructor hands those slots to the superclass as typed views. A dirty-flag word
 * records whether executeBindings still has to run. Since there are no variables or observables,
 * running the bindings only clears that word.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoanDebtBinding extends ContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting with all bits set makes hasPendingBindings report true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so these ids
        // take slots 1 through 15.
        sViewsWithIds.put(ViewIds8.ng_loan_second_line_divide, 1);
        sViewsWithIds.put(ViewIds8.ng_repay_debt_money_layout, 2);
        sViewsWithIds.put(ViewIds8.ng_repay_debt_money_title, 3);
        sViewsWithIds.put(ViewIds8.ng_repay_debt_money_num, 4);
        sViewsWithIds.put(ViewIds8.ng_collect_debt_money_layout, 5);
        sViewsWithIds.put(ViewIds8.ng_tv_collect_debt_money, 6);
        sViewsWithIds.put(ViewIds8.ng_tv_ng_tv_collect_debt_money_num, 7);
        sViewsWithIds.put(ViewIds8.ng_card_loan_first, 8);
        sViewsWithIds.put(ViewIds8.ng_loan_borrow_money_divide, 9);
        sViewsWithIds.put(ViewIds8.ng_lend_money_layout, 10);
        sViewsWithIds.put(ViewIds8.ng_lend_money_title, 11);
        sViewsWithIds.put(ViewIds8.ng_lend_money_num, 12);
        sViewsWithIds.put(ViewIds8.ng_borrow_money_layout, 13);
        sViewsWithIds.put(ViewIds8.ng_tv_borrow_money_title, 14);
        sViewsWithIds.put(ViewIds8.ng_tv_borrow_money_num, 15);
    }

    public LoanDebtBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private LoanDebtBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot indexes follow the superclass parameter order, not the table order; for example,
        // the first view passed is slot 13.
        super(component, root, 0, (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (TextView) bindings[12], (TextView) bindings[11], (View) bindings[9], (View) bindings[1], (ConstraintLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[7]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view, so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first binding pass once all views are in place.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this layout declares none.
        return false;
    }
}

/*
 * Binds a layout of fourteen identified views to the fields of IncludedHeaderBinding and declares
 * no layout variables of its own. The static table gives each view id its slot in the array that
 * mapBindings fills. The private constructor casts those slots into the superclass's fields, and
 * the dirty-flag methods keep the binding cycle running even though executeBindings has nothing to
 * set.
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
import android.widget.ImageView;
import android.widget.TextView;

public class ExpenseLayoutBinding extends IncludedHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 14, which is why mapBindings is asked for
        // 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_in_out, 1);
        sViewsWithIds.put(ViewIds8.ng_report, 2);
        sViewsWithIds.put(ViewIds8.ng_title0, 3);
        sViewsWithIds.put(ViewIds8.ng_balance, 4);
        sViewsWithIds.put(ViewIds8.ng_loan_second_line_divide, 5);
        sViewsWithIds.put(ViewIds8.ng_repay_debt_money_layout, 6);
        sViewsWithIds.put(ViewIds8.ng_iv_question_mark, 7);
        sViewsWithIds.put(ViewIds8.ng_repay_debt_money_title, 8);
        sViewsWithIds.put(ViewIds8.ng_tv_income_num, 9);
        sViewsWithIds.put(ViewIds8.ng_book_keeping_income_amout, 10);
        sViewsWithIds.put(ViewIds8.ng_cl_expend_layout, 11);
        sViewsWithIds.put(ViewIds8.ng_tv_expend_title, 12);
        sViewsWithIds.put(ViewIds8.ng_iv_out_mark, 13);
        sViewsWithIds.put(ViewIds8.ng_tv_expend_num, 14);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;

    public ExpenseLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ExpenseLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Arguments follow the superclass's parameter order, not slot order; for example,
        // ng_balance sits in slot 4 yet comes first. A mismatched index would cast the wrong view,
        // throwing ClassCastException or wiring the wrong field.
        super(bindingComponent, view, 0, (TextView) objects[4]
                , (TextView) objects[10]
                , (ConstraintLayout) objects[11]
                , (ConstraintLayout) objects[1]
                , (ImageView) objects[13]
                , (ImageView) objects[7]
                , (View) objects[5]
                , (ConstraintLayout) objects[6]
                , (TextView) objects[8]
                , (TextView) objects[2]
                , (TextView) objects[3]
                , (TextView) objects[14]
                , (TextView) objects[12]
                , (TextView) objects[9]
        );
        this.mRoot = (FrameLayout) objects[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        this.invalidateAll();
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
            // Only bit 0x1 is used because this layout has no variables; setting it schedules one
            // pass that merely clears the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable id belongs to this layout.
        return false;
    }
}

/*
 * Binds an income and expense header layout that has tab containers, money and dot texts,
 * question-mark icons, a category view and an empty view. mapBindings collects the root plus 13
 * id-tagged views into an array, and the private constructor hands them to the superclass in its
 * field order. The layout declares no variables, so binding work only tracks a dirty flag: it
 * starts at -1 (pending), invalidateAll sets it to 1 and requests a rebind, and executeBindings
 * clears it to 0. Access to the flag is guarded by the instance monitor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.checkable.CheckableLinearLayout;
import android.databinding.DataBindingComponent;

public class IncomeTabBinding extends AccountBookHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array; slot 0 is kept for the root layout.
        sViewsWithIds.put(R.id.ng_tab_container, 1);
        sViewsWithIds.put(R.id.ng_tab_in, 2);
        sViewsWithIds.put(R.id.ng_tv_pre_income, 3);
        sViewsWithIds.put(R.id.ng_iv_pre_question_mark, 4);
        sViewsWithIds.put(R.id.ng_in_money, 5);
        sViewsWithIds.put(R.id.ng_in_dot, 6);
        sViewsWithIds.put(R.id.ng_tab_out, 7);
        sViewsWithIds.put(R.id.tab_title, 8);
        sViewsWithIds.put(R.id.ng_iv_question_mark, 9);
        sViewsWithIds.put(R.id.ng_out_money, 10);
        sViewsWithIds.put(R.id.ng_out_dot, 11);
        sViewsWithIds.put(R.id.ng_category, 12);
        sViewsWithIds.put(R.id.ng_empty_view, 13);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public IncomeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root at 0 plus the 13 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // With no observable fields, no change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private IncomeTabBinding(DataBindingComponent databindingComp, View root, Object[] bindings) {
        // Indices must match sViewsWithIds; for example bindings[12] is the ng_category view and
        // goes first because the superclass expects it in that position.
        super(databindingComp, root, 0
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (CheckableLinearLayout) bindings[2]
            , (CheckableLinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
        );
        // The root is always in slot 0; clearing its tag keeps it from being treated as a tagged
        // binding view.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first executeBindings pass runs and resets the flag to 0.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id gets false.
        return false;
    }
}

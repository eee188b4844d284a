/*
 * Data-binding class for a layout whose LinearLayout root holds one NGSortView. The public
 * constructor maps the view tree into a two-slot array, with slot 0 the root and slot 1 the sort
 * view located through VIEW_ID_MAP, and the private constructor passes the sort view to the base
 * class. The layout declares no variables, so binding state is one dirty flag: set during
 * construction and by invalidateAll, and cleared by executeBindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.sort.NGSortView;
import android.databinding.DataBindingComponent;

public class AccountBookRuleSortBinding extends AccountBookRuleSortBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;
    static {VIEW_ID_MAP.put(ViewIds8.ng_account_book_rule_sort, 1);}

    /**
     * Any non-zero value means a rebind is pending, so a new binding reports pending work until
     * its first executeBindings.
     */
    private long mDirtyFlags = -1;
    public AccountBookRuleSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.mDirtyFlags = 1; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    private AccountBookRuleSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NGSortView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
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

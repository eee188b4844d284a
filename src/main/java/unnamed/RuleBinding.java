/*
 * Data-binding class for a rule layout with no variables: it locates the title and
 * rule_description TextViews and passes them to RuleBindingBase. mapBindings fills a three-slot
 * array from VIEW_ID_MAP, with slot 0 as the ConstraintLayout root. dirtyFlags records pending
 * work, and executeBindings only clears it because nothing is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class RuleBinding extends RuleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so a rebind is pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(ViewIds8.title, 1);
        VIEW_ID_MAP.put(ViewIds8.rule_description, 2);
    }

    public RuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty, because hasPendingBindings only tests
            // against zero.
            dirtyFlags = 2L;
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
            dirtyFlags = 0L;
        }
    }

    private RuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives rule_description (slot 2) before title (slot 1), the reverse of the
        // map order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

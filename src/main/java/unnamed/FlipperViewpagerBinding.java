/*
 * Data binding for a layout whose root is a CardView holding a FlipperViewpager. The layout has no
 * variables, so binding only tracks a dirty flag. The public constructor has mapBindings fill a
 * two-slot view array, and the private one casts slot 0 to the card and slot 1 to the pager before
 * marking the binding dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

public class FlipperViewpagerBinding extends AbstractViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the pager's view id to slot 1 of the array that mapBindings fills; slot 0 holds the
        // root card.
        sViewsWithIds.put(ViewIds8.view_pager, 1);
    }

    @NonNull
    private final CardView mCardView;

    /**
     * Starts at -1 (all bits set), so a new binding reports pending work until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FlipperViewpagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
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
            // With no variables or observed fields there is nothing to copy into views, so
            // clearing the flag is the only work and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    private FlipperViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] -> com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
        super(bindingComponent, root, 0, (FlipperViewpager) bindings[1]);
        mCardView = (CardView) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root view.
        mCardView.setTag(null);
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

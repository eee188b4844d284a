/*
 * Binds a layout whose root is a LinearLayout holding a FlipperViewpager. The layout has no
 * variables, so executeBindings only clears the dirty flags and setVariable accepts nothing.
 * Construction maps the views, tags the root and schedules a first bind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;
import android.databinding.DataBindingComponent;

public class FlipperBannerBinding2 extends FlipperBannerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set (-1) means bindings stay pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps the pager's view id to slot 1 of the array built by mapBindings; slot 0 holds the
        // root.
        sViewsWithIds.put(ViewIds8.fvp_banner_pager, 1);
    }

    public FlipperBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots, matching the root at index 0 and the pager at index 1 read by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks bindings pending; requestRebind then schedules
            // executeBindings to clear it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    private FlipperBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (FlipperViewpager)objects[1]);
        this.rootLayout = (LinearLayout)objects[0];
        // Clears the root's tag so the binding can attach itself through setRootTag on the next
        // line.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

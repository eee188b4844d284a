/*
 * Data binding for a banner layout. mapBindings locates the root LinearLayout and one
 * FlipperViewpager in a two-slot array, and both are passed to the base class. The class has no
 * variables and observes no fields. invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings just clears it, so hasPendingBindings reports true only between those calls.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

public class FlipperBannerBinding extends FlipperBannerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager goes to index 1, because index 0 holds the root layout.
        sViewsWithIds.put(ViewIds8.fvp_top_banner_pager, 1);
    }

    public FlipperBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 2 covers the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FlipperBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FlipperViewpager) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // rootLayout is the field the base class set from bindings[0].
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.ui.lifecycle.LifecycleAwareSwipeRefreshLayout;

/**
 * Generated binding for ng_home_fragment. The layout states no variables, so binding only clears the
 * dirty flag; the data-card header is an included layout whose binding is held as a contained binding.
 */
public class NgHomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The data-card header is included inside slot 1, the app bar, and its binding lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"ng_home_data_card"}, new int[]{2}, new int[]{R.layout.ng_home_data_card});
        // These numbers are slots in the bindings array; the constructor casts each slot to a view
        // type, so the two must stay in step.
        sViewsWithIds.put(R.id.header_background, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.store_app_bar, 5);
        sViewsWithIds.put(R.id.ng_recycler_view, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bit 0x1 marks a change in the included header. Bit 0x2 is the flag that invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    public NgHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at slot 0, the app bar, the header and the four ids mapped
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NgHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included header only.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (HomeDataCardBinding) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (RecyclerView) bindings[6]
                , (LifecycleAwareSwipeRefreshLayout) bindings[4]
                , (StoreAppBarView) bindings[5]);
        this.appBarLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((HomeDataCardBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeaderChanged(HomeDataCardBinding header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}

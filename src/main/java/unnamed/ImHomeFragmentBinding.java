package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.databinding.NgImHomeFragmentBinding;
import com.sankuai.ngboss.databinding.NgImHomeTitlebarLayoutBinding;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Binding of ng_im_home_fragment. It binds no variables; it maps the views and hosts the included
 * title bar binding.
 */
public class ImHomeFragmentBinding extends NgImHomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the title bar included in it; views found by id take 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"ng_im_home_titlebar_layout"}, new int[]{1},
                new int[]{R.layout.ng_im_home_titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_im_home_layout, 2);
        sViewsWithIds.put(R.id.ng_im_home_tab_layout, 3);
        sViewsWithIds.put(R.id.ng_im_home_view_pager, 4);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ImHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (NgImHomeTitlebarLayoutBinding) bindings[1]
                , (View) bindings[2]
                , (NGTabLayout) bindings[3]
                , (ViewPager) bindings[4]
        );
        setContainedBinding(this.ngImHomeTitlebar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        ngImHomeTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return ngImHomeTitlebar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ngImHomeTitlebar.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(ngImHomeTitlebar);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

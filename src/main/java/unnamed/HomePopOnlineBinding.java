package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sankuai.ngboss.databinding.NgImHomePopBinding;
import com.sankuai.ngboss.databinding.NgImHomeTitlebarLayoutBinding;

/**
 * Binding of ng_im_home_pop, the IM online status popup. It binds no variables; it maps the views
 * and hosts the included title bar binding.
 */
public class HomePopOnlineBinding extends NgImHomePopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the title bar included in it; views found by id take 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"ng_im_home_titlebar_layout"}, new int[]{1},
                new int[]{R.layout.ng_im_home_titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_im_home_pop_online_layout, 2);
        sViewsWithIds.put(R.id.ng_im_home_pop_online_cb, 3);
        sViewsWithIds.put(R.id.ng_im_home_pop_offline_layout, 4);
        sViewsWithIds.put(R.id.ng_im_home_pop_offline_cb, 5);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public HomePopOnlineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomePopOnlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (NgImHomeTitlebarLayoutBinding) bindings[1]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[3]
        );
        setContainedBinding(this.ngImHomePopTitlebar);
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
        ngImHomePopTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return ngImHomePopTitlebar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ngImHomePopTitlebar.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(ngImHomePopTitlebar);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

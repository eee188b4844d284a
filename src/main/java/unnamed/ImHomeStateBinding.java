/*
 * Data binding for a title bar layout with no variables: it locates six views by id, hands them to
 * the base binding, and tracks only a dirty flag. Executing the binding does nothing beyond
 * clearing that flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.databinding.NgImHomeTitlebarLayoutBinding;

public class ImHomeStateBinding extends NgImHomeTitlebarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so seven slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_im_home_setting, 1);
        sViewsWithIds.put(R.id.ng_im_home_title, 2);
        sViewsWithIds.put(R.id.ng_im_home_state_layout, 3);
        sViewsWithIds.put(R.id.ng_im_home_state_tv, 4);
        sViewsWithIds.put(R.id.ng_im_home_state_iv, 5);
        sViewsWithIds.put(R.id.ng_im_home_close, 6);
    }

    /**
     * Starts at -1 so a pending binding is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ImHomeStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImHomeStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares, not slot order: 6, 1, 5, 3,
        // 4, 2, then the root at 0.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.popupAnchor.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, execution only marks the binding clean, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

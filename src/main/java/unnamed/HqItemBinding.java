/*
 * Android data-binding class for an item layout with no variables: the constructor maps the
 * layout's views once and passes them to NgLoginHqItemBinding. mDirtyFlags is read and written
 * under this object's lock; invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.NgLoginHqItemBinding;

public class HqItemBinding extends NgLoginHqItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the array filled by mapBindings; slot 0 is the root,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hq_item_content, 1);
        sViewsWithIds.put(R.id.hq_item_text, 2);
        sViewsWithIds.put(R.id.login_hq_name, 3);
        sViewsWithIds.put(R.id.ng_hq_item_no, 4);
        sViewsWithIds.put(R.id.ng_hq_item_org_code, 5);
        sViewsWithIds.put(R.id.ng_hq_expand, 6);
        sViewsWithIds.put(R.id.ng_hq_select_icon, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public HqItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 and the order of the casts must match the superclass constructor's parameters;
        // slots 6 and 7 hold image views, the rest relative layouts or text views.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which lets data binding link this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so there is nothing to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing just marks the state clean.
            mDirtyFlags = 0;
        }
    }

}

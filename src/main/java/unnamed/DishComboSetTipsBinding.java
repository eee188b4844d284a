/*
 * Data-binding class for a layout with a root LinearLayout, two tip TextViews and a title
 * TextView. Its constructor maps the views into a four-slot array and hands the title to the
 * superclass. It then marks everything dirty so that the next executeBindings fills both tip views
 * from fixed string resources. The layout has no variables and no observed fields, so after the
 * first pass nothing but invalidateAll triggers another binding.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import com.sankuai.ngboss.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DishComboSetTipsBinding extends AbstractTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title view is found through this id table; slot 3 is the one the private
        // constructor passes to the superclass.
        sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_set_tips_title, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView requiredTipsView;
    @NonNull
    private final TextView defaultTipsView;

    public DishComboSetTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slot 3 comes from sViewsWithIds, and slots 0 to 2
        // are cast below to the root and the two tip views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DishComboSetTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.requiredTipsView = (TextView) bindings[1];
        this.requiredTipsView.setTag(null);
        this.defaultTipsView = (TextView) bindings[2];
        this.defaultTipsView.setTag(null);
        // setRootTag marks the root with this binding, and invalidateAll then sets the dirty bit
        // and asks for the first rebind.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is ever tested in executeBindings, so setting just that bit is
                // enough to redo both text assignments.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no observable fields in this layout, no field change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so an invalidateAll that runs after this
        // point schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both texts are constant resources, so they are set only when bit 0x1 is dirty, that is,
        // after construction or after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                    TextViewBindingAdapter.setText(this.requiredTipsView, this.requiredTipsView.getResources().getString(R.string.ng_dish_combo_optional_required_tips));
                    TextViewBindingAdapter.setText(this.defaultTipsView, this.defaultTipsView.getResources().getString(R.string.ng_dish_combo_optional_default_tips));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, because this layout declares no variables.
        return false;
    }
}

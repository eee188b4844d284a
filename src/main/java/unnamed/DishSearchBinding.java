/*
 * Data binding for a search layout whose RelativeLayout root holds seven child views with ids:
 * header, edit box, cancel text, empty-state layout, image and text, and the result list. A static
 * table maps each view id to a slot. mapBindings fills an eight-slot array with the root in slot
 * 0, and the private constructor passes the child views to the superclass. No layout variables
 * exist, so setVariable accepts nothing and executeBindings only clears the dirty flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.databinding.DataBindingComponent;

public class DishSearchBinding extends DishSearchFragmentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 index the array from mapBindings; slot 0 is the root, so 8 slots are
        // requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_rl_dish_search, 1);
        sViewsWithIds.put(ViewIds8.ng_box_dish_search, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_search_cancel, 3);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_search_empty_view, 4);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_search_empty_image, 5);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_search_empty_text, 6);
        sViewsWithIds.put(ViewIds8.ng_rv_dish_search_list, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DishSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DishSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Child slots follow the superclass
        // parameter order, 2, 5, 4, 1, 7, 3, 6, and each cast must match the view type in the
        // layout or construction fails.
        super(bindingComponent, root, 0
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then set to this binding by setRootTag, so the view maps
        // back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field initialisation sets -1, marking every bit dirty. The constructor's invalidateAll
     * narrows it to 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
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
                // 0x1 is the single flag here; requestRebind schedules the pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

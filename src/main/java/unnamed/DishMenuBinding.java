/*
 * Generated data-binding class for the dish menu layout, holding 14 view slots. Slot 0 is the
 * root, slot 1 a SwipeRefreshLayout that includes the base dish menu layout in slot 2, and slots 3
 * to 13 are views found by id. The constructor maps the views, registers the included binding and
 * calls invalidateAll, which requests a rebind. The layout declares no variables, so
 * executeBindings only clears the dirty flags and runs the included binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishMenuBinding extends DishMenuFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits, always read and written under synchronized(this). Bit 1 means the included
     * binding reported a change; invalidateAll sets 2. Zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1 holds the include, and slot 2 receives the binding for
        // ng_base_dish_menu_fragment.
        sIncludes.setIncludes(1, new String[]{"ng_base_dish_menu_fragment"}, new int[]{2}, new int[]{LayoutRes4.ng_base_dish_menu_fragment});
        sViewsWithIds = new SparseIntArray();

        // Each id maps to the slot index that the private constructor casts, so ids and casts must
        // change together.
        sViewsWithIds.put(ViewIds8.ng_ll_dish_screen_title, 3);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_screen, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_clear, 5);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_menu_state_view, 6);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_menu_state_mage, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_menu_state_text, 8);
        sViewsWithIds.put(ViewIds8.ng_btn_dish_menu_state_notice_button, 9);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_menu_bottom_tabs, 10);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_category_manager, 11);
        sViewsWithIds.put(ViewIds8.ng_rl_add_dish, 12);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_batch, 13);
    }


    public DishMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DishMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of observed local fields; field 0 is the included binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1, (Button) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[11], (LinearLayout) bindings[10], (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (RelativeLayout) bindings[12], (NgBaseDishMenuFragmentBinding) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[4]);
        // The -1 set here is replaced by 2 when the constructor calls invalidateAll.
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the refresh layout.
        this.mRoot.setTag(null);
        // Registers the included binding so that it is invalidated and executed along with this
        // one.
        this.setContainedBinding(this.loadingView);
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeViewModel(NgBaseDishMenuFragmentBinding binding, int fieldId) {
        // Only a change to all fields (BR._all) marks this binding dirty; any other field id is
        // ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        
        // No own bits set still counts as pending when the included binding has work.
        return this.loadingView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // The included binding is invalidated first, then requestRebind schedules executeBindings.
        this.loadingView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((NgBaseDishMenuFragmentBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the included binding runs, and this layout has no
            // expressions of its own to evaluate.
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.loadingView);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so every call reports false.
        return false;
    }
}

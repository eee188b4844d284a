/*
 * View binding for a scrolling sell-out rule layout with a description and eight title/content
 * text pairs. The constructor maps the inflated views into slots, passes them to
 * SellOutRuleBinding and marks the binding dirty. It has no variables or expressions:
 * executeBindings only clears the dirty flags, setVariable rejects every id and onFieldChange
 * reports no change. All access to the flags goes through a lock on the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public class DishSellOutRuleBinding extends SellOutRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id gets a fixed slot in the bindings array; slot 0 is the root ScrollView,
        // slot 1 the description, and titles and contents alternate from slot 2 to 17, so a new
        // view needs a new slot and a larger count in the constructor.
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_desc, 1);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title1, 2);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content1, 3);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title2, 4);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content2, 5);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title3, 6);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content3, 7);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title4, 8);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content4, 9);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title5, 10);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content5, 11);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title6, 12);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content6, 13);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title7, 14);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content7, 15);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_title8, 16);
        sViewsWithIds.put(ContainerIds.ng_dish_sell_out_rule_content8, 17);
    }

    @NonNull
    private final ScrollView scrollView;
    /**
     * Starts with every bit set so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public DishSellOutRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 covers the root in slot 0 plus the 17 mapped views; a smaller count would
        // leave slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DishSellOutRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the eight contents first (slots 3, 5, …, 17), then the description
        // (slot 1), then the eight titles (slots 2, 4, …, 16); this order must match its parameter
        // list or views are assigned to the wrong fields.
        super(bindingComponent, root, 0, (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[16]);
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag on the root ScrollView before setRootTag tags the root with this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
            // invalidateAll() marks the binding dirty again before handing off to requestRebind().
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only clears the flags, so hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // No observable is registered, so no field change ever triggers a rebind.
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

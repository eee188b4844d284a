/*
 * Binds a selected-promotion panel layout whose parts are two outside views, a dish-list
 * container, a title, a close icon and a RecyclerView. The root and 6 id-tagged views are
 * collected by mapBindings and passed to the superclass in its field order. No layout variables
 * exist, so binding only tracks a dirty flag: it starts at -1, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings sets it back to 0, with every access made under the
 * instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class PromotionSelectedBinding extends PromotionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.ng_promotion_outside, 1);
        sViewsWithIds.put(R.id.ng_promotion_selected_outside, 2);
        sViewsWithIds.put(R.id.ng_rl_promotion_selected_dish_list, 3);
        sViewsWithIds.put(R.id.ng_tv_promotion_selected_title, 4);
        sViewsWithIds.put(R.id.ng_iv_promotion_dish_selected_close, 5);
        sViewsWithIds.put(R.id.ng_rv_selected_list, 6);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout3;

    public PromotionSelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private PromotionSelectedBinding(DataBindingComponent databindingComp, View root, Object[] bindings) {
        // Argument order follows the superclass fields, not slot order; for example slot 5, the
        // close icon, is passed first.
        super(databindingComp, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[1]
            , (View) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
        );
        rootLayout3 = (LinearLayout) bindings[0];
        rootLayout3.setTag(null);
        setRootTag(root);
        // Forces one initial binding pass, after which hasPendingBindings reports false.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every call returns false.
        return false;
    }
}

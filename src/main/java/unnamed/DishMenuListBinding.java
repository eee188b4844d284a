/*
 * Data binding for the dish menu layout. It maps the root RelativeLayout and five child views into
 * the base binding: the category list, the item list, the menu layout, the note layout and the
 * note text. The layout declares no variables or bound expressions, so setVariable rejects every
 * id and executeBindings only clears the dirty flags left by construction or invalidateAll.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishMenuListBinding extends NgBaseDishMenuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The five child views are found by id into slots 1 to 5, and slot 0 holds the root,
        // giving six slots in all.
        sViewsWithIds.put(ViewIds8.ng_note, 1);
        sViewsWithIds.put(ViewIds8.tv_note, 2);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_menu, 3);
        sViewsWithIds.put(ViewIds8.ng_category, 4);
        sViewsWithIds.put(ViewIds8.ng_items, 5);
    }

    @NonNull
    private final RelativeLayout mRoot;

    /**
     * Starts at -1, so a pending binding is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DishMenuListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DishMenuListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ExpandableListView) bindings[4]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]

        );
        this.mRoot = (RelativeLayout) bindings[0];
        // The root's tag is cleared once it has been mapped into slot 0.
        this.mRoot.setTag(null);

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
            // The single bit stands for a full invalidate, the only kind of change this binding
            // has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flags lets hasPendingBindings return false again.
            mDirtyFlags = 0L;
        }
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

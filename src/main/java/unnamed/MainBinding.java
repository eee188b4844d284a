/*
 * Data binding for a layout with a root LinearLayout, a tag select view, an add area and an
 * add-tag button; it has no layout variables, so binding only tracks a dirty flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;
import android.databinding.DataBindingComponent;

public class MainBinding extends TagSelectBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Keys are view ids and values are their slots in the array that mapBindings fills; slot 0
        // is the root, so four slots are requested.
        VIEWS_WITH_IDS.put(ViewIds8.ng_dish_tag_select_view, 1);
        VIEWS_WITH_IDS.put(ViewIds8.ng_ll_dish_add, 2);
        VIEWS_WITH_IDS.put(ViewIds8.ng_btn_dish_add_tag, 3);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public MainBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainBinding(DataBindingComponent dataBindingComponent, View root, Object[] object) {
        // Array slots match the ids above: slot 3 is the button, slot 1 the select view and slot 2
        // the add area.
        super(dataBindingComponent, root, 0, (Button) object[3], (NGSelectView) object[1], (LinearLayout) object[2]);
        // Starts all-dirty; invalidateAll then narrows the flag to 1 and requests a rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) object[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to copy into views, so executing bindings only clears the dirty flag,
        // which makes hasPendingBindings report false.
        synchronized (this) {
            this.dirtyFlags = 0;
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

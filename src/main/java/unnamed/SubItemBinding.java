/*
 * Concrete binding for a sub-item layout with a text view, an icon and no layout variables. The
 * constructor maps the views through the static id table, passes them to the parent binding and
 * invalidates itself. dirtyFlags records whether a bind is still pending until executeBindings
 * clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class SubItemBinding extends ImageTextViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings reports true before the first bind.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(IdRes2.ng_sub_item_text, 1);
        sViewsWithIds.put(IdRes2.ng_sub_item_icon, 2);
    }

    public SubItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private SubItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the icon and slot 1 the text, in the order the parent constructor takes them.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int itemId) {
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

/*
 * Data binding for a RelativeLayout with an icon, a title and a content view, found by mapBindings
 * over four slots. The layout declares no variables or observable fields. Binding state is
 * therefore a single dirty flag that the constructor raises and executeBindings clears.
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

public class IconTitleContentBinding extends FoodInfoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slot indices 1 to 3 in the array mapBindings returns. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final RelativeLayout root;
    private long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseArray;
        sparseArray.put(ViewIds8.ng_icon, 1);
        VIEWS_WITH_IDS.put(ViewIds8.ng_title, 2);
        VIEWS_WITH_IDS.put(ViewIds8.ng_content, 3);
    }


    public IconTitleContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4 is the slot count: the root plus the three ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings runs.
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }


    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observable fields, no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running only clears the flag.
            this.dirtyFlags = 0L;
        }
    }


    private IconTitleContentBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The argument order must match the superclass constructor: content from slot 3, icon from
        // slot 1, title from slot 2.
        super(dataBindingComponent, view, 0, (TextView) array[3], (ImageView) array[1], (TextView) array[2]);
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) array[0];
        // Clears the root's tag before setRootTag records this binding on the view.
        this.root.setTag((Object) null);
        this.setRootTag(view);
        // Raises the dirty flag to 1 and requests a first rebind.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}

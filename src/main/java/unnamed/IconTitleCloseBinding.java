/*
 * Binds a layout whose RelativeLayout root holds an icon, a title and a close view. It has no
 * layout variables, so a binding pass only clears the dirty flags. mapBindings fills a four-slot
 * array, with the root in slot 0 and the three ids in slots 1 to 3, and the private constructor
 * hands those views to the base class.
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

public class IconTitleCloseBinding extends IconTitleCloseBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nonzero means a binding pass is pending; the value is -1 at start and 1 after invalidateAll,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public IconTitleCloseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    static {
        // Slot numbers here must match the casts in the private constructor, where slot 3 is
        // passed first and slots 1 and 2 follow.
        sViewsWithIds.put(ViewIds8.ng_icon, 1);
        sViewsWithIds.put(ViewIds8.ng_title, 2);
        sViewsWithIds.put(ViewIds8.ng_close, 3);
    }

    private IconTitleCloseBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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

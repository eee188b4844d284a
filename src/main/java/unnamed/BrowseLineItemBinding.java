/*
 * Binds a layout holding a title, a content text and an image inside a RelativeLayout container,
 * passing those views to BrowseSingleLineBinding. The layout declares no variables, so setVariable
 * and onFieldChange always return false. executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrowseLineItemBinding extends BrowseSingleLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Each value is the slot that view fills in the array built by mapBindings; slot 0 is read
        // as the container.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.ng_tv_browse_line_title, 1);
        SPARSE_VIEW_IDS.put(R.id.ng_tv_browse_line_content, 2);
        SPARSE_VIEW_IDS.put(R.id.ng_iv_browse_line_img, 3);
    }
    @NonNull
    private final RelativeLayout container;

    public BrowseLineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the container at 0 plus the three mapped views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEW_IDS));
    }
    private BrowseLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in image, content, title order, that is slots 3, 2, 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        // Clears the container's tag before setRootTag records this binding on root.
        this.container.setTag(null);

        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is assigned.
        invalidateAll();
    }
    /**
     * Starts non-zero so hasPendingBindings() reports dirty until executeBindings() runs.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists. It marks everything for rebinding before requestRebind() schedules it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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

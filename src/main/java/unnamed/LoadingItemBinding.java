/*
 * Data binding for a loading row with a RelativeLayout root, an image and a text view. It declares
 * no variables or observed fields, so a binding pass only clears the dirty flag.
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

public class LoadingItemBinding extends AbstractLoadingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image and text view ids to slots 1 and 2 of the array that mapBindings returns;
     * slot 0 is the root, hence the count of 3 below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds8.ng_refresh_img, 1);
        sViewsWithIds.put(ViewIds8.tv_loading, 2);
    }

    @NonNull
    private final RelativeLayout mRootView;
    /**
     * -1 marks a new binding as pending until executeBindings stores 0; invalidateAll sets 1
     * again.
     */
    private long mDirtyFlags = -1L;

    public LoadingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0L) {
                return true;
            }

            return false;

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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private LoadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the table above: slot 1 is the ImageView and slot 2 the TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mRootView = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding, and invalidateAll then
        // requests the first pass.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id takes this path.
        return false;
    }
}

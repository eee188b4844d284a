/*
 * Binds a survey item layout in three steps. The static block maps the image and close ids to
 * slots 1 and 2, mapBindings fills a three-slot array with the root RelativeLayout in slot 0, and
 * the constructor passes the two ImageViews up to SurveyItemBinding. With no variables and no
 * observed fields, the dirty flag only moves from -1 to 1 to 0.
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

public class SurveyItemBinding2 extends SurveyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public SurveyItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SurveyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close view (slot 2) is passed before the image (slot 1); the 0 means no observed
        // fields.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which only clears the flag back to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Runs at class initialization, so the map is filled before any constructor uses it, even
        // though it is written after them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_survey_item_image, 1);
        sViewsWithIds.put(ViewIds8.ng_survey_item_close, 2);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

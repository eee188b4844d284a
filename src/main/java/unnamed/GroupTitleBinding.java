/*
 * Data binding for a layout whose root LinearLayout and title TextView are taken from a two-slot
 * bindings array. The layout declares no variables, so setVariable rejects every id and
 * executeBindings has nothing to copy into views. The dirty mask only tracks whether invalidateAll
 * has run since the last binding pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupTitleBinding extends SimpleTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout titleView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view sits in slot 1 and the root in slot 0, which is why mapBindings is asked
        // for two slots.
        sViewsWithIds.put(R.id.title, 1);
    }

    public GroupTitleBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(((mDirtyFlags) == (0)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final  Object object,  final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask, so hasPendingBindings turns false after the first pass and stays
        // false until invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private GroupTitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The title is handed to the superclass constructor, while the root is kept here as
        // titleView and untagged.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.titleView = (LinearLayout) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

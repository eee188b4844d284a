/*
 * Data binding for a layout whose root LinearLayout holds a TextView, an EditText and a Button.
 * The public constructor maps the views found under the root, and the private constructor hands
 * them to the superclass. The layout binds no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flags. invalidateAll marks the binding dirty and requests
 * a rebind, and hasPendingBindings stays true until executeBindings runs.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class CommentEditBinding extends CommentEditFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This starts with all bits set, so the binding counts as dirty until the constructor's invalidateAll()
     * call resets it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, and
        // these indices must match the casts in the private constructor.
        sViewsWithIds.put(R.id.comment_type, 1);
        sViewsWithIds.put(R.id.comment_edit_text, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }

    public CommentEditBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The 4 is the slot count: the root plus the three ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentEditBinding(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0,
                (EditText) bindingComponent[2],
                (TextView) bindingComponent[1],
                (Button) bindingComponent[3]);
        this.rootLayout = (LinearLayout) bindingComponent[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves mDirtyFlags at 1, so hasPendingBindings reports true until the first
        // executeBindings call.
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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

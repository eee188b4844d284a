/*
 * Data-binding class for a dialog layout that has no variables. It maps the layout's views into
 * the parent binding's fields and keeps a dirty flag whose only job is to mark a pending rebind.
 * Construction maps six view slots, hands five of them to the superclass, tags the root and calls
 * invalidateAll. After that, executeBindings only clears the flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.HomeSaasDialogButton;
import com.sankuai.ngboss.ui.recyclerview.MaxHeightRecyclerView;
import android.databinding.DataBindingComponent;

public class HomeSaasDialogBinding extends RemindDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The numbers are the indices that mapBindings fills in the objects array; slot 0 is the
        // root, and the private constructor reads slots 1 to 5 by these same numbers.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds8.ng_title, 1);
        viewIds.put(ViewIds8.header, 2);
        viewIds.put(ViewIds8.tv_expiration_status, 3);
        viewIds.put(ViewIds8.content, 4);
        viewIds.put(ViewIds8.button, 5);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootView;

    public HomeSaasDialogBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 6 is the slot count: the root plus the five ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1 and invalidateAll sets it to 1, so bindings stay pending until
            // executeBindings resets it to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private HomeSaasDialogBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (HomeSaasDialogButton) objects[5], (MaxHeightRecyclerView) objects[4], (TextView) objects[2], (TextView) objects[1], (TextView) objects[3]);
        rootView = (LinearLayout) objects[0];
        rootView.setTag(null);
        setRootTag(view);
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

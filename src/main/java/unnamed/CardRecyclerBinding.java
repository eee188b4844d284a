/*
 * Data binding for a card layout. The public constructor has mapBindings fill a four-slot array:
 * slot 0 is the root CardView, and slots 1 to 3 are the title text, recycler view and circle
 * indicator found through sViewsWithIds. These views are handed to the base class. setVariable
 * accepts no id and no field is observed, so invalidateAll only sets the dirty flag and requests a
 * rebind, and executeBindings only clears that flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class CardRecyclerBinding extends CardRecyclerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final CardView cardView;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, with index 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.tv_title, 1);
        sViewsWithIds.put(ViewIds8.recycler_view, 2);
        sViewsWithIds.put(ViewIds8.ll_circle_indicator, 3);
    }

    public CardRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
        // The flag starts with every bit set, and the invalidateAll call below replaces it with 1.
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.cardView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is pending. The lock pairs with the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only marks the binding clean, which makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0;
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

/*
 * Binds a card layout whose CardView root holds a tab layout, a title text and a recycler view,
 * passing those three to RecommendCardBinding. The layout has no variables, so the binding state
 * is just a dirty flag that invalidateAll sets from the constructor and executeBindings clears.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;
import android.databinding.DataBindingComponent;

public class TabLayoutBinding extends RecommendCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so a new binding reports pending bindings until executeBindings clears it to
     * 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final CardView rootCard;

    static {
        // Slot 0 is the root card and the ids take slots 1 to 3, which is why mapBindings is sized
        // 4.
        sViewsWithIds.put(ViewIds8.tab_layout, 1);
        sViewsWithIds.put(ViewIds8.tv_title, 2);
        sViewsWithIds.put(ViewIds8.recycler_view, 3);
    }

    public TabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
            return true;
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
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the static block: 3 is the recycler view, 1 the tab layout, 2 the
        // title.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (NGTabLayout) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootCard = (CardView) bindings[0];
        // Removes the tag the root carried for mapBindings; setRootTag then records this binding
        // on the root view.
        this.rootCard.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}

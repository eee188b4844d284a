/*
 * Binding class for a layout with a search box and a RecyclerView under a root LinearLayout; it
 * declares no variables or observables, so a rebind only clears the dirty flag. The public
 * constructor collects the views into a three-slot array, and the private one passes slots 2 and 1
 * to the superclass and keeps slot 0 as the root. invalidateAll then marks the binding dirty and
 * requests a rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import android.databinding.DataBindingComponent;

public class DishSearchBinding2 extends StoreParamsBoxDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root, which has no
     * entry here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds8.ng_search, 1);
        viewIdMap.put(ViewIds8.ng_rcv, 2);
    }

    @NonNull
    private final LinearLayout mainLayout;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public DishSearchBinding2(@Nullable DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, includedLayouts, viewIdMap));
    }

    private DishSearchBinding2(DataBindingComponent binding, View root, Object[] objects) {
        super(binding, root, 0, (RecyclerView)objects[2], (DishSearchEditBox)objects[1]);
        this.mainLayout = (LinearLayout)objects[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Sets only bit 1, the single flag this layout uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this){
            dirtyFlags = 0L;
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

/*
 * A data-binding implementation for a layout made of a root LinearLayout, a search box, an
 * empty-state text and a select view. Its only binding work is setting the search box hint from a
 * string resource. That work is triggered by a single dirty bit, which invalidateAll sets and
 * executeBindings clears. It declares no variables and observes no fields, so onFieldChange and
 * setVariable both return false.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.ui.select.NGSelectView;
import android.databinding.DataBindingComponent;

public class RateTemplateSelectFragmentBindingImpl extends RateTemplateSelectFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the empty-state text and the select view ids to slots 2 and 3 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewIdsArray;
    static {
        // View ids mapped to their index in the bindings array
        viewIdsArray = new SparseIntArray();
        viewIdsArray.put(ContainerIds.ng_search_empty_text, 2);
        viewIdsArray.put(ContainerIds.ng_select, 3);
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public RateTemplateSelectFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slot 0 is the root, 1 the search box, 2 the empty
        // text and 3 the select view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsArray));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1, which is the bit executeBindings checks.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset under the lock so that an invalidateAll racing with
            // this call is not lost. The binding work then runs outside the lock.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs only when bit 1 is set, so the hint is applied once per invalidation and not on
        // every pass.
        if ((dirtyFlags & 1L) != 0L) {
            DishSearchEditBox searchBox = this.searchEditBox;
            String hint = this.searchEditBox.getResources().getString(StringRes3.ng_tax_rate_manager_hint);
            DishSearchEditBox.setHintText(searchBox, hint);
        }

    }

    private RateTemplateSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DishSearchEditBox) bindings[1], (TextView) bindings[2], (NGSelectView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.searchEditBox.setTag((Object) null);
        this.setRootTag(root);
        // Marks everything dirty and requests a rebind, so the hint is applied on the first
        // binding pass.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

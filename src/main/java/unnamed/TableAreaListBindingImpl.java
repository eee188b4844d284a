/*
 * Data binding for the table area list screen. It finds the list, operation row, button and text
 * views by id and binds one variable, a TableAreaManagerFragment model. After the model is set or
 * everything is invalidated, executeBindings reads the model's businessesMode and shows the area
 * container only when it equals 2. It hides the container for any other mode or a null model.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TableAreaListBindingImpl extends TableAreaFragmentBinding {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks the model as changed and bit 2 marks a full invalidation. Starting with every
     * bit set keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public TableAreaListBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 instead of OR-ing it in. Either bit alone passes the mask 3 that
            // executeBindings checks.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    @Override
    public void setModel(@Nullable TableAreaManagerFragment model) {
        this.model = model;
        synchronized (this) {
			// Marks the model bit under the lock, then notifies listeners of BR.model and
			// schedules a rebind.
			mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    private TableAreaListBindingImpl(DataBindingComponent component, View rootView, Object[] objects) {
        super(component, rootView, 0
				, (LinearLayout) objects[1]
                , (LinearLayout) objects[3]
                , (RecyclerView) objects[2]
                , (Button) objects[6]
                , (TextView) objects[4]
                , (TextView) objects[5]
        );
        // Clears the tags that mapBindings used to locate these views; slot 1 is the area
        // container and slot 0 is the root.
        this.areaContainer.setTag(null);
        rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long localFieldId = 0L;
        int areaVisibility = 0;
        synchronized (this) {
            localFieldId = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TableAreaManagerFragment object = this.model;

        boolean showArea = false;
        // Mask 3 covers both the model bit and the invalidate-all bit, so either one triggers the
        // visibility update.
        long modelDirty = localFieldId & 3;
        if (modelDirty != 0L) {
            if (object != null) {
                // With a null model the mode stays 0, which hides the container.
                areaVisibility = object.businessesMode;
            }
            showArea = areaVisibility == 2;
            if (modelDirty != 0L) {
                localFieldId |= showArea ? 8L : 4L;
            }

            // the area container is only shown for type 2
            areaVisibility = showArea ? 0 : 8;
        }

        if ((localFieldId & 3) != 0L) {
            // Applies 0 (View.VISIBLE) for mode 2 and 8 (View.GONE) for any other mode; for
            // example, businessesMode 1 hides the container.
            this.areaContainer.setVisibility(areaVisibility);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are found by these ids. Slots 0 and 1 hold the root and the area container,
        // giving the count of 7 passed to mapBindings.
        sViewsWithIds.put(ViewIds8.ng_rl_table_area_list, 2);
        sViewsWithIds.put(ViewIds8.ng_ll_table_area_operation, 3);
        sViewsWithIds.put(ViewIds8.ng_table_area_rank, 4);
        sViewsWithIds.put(ViewIds8.ng_update_dish_sell, 5);
        sViewsWithIds.put(ViewIds8.ng_table_area_add, 6);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a type check, so a value of another type for BR.model throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((TableAreaManagerFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}

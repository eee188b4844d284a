/*
 * Binds a tips layout made of a root LinearLayout, an included time-axis layout held as a
 * SummaryTextBinding, and title and content TextViews. The static tables tell mapBindings which
 * slot of a four-slot array each view goes into, and the private constructor casts those slots
 * into the base class fields. mDirtyFlags records pending work: invalidateAll sets it and passes
 * the call on to the included layout, executeBindings clears it and runs the included bindings,
 * and a BR._all change on the included binding sets bit 0x1.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class TimeIntervalBinding extends SettlementTimeTipsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Four slots: 0 is the root LinearLayout, 1 the included layout, 2 the title and 3 the
        // content, matching the casts in the private constructor.
        INCLUDE_LAYOUT = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 names the root as the parent of the include, and the include goes into slot 1.
        INCLUDE_LAYOUT.setIncludes(0, new String[]{"ng_settlement_time_axis_layout"}, new int[]{1}, new int[]{LayoutRes4.ng_settlement_time_axis_layout});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds8.ng_tv_settlement_time_tips_title, 2);
        VIEW_ID_MAP.put(ViewIds8.ng_tv_settlement_time_tips_content, 3);
    }

    public TimeIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array according to these tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDE_LAYOUT, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending; otherwise the answer comes from the included layout.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both this binding and the included layout are invalidated, so both rebind on the
            // requested pass.
            mDirtyFlags = 2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before binding runs, so a change that arrives
            // during execution marks the binding dirty again.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    private TimeIntervalBinding(DataBindingComponent bindingComponent, View root, Object bindings[]) {
        // 1 is the number of observed local fields; its id 0 is the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (SummaryTextBinding) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        // Registers the included binding as a child so that it follows this binding's lifecycle.
        this.setContainedBinding(includedLayout);
        // The tag is cleared because mapBindings uses view tags to find views.
        this.tipsLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind once construction finishes.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((SummaryTextBinding) observable, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(SummaryTextBinding item, int fieldId) {
        // Only field BR._all marks this binding dirty; every other field change is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id gets false here, so no variable is stored on this binding.
        return false;
    }
}

/*
 * Data binding class for a fragment layout with a RootLayout root and twelve child views: title
 * bar parts, status bar, refresh layout, list, floating buttons and a sticky header container. It
 * declares no variables, so binding only resets its dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.StatusBarView;
import com.sankuai.ngboss.mainfeature.accountbook.view.RootLayout;

/**
 * viewsWithIds assigns each view id a slot from 1 to 12 in the mapped array; slot 0 is the root
 * view, so mapBindings needs 13 slots.
 */
public class RootFragmentBinding extends BaseFragmentBinding { @Nullable private static final ViewDataBinding.IncludedLayouts includes = (ViewDataBinding.IncludedLayouts)null;@Nullable private static final SparseIntArray viewsWithIds = new SparseIntArray();private long dirtyFlags = -1L;static { viewsWithIds.put(ViewIds8.ng_root_fragment_content, 1);viewsWithIds.put(ViewIds8.ng_sfl_refresh, 2);viewsWithIds.put(ViewIds8.ng_recycler_view, 3);viewsWithIds.put(ViewIds8.ng_floating_button_large, 4);viewsWithIds.put(ViewIds8.ng_up, 5);viewsWithIds.put(ViewIds8.ng_floating_button_small, 6);viewsWithIds.put(ViewIds8.ng_root_title_bar, 7);viewsWithIds.put(ViewIds8.ng_status_bar, 8);viewsWithIds.put(ViewIds8.ng_titlebar_right, 9);viewsWithIds.put(ViewIds8.ng_titlebar_title, 10);viewsWithIds.put(ViewIds8.ng_titlebar_left, 11);viewsWithIds.put(ViewIds8.ng_stick_header_container, 12); }
    public RootFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds)); }

    @Override public boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; }  return false; } }
    /**
     * Sets the single dirty bit and schedules a rebind; executeBindings only clears it again.
     */
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) {default: return false;} }
    /**
     * Each cast must match the slot given in viewsWithIds: for example, slot 3 (ng_recycler_view)
     * is cast to ExpandableListView and slot 0 to RootLayout. The call to invalidateAll at the end
     * leaves a first pass pending.
     */
    private RootFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[6], (ExpandableListView) bindings[3], (ConstraintLayout) bindings[1], (LinearLayout) bindings[7], (SwipeRefreshLayout) bindings[2], (StatusBarView) bindings[8], (LinearLayout) bindings[12], (ImageView) bindings[11], (Button) bindings[9], (TextView) bindings[10], (RootLayout) bindings[0], (ImageButton) bindings[5]);rootView.setTag(null);setRootTag(root);invalidateAll(); }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }
}

/*
 * Data binding for a table screen layout that has no variables and no expressions: it locates five
 * views by id plus the root, hands them to the base class, and keeps a dirty flag that
 * executeBindings simply clears.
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
import android.widget.RelativeLayout;

public class TableContentBinding extends TableContentBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * -1 sets every bit, so a new binding starts with pending bindings; invalidateAll sets it to 1
	 * and executeBindings to 0.
	 */
	private long dirtyFlags = -1L;
	
	static {
		sIncludes = null;
		// Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the
		// root view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds8.ng_table_content, 1);
		sViewsWithIds.put(ViewIds8.ng_table_category, 2);
		sViewsWithIds.put(ViewIds8.ng_table_tables, 3);
		sViewsWithIds.put(ViewIds8.ng_table_bottom_button, 4);
		sViewsWithIds.put(ViewIds8.ng_table_confirm_delete, 5);
	}

	public TableContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 is the array size, the root plus the five ids above; sIncludes is null because no
		// included layouts are mapped.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that invalidateAll and executeBindings use to write the
			// flag.
			return (this.dirtyFlags != 0L);
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}
	
	@Override
	protected boolean onFieldChange(int idx, Object object, int fieldId) {
		// No observable fields are bound, so no field change asks for a rebind.
		return false;
	}
	
	private TableContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go in the base constructor's parameter order, not numeric order: 4, 2, 5, 1, 3,
		// then the root in slot 0.
		super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RecyclerView) bindings[2], (Button) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[3], (RelativeLayout) bindings[0]);
		// Clears the layout tag on the root, then setRootTag links the root view to this binding.
		rootLayout.setTag(null);
		setRootTag(root);
		// Marks everything dirty and schedules the first binding pass.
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

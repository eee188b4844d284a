/*
 * Data binding for an account-book row with name, money and type text views and a divider, bound
 * to no variables. The constructor maps the view tree into a five-slot array, passes the children
 * to AccountBookHqItemBinding, tags the root and marks the binding dirty. executeBindings then
 * just resets the flag, because nothing is bound.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.databinding.DataBindingComponent;

public class PoiItemBinding extends AccountBookHqItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout rootLayout;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot numbers follow the id order. Slot 0 is the root ConstraintLayout, so the array
		// length passed below is 5.
		sViewsWithIds.put(R.id.ng_poi_name, 1);
		sViewsWithIds.put(R.id.ng_money, 2);
		sViewsWithIds.put(R.id.ng_type, 3);
		sViewsWithIds.put(R.id.divider, 4);
	}

	public PoiItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private PoiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.view.View) bindings[4]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
				, (android.widget.TextView) bindings[3]
				);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// A single bit is enough, since there are no variables. Any nonzero value makes
				// hasPendingBindings report true until executeBindings clears it.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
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

/*
 * Data binding for a dialog layout with a title, a message, cancel and confirm buttons and a
 * divider line, and no bound variables. The constructor maps the inflated view tree into a slot
 * array, hands the child views to DialogActionBinding and marks the binding dirty. When the
 * framework then calls executeBindings, it only clears the dirty flag, because nothing is bound.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.databinding.DataBindingComponent;

public class DialogBinding extends DialogActionBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final android.widget.LinearLayout rootLayout;

	static {
		// Each view id is paired with its index in the bindings array. Index 0 is reserved for the
		// root layout, so the five children take indexes 1 to 5.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ng_dialog_title, 1);
		sViewsWithIds.put(R.id.ng_dialog_message, 2);
		sViewsWithIds.put(R.id.ng_dialog_cancel, 3);
		sViewsWithIds.put(R.id.line, 4);
		sViewsWithIds.put(R.id.ng_dialog_confirm, 5);
	}

	public DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 is the array length: the root plus the five ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.view.View) bindings[4]
				, (android.widget.Button) bindings[3]
				, (android.widget.Button) bindings[5]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
				);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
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

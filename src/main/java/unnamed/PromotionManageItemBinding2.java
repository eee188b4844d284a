/*
 * Data binding for a promotion management row with event name, status, tag, VIP tag, role tag and
 * time text views, bound to no variables. The constructor maps the tree into a seven-slot array
 * and passes the six text views to PromotionManageItemBinding in that class's parameter order,
 * which differs from the id order. It then tags the root and marks the binding dirty, and
 * executeBindings only clears the flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.databinding.DataBindingComponent;

public class PromotionManageItemBinding2 extends PromotionManageItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final android.widget.RelativeLayout rootLayout;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 6 follow this id order, with the root at slot 0. For example, the time view
		// sits in slot 6 but is the fourth text view passed to super.
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_event_name, 1);
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_event_status, 2);
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_event_tag, 3);
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_vip_tag, 4);
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_role_tag, 5);
		sViewsWithIds.put(R.id.ng_tv_promotion_manage_item_event_time, 6);
	}

	public PromotionManageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private PromotionManageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[1]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[4]
				);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
		// Always returns false: no variable id is accepted, so setting any layout variable here
		// has no effect.
		return false;
	}
}

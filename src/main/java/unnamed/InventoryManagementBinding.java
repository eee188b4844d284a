/*
 * Data binding for a layout holding a switch line and a save button; its only work is putting
 * fixed title and description strings on the switch line. The constructor maps the views, then
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings later reads and clears the
 * flags under the lock and applies the strings. No variables or observable fields are bound, so
 * setVariable and onFieldChange always return false.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class InventoryManagementBinding extends SwitchLineBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;

	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();

	/**
	 * Starts with every bit set, so hasPendingBindings reports true before the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1L;

	@NonNull private final RelativeLayout rootLayout;

	static
	{
		viewsWithIds.put(R.id.ng_save_button, 2);
	}

	public InventoryManagementBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return dirtyFlags != 0L;
		}
	}


	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// The snapshot and the clear happen in one locked step, so an invalidation that
			// arrives while the strings are being applied is kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Bit 0x1 is only set by invalidateAll(), so the fixed title and description are reapplied once per
		// invalidation.
		if ((dirtyFlags & 0x1L) != 0)
		{
			NGSwitchLineView.setDescription(switchLine, switchLine.getResources().getString(R.string.ng_dish_inventory_management_desc));
			NGSwitchLineView.setTitle(switchLine, switchLine.getResources().getString(R.string.ng_dish_inventory_management_title));
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private InventoryManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
{
	super(bindingComponent, root, 0, (Button) bindings[2], (NGSwitchLineView) bindings[1]);
	rootLayout = (RelativeLayout) bindings[0];
	rootLayout.setTag(null);
	switchLine.setTag(null);
	setRootTag(root);
	invalidateAll();
}

@Override
protected boolean onFieldChange(int localFieldId, Object variable, int variableId)
{
	return false;
}

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}

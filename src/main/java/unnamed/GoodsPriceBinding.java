/*
 * Concrete data binding for a goods price row: a RelativeLayout root and two title TextViews. It
 * binds no variables. mDirtyFlags only records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodsPriceBinding extends GoodsSpecialTitleItemBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	/**
	 * A nonzero value means a rebind is pending. The constructor sets it to -1 (all bits set),
	 * invalidateAll sets it to 1 and executeBindings resets it to 0.
	 */
	private long mDirtyFlags;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	static {
		// With no included layouts, the two title view ids are mapped to slots 1 and 2 of the
		// array that mapBindings fills. Slot 0 is the root layout, which is why the count passed
		// below is 3.
		sIncludes = null;
		(sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_tv_goods_price_title, 1);
		GoodsPriceBinding.sViewsWithIds.put(ViewIds8.ng_tv_goods_special_price_title, 2);
	}

	public GoodsPriceBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, GoodsPriceBinding.sIncludes, GoodsPriceBinding.sViewsWithIds));
	}

	private GoodsPriceBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
		super(dataBindingComponent, view, 0, (RelativeLayout)array[0], (TextView) array[1], (TextView) array[2]);
		this.mDirtyFlags = -1L;
		// Clears the root layout's own tag, then tags the root view with this binding so the
		// binding can be found from the view.
		this.rootLayout.setTag((Object)null);
		this.setRootTag(view);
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

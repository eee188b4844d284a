/*
 * Data binding for a home card layout: it maps the layout's views once in the constructor and
 * tracks a single variable, item, with dirty flags. Setting item ORs in value 1 and requests a
 * rebind; invalidateAll sets value 2. executeBindings takes and clears the flags under the lock
 * and, when either is set, puts a click listener on the amount view that forwards to the item, or
 * clears the listener when item is null. The same listener object is reused on every rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SmartDetailAdapter;
import com.sankuai.ngboss.ui.fonttext.MTFontTextView;
import android.databinding.DataBindingComponent;

public class NgHomeSingleSmartBinding extends HomeSingleSmartReconciliationBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Views with these ids fill the given slots of the six-slot bindings array; slots 0 and 1
		// are absent from this table.
		sViewsWithIds.put(ViewIds8.ng_home_single_smart_title, 2);
		sViewsWithIds.put(ViewIds8.ng_home_single_smart_rmb, 3);
		sViewsWithIds.put(ViewIds8.ng_home_single_smart_amount, 4);
		sViewsWithIds.put(ViewIds8.ng_home_single_smart_next_time, 5);
	}

	private OnClickListenerImpl clickListener;
	/**
	 * -1 sets every bit so the binding starts dirty; the constructor then replaces it with 2
	 * through invalidateAll.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public NgHomeSingleSmartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private NgHomeSingleSmartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MTFontTextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5],
				(TextView) bindings[3], (TextView) bindings[2]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.amountView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Value 2 alone passes the mask-3 test in executeBindings, so a pending item flag need
			// not be kept.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setItem(SmartDetailAdapter.SmartDetailViewHolder adapterItem) {
		this.item = adapterItem;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Taking and clearing the flags under the lock means a change made while binding sets
			// fresh flags and schedules another pass instead of being lost.
			this.dirtyFlags = 0;
		}
		SmartDetailAdapter.SmartDetailViewHolder adapterItem = this.item;
		OnClickListenerImpl adapterItemOnClickAndroidViewViewOnClickListener = null;

		// A null item skips the listener, leaving the local null so the amount view's click
		// listener is cleared below.
		if (((dirtyFlags & 3) != 0) && (adapterItem != null)) {
			OnClickListenerImpl clickListener = this.clickListener;
			if (clickListener == null) {
				clickListener = new OnClickListenerImpl();
				this.clickListener = clickListener;
			}
			// bindItem stores the item on the shared listener and returns that listener.
			adapterItemOnClickAndroidViewViewOnClickListener = clickListener.bindItem(adapterItem);
		}
		if ((dirtyFlags & 3) != 0) {
			this.amountView.setOnClickListener(adapterItemOnClickAndroidViewViewOnClickListener);
		}
	}

	public static class OnClickListenerImpl implements android.view.View.OnClickListener {
		private SmartDetailAdapter.SmartDetailViewHolder value;

		public OnClickListenerImpl bindItem(SmartDetailAdapter.SmartDetailViewHolder value) {
			this.value = value;
			// Null for a null item lets a caller clear the click listener, so onClick is not
			// reached through it without an item.
			return (value == null) ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0);
		}
	}

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.item == variableId) {
			setItem((SmartDetailAdapter.SmartDetailViewHolder) variable);
		} else {
			return false;
		}
		return true;
	}
}

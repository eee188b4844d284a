/*
 * Data-binding class for the dish spec layout. It maps the inflated views into the superclass
 * fields and routes clicks from two buttons to the bound DishSpecSettingFragment. dirtyFlags
 * tracks pending work: bit 1 is set for a new viewModel and bit 2 for a full invalidation. Each
 * listener is a ClickListenerAdapter that calls back into onItemClick with its id, 1 or 2.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DishSpecBinding extends DishSpecsFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	@Nullable
	private static final SparseIntArray VIEW_INDEXES;

	static {
		// Slots 3 to 6 of the seven-entry bindings array hold these ids' views; slot 0 is the root
		// and slots 1 and 2 are the buttons.
		VIEW_INDEXES = new SparseIntArray();
		VIEW_INDEXES.put(ViewIds8.spec_scroll, 3);
		VIEW_INDEXES.put(ViewIds8.ng_current_dish, 4);
		VIEW_INDEXES.put(ViewIds8.desc_container, 5);
		VIEW_INDEXES.put(ViewIds8.ng_bottom_button, 6);
	}
	/**
	 * Starts with every bit set, so hasPendingBindings reports true until the constructor's
	 * invalidateAll narrows it to bit 2 and a binding pass clears it.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;
	@Nullable
	private final View.OnClickListener callback1;
	@Nullable
	private final View.OnClickListener callback2;

	public DishSpecBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_INDEXES));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void onItemClick(int i, View view) {
		// Id 1 comes from callback1, which is set on cancelButton, and calls onAddSpecClick. Id 2
		// comes from callback2 on confirmButton and calls confirmSpecs. With no viewModel set,
		// clicks do nothing.
		switch (i) {
		case 1:
			DishSpecSettingFragment fragment = viewModel;
			boolean hasFragment = false;
			if (fragment != null) {
				hasFragment = true;
			}

			if (hasFragment) {
				fragment.onAddSpecClick();
			}

			return;
		case 2:
			DishSpecSettingFragment fragment1 = viewModel;
			boolean hasFragment1 = false;
			if (fragment1 != null) {
				hasFragment1 = true;
			}

			if (hasFragment1) {
				fragment1.confirmSpecs();
			}

			return;
		default:
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(@Nullable DishSpecSettingFragment viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 1 alone schedules a rebind, but executeBindings has no work for it, so the
			// listeners stay as they were.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Listeners are attached only when bit 2 is set, which invalidateAll() does from the constructor.
		if ((dirty & 2L) != 0L) {
			confirmButton.setOnClickListener(callback2);
			cancelButton.setOnClickListener(callback1);
		}
	}

	private DishSpecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts pass views from slots 5, 6, 4, 2, 1 and 3 in the order the superclass expects.
		// Changing VIEW_INDEXES without changing these indexes would hand over the wrong views.
		super(bindingComponent, root, 0,
				(LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[4], (Button) bindings[2],
				(Button) bindings[1], (ScrollView) bindings[3]);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		confirmButton.setTag(null);
		cancelButton.setTag(null);
		setRootTag(root);
		callback1 = new ClickListenerAdapter(this, 1);
		callback2 = new ClickListenerAdapter(this, 2);
		invalidateAll();
	}

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.viewModel == variableId) {
			setViewModel((DishSpecSettingFragment) variable);
		} else {
			return false;
		}
		return true;
	}
}

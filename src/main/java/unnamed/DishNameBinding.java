/*
 * Binds a DishViewModel to a dish row showing a name, subtitle, price, count, tag and status
 * label. setItem stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 for a full refresh. executeBindings takes and clears the flags under the lock,
 * reads every value from the item when either bit is set, and writes all texts and visibilities.
 * With a null item the texts are null, count and tag stay visible and the status label is gone.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.databinding.DataBindingComponent;

public class DishNameBinding extends PromotionDishShowItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final android.widget.RelativeLayout rootLayout;
	@NonNull
	private final android.widget.TextView nameView;
	@NonNull
	private final android.widget.TextView statusView;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the name container is found by id, at slot 7. mapBindings fills the other slots
		// from the views' binding tags, with the root at slot 0.
		sViewsWithIds.put(R.id.ng_ll_dish_name, 7);
	}

	public DishNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private DishNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.LinearLayout) bindings[7]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[4]
				);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameView = (android.widget.TextView) bindings[1];
		this.nameView.setTag(null);
		this.statusView = (android.widget.TextView) bindings[2];
		this.statusView.setTag(null);
		this.nameText.setTag(null);
		this.priceText.setTag(null);
		this.countText.setTag(null);
		this.tagText.setTag(null);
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
				// Bit 0x2 means a full refresh. executeBindings handles it the same way as an item
				// change, through the 0x3 mask.
				dirtyFlags = 0x2L;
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
	public void setItem(@Nullable DishViewModel Item) {
		this.item = Item;
		synchronized(this) {
			// The OR keeps any pending 0x2 bit, so a queued full refresh is not lost when the item
			// also changes.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and reset under the lock. A setItem arriving during this pass
		// therefore sets its bit again and gets its own rebind, instead of being wiped.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DishViewModel item = this.item;
		String itemName = null;
		int statusViewVisibility = 0;
		String itemNameText = null;
		int itemCountVisibility = 0;
		String itemCount = null;
		String itemPrice = null;
		int itemTagVisibility = 0;
		String itemTag = null;
		boolean itemStatusVisible = false;

		// Right after construction the flags are 0x2, so 0x2 & 0x3 = 2 and every view is written,
		// even before any item is set.
		if ((dirtyFlags & 0x3L) != 0) {
			if (item != null) {
				itemCountVisibility = item.getCountVisibility();
				itemName = item.getDisplayName();
				itemNameText = item.getSubtitle();
				itemTagVisibility = item.getTagVisibility();
				// Only View.VISIBLE counts here. INVISIBLE or GONE from the model both end up as
				// GONE on the status label.
				itemStatusVisible = item.getStatusVisibility() == View.VISIBLE;
				itemCount = item.getCount();
				itemTag = item.getTag();
				itemPrice = item.getPrice2();
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (itemStatusVisible) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			// statusView is gone unless the item asks for it
			statusViewVisibility = itemStatusVisible ? 0 : 8;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.nameView, itemName);
			this.statusView.setVisibility(statusViewVisibility);
			TextViewBindingAdapter.setText(this.nameText, itemNameText);
			TextViewBindingAdapter.setText(this.priceText, itemPrice);
			TextViewBindingAdapter.setText(this.countText, itemCount);
			this.countText.setVisibility(itemCountVisibility);
			TextViewBindingAdapter.setText(this.tagText, itemTag);
			this.tagText.setVisibility(itemTagVisibility);
		}
	}

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true only for BR.item. A value that is not a DishViewModel makes the cast throw.
		if (BR.item == variableId) {
			setItem((DishViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
}

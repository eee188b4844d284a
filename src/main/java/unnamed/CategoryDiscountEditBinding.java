/*
 * Binds an edit layout's views and one variable, showTip, which only decides whether the tip text
 * view is shown. The constructor maps the views into a ten-slot array, hands them to the
 * superclass and marks a full rebind, so the first pass sets the tip's visibility. setShowTip and
 * invalidateAll set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, then shows the tip when showTip is true and
 * hides it otherwise.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.NonScrollExpandableListView;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

public class CategoryDiscountEditBinding extends PromotionCategoryDiscountBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Bit 0x1 marks a showTip change and bit 0x2 marks a full rebind. executeBindings() acts when either bit is
	 * set (mask 3).
	 */
	private long dirtyFlags = -1L;

	static
	{
		// Views with ids go to slots 2 to 9. Slots 0 (the root) and 1 (the tip text) are found by
		// their binding tags, which the constructor clears once they are mapped.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( ViewIds8.ng_top_tips, 2 );
		sViewsWithIds.put( ViewIds8.ng_category_discount_title, 3 );
		sViewsWithIds.put( ViewIds8.ng_category_discount_edit_title, 4 );
		sViewsWithIds.put( ViewIds8.ng_category_discount_edit_rate, 5 );
		sViewsWithIds.put( ViewIds8.ng_category_discount_add, 6 );
		sViewsWithIds.put( ViewIds8.ng_category_discount_edit_listview, 7 );
		sViewsWithIds.put( ViewIds8.ng_save_ll, 8 );
		sViewsWithIds.put( ViewIds8.ng_save, 9 );
	}

	public CategoryDiscountEditBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root )
	{
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 10, sIncludes, sViewsWithIds ) );
	}

	private CategoryDiscountEditBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{
		// The 0 is the number of observed fields, which is why onFieldChange has nothing to
		// handle. The casts throw ClassCastException if the inflated layout puts a different view
		// type in a slot.
		super( bindingComponent, root, 0, (TextView) bindings[6], (NonScrollExpandableListView) bindings[7], (TextView) bindings[5], (RelativeLayout) bindings[4], (TextView) bindings[1], (PromotionEditCommonView) bindings[3], (Button) bindings[9], (LinearLayout) bindings[8], (NGTipLayout) bindings[2] );
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag( null );
		this.tipText.setTag( null );
		setRootTag( root );
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized ( this )
		{
			if ( dirtyFlags != 0 )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized ( this )
		{
			// Requests a full rebind, so the first executeBindings() applies the tip visibility even if showTip
			// was never set.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{
		return false;
	}

	@Override
	public void setShowTip( @Nullable Boolean showTip )
	{
		this.showTip = showTip;
		synchronized ( this )
		{
			dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged( BR.showTip );
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long defaultVisibility = 0L;
		long flags;
		synchronized ( this )
		{
			// The flags are read and zeroed inside the lock, so a setShowTip call that arrives
			// during this pass sets a fresh bit and schedules another pass instead of being lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		Boolean showTipValue = this.showTip;
		int tipVisibility = 0;

		long scratch;
		boolean visible;
		computeVisibility:
		{
			scratch = flags & 3L;
			if ( scratch != 0L )
			{
				// safeUnbox turns a null showTip into false. For example, after the constructor
				// flags is 0x2 and showTip is null, so visible is false and tipVisibility becomes
				// 8.
				visible = ViewDataBinding.safeUnbox( showTipValue );
				if ( scratch != 0L )
				{
					if ( visible )
					{
						scratch = 8L;
					}
					else
					{
						scratch = 4L;
					}

					flags |= scratch;
				}

				if ( visible )
				{
					break computeVisibility;
				}
			}

			// hidden (View.GONE) unless showTip is true
			tipVisibility = 8;
		}

		scratch = defaultVisibility;
		// When neither bit 0x1 nor bit 0x2 is set, the tip view is left untouched. When showTip is
		// true, the break skips the GONE assignment and visibility 0 (visible) is applied.
		if ( ( flags & 3L ) != 0L )
		{
			scratch = (long) tipVisibility;
		}

		if ( ( flags & 3L ) != 0L )
		{
			this.tipText.setVisibility( (int) scratch );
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

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.widget.TitansWebView;

/**
 * Binding with no variables: Q ignores field changes, and executeBindings() only clears the dirty flag.
 */
public class SecondResaleBinding extends AbstractSecondResaleBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private long dirtyFlags = -1L;

	static
	{
		sViewsWithIds = new SparseIntArray();
		// Values are slots in the bindings array that the constructor casts. Slot 0 is the root
		// ConstraintLayout, so the 6 passed to P covers slots 0 to 5.
		sViewsWithIds.put( ViewIds8.lt_second_resale_title, 1 );
		sViewsWithIds.put( ViewIds8.lt_second_resale_know, 2 );
		sViewsWithIds.put( ViewIds8.line_space, 3 );
		sViewsWithIds.put( ViewIds8.ll_second_resale_appeal, 4 );
		sViewsWithIds.put( ViewIds8.lt_second_resale_main_body, 5 );
	}

	public SecondResaleBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root )
	{
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, sIncludes, sViewsWithIds ) );
	}

	private SecondResaleBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{
		super( bindingComponent, root, 0, (View) bindings[3], (LinearLayout) bindings[4], (ConstraintLayout) bindings[0], (Button) bindings[2], (TitansWebView) bindings[5], (TextView) bindings[1] );
		this.rootLayout.setTag( null );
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
			// The single bit 0x1 marks a pending rebind; hasPendingBindings() reports it until executeBindings() clears it.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		synchronized ( this )
		{
			// There are no views to update. Clearing the flag stops hasPendingBindings() from reporting pending
			// bindings.
			this.dirtyFlags = 0L;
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

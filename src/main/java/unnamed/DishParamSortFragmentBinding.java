/*
 * Inflates the dish-parameter sort layout through Android data binding and exposes the NGSortView
 * from it as a field. The three-argument inflate passes to the four-argument one with
 * DataBindingUtil's default binding component, and that one inflates the layout and casts the
 * result.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class DishParamSortFragmentBinding extends ViewDataBinding
{
	@NonNull
	public final NGSortView sortView;

	/**
	 * The sort view is handed in already inflated and is fixed once here, so sortView never
	 * changes for the life of the binding.
	 */
	protected DishParamSortFragmentBinding(Object bindingComponent, View root, int localFieldCount, NGSortView sortView)
	{
		super(bindingComponent, root, localFieldCount);
		this.sortView = sortView;
	}

	@NonNull
	public static DishParamSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DishParamSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent)
	{
		// The cast only succeeds when the binding that inflateInternal returns for this layout is
		// a DishParamSortFragmentBinding; any other binding type makes it throw
		// ClassCastException.
		return (DishParamSortFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_param_sort_fragment, parent, attachToParent, bindingComponent);
	}
}

/*
 * Abstract data-binding base for a dish category management screen. It exposes final references to
 * the screen's buttons, checkable image, expandable list, swipe-refresh container and text views,
 * plus an included ButtonItemBinding. A subclass passes these references to the constructor, which
 * stores them unchanged. The static inflate methods inflate the category management layout through
 * ViewDataBinding and cast the result.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.checkable.CheckableImageView;

public abstract class DishCategoryManageBinding extends ViewDataBinding {

	@NonNull
	public final Button confirmButton;

	@NonNull
	public final Button cancelButton;

	@NonNull
	public final CheckableImageView checkableImage;

	@NonNull
	public final ExpandableListView expandableList;

	@NonNull
	public final LinearLayout topLayout;

	@NonNull
	public final LinearLayout bottomLayout;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final TextView hintView;

	@NonNull
	public final TextView countView;

	/**
	 * A nested binding for an included layout rather than a plain view; the views inside the
	 * include are reached through it.
	 */
	@NonNull
	public final ButtonItemBinding headerItem;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	@NonNull
	public final TextView emptyView;

	protected DishCategoryManageBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, Button cancelButton, CheckableImageView checkableImage, ExpandableListView expandableList, LinearLayout topLayout, LinearLayout bottomLayout, TextView titleView, TextView subtitleView, LinearLayout footerLayout, TextView hintView, TextView countView, ButtonItemBinding headerItem, SwipeRefreshLayout refreshLayout, TextView emptyView) {
		super(bindingComponent, root, localFieldCount);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.checkableImage = checkableImage;
		this.expandableList = expandableList;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.footerLayout = footerLayout;
		this.hintView = hintView;
		this.countView = countView;
		this.headerItem = headerItem;
		this.refreshLayout = refreshLayout;
		this.emptyView = emptyView;
	}

	@NonNull
	public static DishCategoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Delegates to inflateWithObject with the default binding component from DataBindingUtil.
		return inflateWithObject(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The component is passed through untyped to inflateInternal.
	 */
	@Deprecated
	@NonNull
	public static DishCategoryManageBinding inflateWithObject(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
		// attachToParent decides whether the inflated root is added to viewGroup. The cast holds
		// only if this layout's generated binding extends this class.
		return (DishCategoryManageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_dish_category_manage_fragment, viewGroup, attachToParent, component);
	}

}

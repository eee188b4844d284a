/*
 * Abstract data-binding base for a banquet menu item row. It holds final references to the row's
 * views and a bindable menuItem for concrete bindings to push into those views. The static inflate
 * methods inflate the item layout through ViewDataBinding and cast the result, so callers receive
 * the views and the binding together.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;

public abstract class BanquetMenuItemBinding2 extends ViewDataBinding {

	@Bindable
	protected BanquetMenuItemTO menuItem;

	@NonNull
	public final View rootView;

	@NonNull
	public final View dividerView;

	@NonNull
	public final ImageView thumbnailView;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView priceView;

	@NonNull
	public final TextView stockView;

	@NonNull
	public final TextView statusView;

	@NonNull
	public final LinearLayout contentLayout;

	protected BanquetMenuItemBinding2(Object bindingComponent, View root, int localFieldCount, View rootView, View dividerView, ImageView thumbnailView, TextView titleView, TextView priceView, TextView stockView, TextView statusView, LinearLayout contentLayout) {
		super(bindingComponent, root, localFieldCount);
		this.rootView = rootView;
		this.dividerView = dividerView;
		this.thumbnailView = thumbnailView;
		this.titleView = titleView;
		this.priceView = priceView;
		this.stockView = stockView;
		this.statusView = statusView;
		this.contentLayout = contentLayout;
	}

	/**
	 * Accepts null, as its annotation allows; the implementing binding decides what the views show
	 * in that case.
	 */
	public abstract void setMenuItem(@Nullable BanquetMenuItemTO menuItem);

	@NonNull
	public static BanquetMenuItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Passes DataBindingUtil's default binding component, which is null when the app has not
		// set one.
		return inflateWithObject(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static BanquetMenuItemBinding2 inflateWithObject(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
		// inflateInternal returns the binding generated for this layout, so the cast holds only
		// when that binding extends this class.
		return (BanquetMenuItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_dish_banquet_menu_manage_item, viewGroup, attachToParent, component);
	}

}

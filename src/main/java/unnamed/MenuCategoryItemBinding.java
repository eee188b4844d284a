/*
 * Binding for the ng_menu_category_item layout. It holds final references to the layout's nested
 * PeriodRowBinding rows, its three ImageViews and a title TextView, and it inflates that layout
 * through ViewDataBinding. Subclasses pass the views, already found, into the constructor, and
 * both inflate overloads return the binding for a newly inflated layout.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MenuCategoryItemBinding extends ViewDataBinding {

  @NonNull
  public final PeriodRowBinding headerRow;

  @NonNull
  public final PeriodRowBinding editRow;

  @NonNull
  public final PeriodRowBinding nameRow;

  @NonNull
  public final PeriodRowBinding priceRow;

  @NonNull
  public final PeriodRowBinding removeRow;

  @NonNull
  public final PeriodRowBinding moveRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final PeriodRowBinding actionRow;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PeriodRowBinding footerRow;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, and keeps
   * each view or nested binding exactly as given.
   */
  protected MenuCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, PeriodRowBinding headerRow,
      PeriodRowBinding editRow, PeriodRowBinding nameRow, PeriodRowBinding priceRow,
      PeriodRowBinding removeRow, PeriodRowBinding moveRow, ImageView iconImage, ImageView thumbImage,
      PeriodRowBinding actionRow, ImageView arrowImage, TextView titleText, PeriodRowBinding footerRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerRow = headerRow;
    this.editRow = editRow;
    this.nameRow = nameRow;
    this.priceRow = priceRow;
    this.removeRow = removeRow;
    this.moveRow = moveRow;
    this.iconImage = iconImage;
    this.thumbImage = thumbImage;
    this.actionRow = actionRow;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.footerRow = footerRow;
  }

  /**
   * Inflates ng_menu_category_item with the given component, attaching it to root only when
   * attachToRoot is true. It is marked deprecated, and the three-argument overload below calls it
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static MenuCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_menu_category_item, root, attachToRoot, component);
  }

  /**
   * Passes the component from DataBindingUtil.getDefaultComponent() on to the four-argument overload.
   */
  @NonNull
  public static MenuCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

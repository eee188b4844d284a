/*
 * Data-binding class for a layout holding an icon image view and a text view. The static inflate
 * methods create it from LayoutRes4.ng_item_supply_warehouse through
 * ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SupplyWarehouseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.AppCompatImageView iconView;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView textView;
  /**
   * Passes the binding component, root view and field count up to ViewDataBinding, and keeps the
   * two child views as public fields.
   */
  protected SupplyWarehouseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.support.v7.widget.AppCompatImageView iconView,
      android.support.v7.widget.AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
  }
  @NonNull
  public static SupplyWarehouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SupplyWarehouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated view is added to root. The cast relies on this layout
    // producing a SupplyWarehouseItemBinding.
    return (SupplyWarehouseItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_item_supply_warehouse, root, attachToRoot, _bindingComponent);
  }
}

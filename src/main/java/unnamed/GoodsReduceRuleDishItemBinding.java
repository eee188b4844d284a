/*
 * Abstract data-binding class for the goods package reduce-rule dish item layout. It holds the
 * layout's two EditText views and its ImageView, plus a bindable GoodsPackageReduceRule model.
 * Subclasses implement setModel, and callers obtain an instance through inflate, which inflates
 * LayoutRes4.ng_goods_package_reduce_rule_dish_item.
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
import android.widget.EditText;
import android.widget.ImageView;

public abstract class GoodsReduceRuleDishItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText switchLine;

  @NonNull
  public final EditText validityLine;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected GoodsPackageReduceRule mModel;

  /**
   * The views arrive already found in the inflated layout, and the local field count is passed
   * straight through to ViewDataBinding.
   */
  protected GoodsReduceRuleDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText switchLine, EditText validityLine, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLine = switchLine;
    this.validityLine = validityLine;
    this.icon = icon;
  }

  /**
   * getModel returns mModel, so the implementation has to store the model there for it to be read
   * back.
   */
  public abstract void setModel(@Nullable GoodsPackageReduceRule model);

  @Nullable
  public GoodsPackageReduceRule getModel() {
    return mModel;
  }

  @NonNull
  public static GoodsReduceRuleDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which the four-argument form otherwise
    // takes explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsReduceRuleDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GoodsReduceRuleDishItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_goods_package_reduce_rule_dish_item, root, attachToRoot, component);
  }
}

/*
 * Data-binding class for a tip row layout that exposes the row's single TextView as tipText.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ShopGroupTipItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  protected ShopGroupTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
  }

  @NonNull
  public static ShopGroupTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument inflate passes DataBindingUtil's default component to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopGroupTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding.inflateInternal; with attachToRoot true the view
    // is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_shop_and_group_bussiness_tip_item, root, attachToRoot, component);
  }
}

/*
 * Abstract binding for a tips list item that exposes its single TextView. The static inflate
 * methods build a concrete binding from the item's layout resource through
 * ViewDataBinding.inflateInternal, and the three-argument form delegates to the four-argument one.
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

public abstract class ShopGroupInfoTipsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipsText;

  protected ShopGroupInfoTipsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipsText) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsText = tipsText;
  }

  @NonNull
  public static ShopGroupInfoTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopGroupInfoTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the data binding framework creating a subclass of this type for this
    // layout resource.
    return (ShopGroupInfoTipsItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_shop_and_group_info_tips_item, root, attachToRoot, component);
  }
}

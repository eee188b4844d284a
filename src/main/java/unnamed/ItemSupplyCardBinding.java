/*
 * Binding class for the ng_item_supply_card layout, exposing its label and font text view as final
 * fields. Both inflate overloads end in ViewDataBinding.inflateInternal, and the three-argument
 * one supplies the default binding component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public abstract class ItemSupplyCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final MTFontTextView fontTextView;

  protected ItemSupplyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, MTFontTextView fontTextView) {
    // The views are assigned after super so the fields point at the views already inflated into
    // _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.fontTextView = fontTextView;
  }

  @NonNull
  public static ItemSupplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null
    // when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns the base ViewDataBinding type. When
    // attachToRoot is true, the inflated view is added to root.
    return (ItemSupplyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_item_supply_card, root, attachToRoot, component);
  }
}

package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Holds the views of one headquarters row of the store list (ng_login_hq_item).
 */
public abstract class NgLoginHqItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView merchantNoText;

  @NonNull
  public final TextView orgCodeText;

  @NonNull
  public final ImageView selectedIndicator;

  protected NgLoginHqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, RelativeLayout textLayout, TextView nameText, ImageView arrowImage,
      TextView merchantNoText, TextView orgCodeText, ImageView selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.textLayout = textLayout;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
    this.merchantNoText = merchantNoText;
    this.orgCodeText = orgCodeText;
    this.selectedIndicator = selectedIndicator;
  }

  /**
   * Binds a view inflated from ng_login_hq_item with the default binding component.
   */
  @NonNull
  public static NgLoginHqItemBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgLoginHqItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (NgLoginHqItemBinding)bind(_bindingComponent, view, R.layout.ng_login_hq_item);
  }
}

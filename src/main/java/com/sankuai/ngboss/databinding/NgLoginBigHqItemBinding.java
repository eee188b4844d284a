package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Holds the views of one row of the big headquarters list (ng_login_big_hq_item).
 */
public abstract class NgLoginBigHqItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView merchantNoText;

  @NonNull
  public final TextView orgCodeText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView selectedIndicator;

  protected NgLoginBigHqItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout itemLayout, TextView nameText, TextView merchantNoText, TextView orgCodeText, LinearLayout detailLayout, ImageView selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.merchantNoText = merchantNoText;
    this.orgCodeText = orgCodeText;
    this.detailLayout = detailLayout;
    this.selectedIndicator = selectedIndicator;
  }

  /**
   * Binds a view inflated from ng_login_big_hq_item with the default binding component.
   */
  @NonNull
  public static NgLoginBigHqItemBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgLoginBigHqItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (NgLoginBigHqItemBinding)bind(_bindingComponent, view, R.layout.ng_login_big_hq_item);
  }
}

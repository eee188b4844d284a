/*
 * Exposes the views of the ng_dish_icon_preview_fragment layout as final fields and builds the
 * binding through static inflate methods. The short inflate form passes DataBindingUtil's default
 * component to the long form, which inflates the layout through ViewDataBinding.inflateInternal.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NgDishIconPreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RadioGroup rgScale;

  @NonNull
  public final TextView tvReClip;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final RadioButton scale11;

  @NonNull
  public final RadioButton scale169;

  @NonNull
  public final RadioButton scale43;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each passed view in its final field once, so the references never change for the life
   * of the binding; the first three arguments go to ViewDataBinding.
   */
  protected NgDishIconPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llDelete,
      ImageView ivPic, RelativeLayout toolbarLayout, RadioGroup rgScale, TextView tvReClip,
      LinearLayout llReplace, RadioButton scale11, RadioButton scale169, RadioButton scale43,
      LinearLayout titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llDelete = llDelete;
    this.ivPic = ivPic;
    this.toolbarLayout = toolbarLayout;
    this.rgScale = rgScale;
    this.tvReClip = tvReClip;
    this.llReplace = llReplace;
    this.scale11 = scale11;
    this.scale169 = scale169;
    this.scale43 = scale43;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NgDishIconPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgDishIconPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding typed by the caller; with
    // attachToRoot true, root must be non-null for LayoutInflater to attach the view.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_icon_preview_fragment, root, attachToRoot, component);
  }
}

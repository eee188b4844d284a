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
  public final ImageView iconPreview;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RadioGroup styleGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Each view reference is set once here and cannot change afterwards, because the fields are
   * final.
   */
  protected NgDishIconPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconPreview, LinearLayout iconContainer,
      ImageView iconImage, RelativeLayout toolbarLayout, RadioGroup styleGroup, TextView titleText,
      LinearLayout footerLayout, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree,
      LinearLayout bottomLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPreview = iconPreview;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.toolbarLayout = toolbarLayout;
    this.styleGroup = styleGroup;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, root must be non-null for the
   * inflated view to be added to it.
   */
  @NonNull
  public static NgDishIconPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component. Both overloads end up inflating the
   * same layout id.
   */
  @Deprecated
  @NonNull
  public static NgDishIconPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_icon_preview_fragment, root, attachToRoot, component);
  }
}

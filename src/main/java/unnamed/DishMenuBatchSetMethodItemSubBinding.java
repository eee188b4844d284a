/*
 * Data binding holder for the batch-set method sub-item layout, exposing its checkbox, image and
 * two text views as final fields. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. A concrete subclass passes the
 * found views to the protected constructor.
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

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class DishMenuBatchSetMethodItemSubBinding extends ViewDataBinding {
  @NonNull
  public final NGCheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Hands the root view and the local field count to ViewDataBinding, then stores the four views.
   * The views never change afterwards.
   */
  protected DishMenuBatchSetMethodItemSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NGCheckBox checkBox, ImageView imageView, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Uses the data binding default component, so callers that have no component of their own can
   * use this overload.
   */
  @NonNull
  public static DishMenuBatchSetMethodItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishMenuBatchSetMethodItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding made for the sub-item layout is of this type. Any other
    // binding there fails with ClassCastException.
    return (DishMenuBatchSetMethodItemSubBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_menu_batch_set_method_list_item_sub_layout, root, attachToRoot, component);
  }
}

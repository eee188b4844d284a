/*
 * Data-binding class for the layout ng_dish_display_category_setting_fragment, exposing its top
 * and bottom LinearLayouts and its save Button. inflate builds the views through
 * ViewDataBinding.inflateInternal and casts the result to this type. root and attachToRoot have
 * LayoutInflater's meaning.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class DishDisplayCategorySettingFragmentBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout topLayout;
   @NonNull
   public final LinearLayout bottomLayout;
   @NonNull
   public final Button saveButton;

   protected DishDisplayCategorySettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, LinearLayout bottomLayout, Button saveButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.saveButton = saveButton;
   }

   @NonNull
   public static DishDisplayCategorySettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The short overload passes DataBindingUtil's default component, so both overloads inflate
      // the same layout and differ only in which binding component is used.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DishDisplayCategorySettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (DishDisplayCategorySettingFragmentBinding)inflateInternal(inflater, LayoutRes4.ng_dish_display_category_setting_fragment, root, attachToRoot, component);
   }
}

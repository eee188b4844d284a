/*
 * Declares the data-binding class for the ng_dish_method_category_manager_fragment layout. It
 * exposes the title, hint, name editor and save button views as final fields. It also holds two
 * bindable variables, category and viewModel, which are set through abstract setters. inflate and
 * inflateWithBinding inflate the layout and cast the result to this type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class DishMethodCategoryManagerBinding extends ViewDataBinding {
   @NonNull
   public final TextView hintText;
   @NonNull
   public final NGSingleLineEditView nameEdit;
   @NonNull
   public final Button saveButton;
   /**
    * Holds a BaseDishParameterFragment; this class declares the field but leaves writing it to
    * implementations of setCategory.
    */
   @Bindable
   protected BaseDishParameterFragment category;
   @Bindable
   protected BaseDishParameterViewModel viewModel;
   @NonNull
   public final TextView titleText;

   /**
    * Receives views already located in root and stores them; localFieldCount is passed to
    * ViewDataBinding unchanged.
    */
   protected DishMethodCategoryManagerBinding(Object bindingComponent, View root, int localFieldCount, TextView hintText, NGSingleLineEditView nameEdit, Button saveButton, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.hintText = hintText;
      this.nameEdit = nameEdit;
      this.saveButton = saveButton;
      this.titleText = titleText;
   }

   @NonNull
   public static DishMethodCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default binding component from DataBindingUtil.
      return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DishMethodCategoryManagerBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast assumes the binding inflated for this layout is this class or a subclass;
      // otherwise it throws ClassCastException.
      return (DishMethodCategoryManagerBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_method_category_manager_fragment, root, attachToRoot, component);
   }

   public abstract void setCategory(@Nullable BaseDishParameterFragment category);

   public abstract void setViewModel(@Nullable BaseDishParameterViewModel viewModel);
}

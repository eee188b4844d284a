package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binding for the ng_dish_content_binder_item layout. Every view reference is final and is set
 * once in the constructor. The two bindable fields hold the row model and its handler, and
 * subclasses supply their setters.
 */
public abstract class DishContentBinderItemBinding extends ViewDataBinding {
   /**
    * Set through setDishItem and may be null.
    */
   @Bindable
   protected DishFormModel dishItemData;
   /**
    * Set through setDishHandler and may be null.
    */
   @Bindable
   protected DishBinderAdapter dishItemHandler;
   @NonNull
   public final TextView titleText;
   /**
    * These two are held as nested bindings rather than plain views, so their inner views are
    * reached through them.
    */
   @NonNull
   public final BaseDepartmentBinding ruleRowBinding;
   @NonNull
   public final TaxRateDetailBinding2 switchRowBinding;
   @NonNull
   public final NgImageDisplayLineView imageDisplayRow;
   @NonNull
   public final NGSwitchLineView switchRow;
   @NonNull
   public final NGSingleLineView singleLineRow;
   @NonNull
   public final NGSingleLineEditView singleLineEditRow;
   @NonNull
   public final RelativeLayout editRowContainer;
   @NonNull
   public final NGSingleLineEditView secondEditRow;
   @NonNull
   public final NGSwitchLineView secondSwitchRow;
   @NonNull
   public final TextView firstHintText;
   @NonNull
   public final RelativeLayout hintRowContainer;
   @NonNull
   public final TextView labelTextOne;
   @NonNull
   public final TextView labelTextTwo;
   @NonNull
   public final TextView labelTextThree;
   @NonNull
   public final TextView labelTextFour;
   @NonNull
   public final TextView labelTextFive;
   @NonNull
   public final NGSingleLineEditView editRowOne;
   @NonNull
   public final NGSingleLineEditView editRowTwo;
   @NonNull
   public final NGSingleLineView singleLineRowTwo;
   @NonNull
   public final NGSingleLineEditView editRowThree;
   @NonNull
   public final NGSingleLineEditView editRowFour;
   @NonNull
   public final View dividerView;
   @NonNull
   public final NGSingleLineView singleLineRowThree;
   @NonNull
   public final NGSingleLineEditView editRowFive;
   @NonNull
   public final NgImageDisplayLineView imageDisplayRowTwo;
   @NonNull
   public final RelativeLayout bottomContainer;
   @NonNull
   public final NGSwitchLineView bottomSwitchRow;
   @NonNull
   public final NGSingleLineEditView bottomEditRowOne;
   @NonNull
   public final NGSingleLineEditView bottomEditRowTwo;

   /**
    * Arguments map one to one onto the fields in declaration order. _localFieldCount is passed
    * unchanged to ViewDataBinding.
    */
   protected DishContentBinderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, BaseDepartmentBinding ruleRowBinding, TaxRateDetailBinding2 switchRowBinding, NgImageDisplayLineView imageDisplayRow, NGSwitchLineView switchRow, NGSingleLineView singleLineRow, NGSingleLineEditView singleLineEditRow, RelativeLayout editRowContainer, NGSingleLineEditView secondEditRow, NGSwitchLineView secondSwitchRow, TextView firstHintText, RelativeLayout hintRowContainer, TextView labelTextOne, TextView labelTextTwo, TextView labelTextThree, TextView labelTextFour, TextView labelTextFive, NGSingleLineEditView editRowOne, NGSingleLineEditView editRowTwo, NGSingleLineView singleLineRowTwo, NGSingleLineEditView editRowThree, NGSingleLineEditView editRowFour, View dividerView, NGSingleLineView singleLineRowThree, NGSingleLineEditView editRowFive, NgImageDisplayLineView imageDisplayRowTwo, RelativeLayout bottomContainer, NGSwitchLineView bottomSwitchRow, NGSingleLineEditView bottomEditRowOne, NGSingleLineEditView bottomEditRowTwo) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.ruleRowBinding = ruleRowBinding;
      this.switchRowBinding = switchRowBinding;
      this.imageDisplayRow = imageDisplayRow;
      this.switchRow = switchRow;
      this.singleLineRow = singleLineRow;
      this.singleLineEditRow = singleLineEditRow;
      this.editRowContainer = editRowContainer;
      this.secondEditRow = secondEditRow;
      this.secondSwitchRow = secondSwitchRow;
      this.firstHintText = firstHintText;
      this.hintRowContainer = hintRowContainer;
      this.labelTextOne = labelTextOne;
      this.labelTextTwo = labelTextTwo;
      this.labelTextThree = labelTextThree;
      this.labelTextFour = labelTextFour;
      this.labelTextFive = labelTextFive;
      this.editRowOne = editRowOne;
      this.editRowTwo = editRowTwo;
      this.singleLineRowTwo = singleLineRowTwo;
      this.editRowThree = editRowThree;
      this.editRowFour = editRowFour;
      this.dividerView = dividerView;
      this.singleLineRowThree = singleLineRowThree;
      this.editRowFive = editRowFive;
      this.imageDisplayRowTwo = imageDisplayRowTwo;
      this.bottomContainer = bottomContainer;
      this.bottomSwitchRow = bottomSwitchRow;
      this.bottomEditRowOne = bottomEditRowOne;
      this.bottomEditRowTwo = bottomEditRowTwo;
   }

   /**
    * Null is accepted. What a null handler means for the rows is left to the subclass.
    */
   public abstract void setDishHandler(@Nullable DishBinderAdapter handler);

   /**
    * Null is accepted. The subclass decides how the rows show an empty model.
    */
   public abstract void setDishItem(@Nullable DishFormModel item);

   /**
    * Uses the default binding component. When attachToRoot is true, the inflated view is added to
    * root.
    */
   @NonNull
   public static DishContentBinderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Same as the three-argument form but takes an explicit binding component, which may be null.
    */
   @Deprecated
   @NonNull
   public static DishContentBinderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast assumes this layout is bound to a DishContentBinderItemBinding subclass.
      return (DishContentBinderItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_content_binder_item, root, attachToRoot, component);
   }
}

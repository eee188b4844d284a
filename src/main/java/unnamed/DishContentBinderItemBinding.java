/*
 * Binding base for a dish form item layout that holds a reference to each view in it, plus two
 * bindable variables: the form model and the handler. inflate resolves the layout resource and
 * hands off to ViewDataBinding.inflateInternal, whose result is cast to this type, so it only
 * works when the resource is bound to a subclass of it. The subclass receives the views through
 * the protected constructor and implements the two abstract setters that take the variables.
 */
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

public abstract class DishContentBinderItemBinding extends ViewDataBinding {
   /**
    * Form model variable of the layout; it holds null until the subclass assigns it.
    */
   @Bindable
   protected DishFormModel dishItemData;
   /**
    * Handler variable of the layout; like dishItemData, it is null until assigned.
    */
   @Bindable
   protected DishBinderAdapter dishItemHandler;
   @NonNull
   public final TextView titleText;
   /**
    * Binding of an included sub-layout; its own views are reached through this object rather than
    * as fields here.
    */
   @NonNull
   public final BaseDepartmentBinding includeDepartment;
   /**
    * Binding of a second included sub-layout, reached the same way as includeDepartment.
    */
   @NonNull
   public final TaxRateDetailBinding2 includeTaxRate;
   @NonNull
   public final NgImageDisplayLineView boxImageView;
   @NonNull
   public final NGSwitchLineView tempPriceSwitch;
   @NonNull
   public final NGSingleLineView printerView;
   @NonNull
   public final NGSingleLineEditView barcodeEdit;
   @NonNull
   public final RelativeLayout lunchBoxTitleLayout;
   @NonNull
   public final NGSingleLineEditView costPriceEdit;
   @NonNull
   public final NGSwitchLineView printKitchenSwitch;
   @NonNull
   public final TextView linkCountText;
   @NonNull
   public final RelativeLayout linkDishLayout;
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
   public final NGSingleLineEditView nameEdit;
   @NonNull
   public final NGSingleLineEditView numberCodeEdit;
   @NonNull
   public final NGSingleLineView otherPriceView;
   @NonNull
   public final NGSingleLineEditView pinyinCodeEdit;
   @NonNull
   public final NGSingleLineEditView priceEdit;
   @NonNull
   public final View printerDivider;
   @NonNull
   public final NGSingleLineView saleStatusView;
   @NonNull
   public final NGSingleLineEditView shelfLifeEdit;
   @NonNull
   public final NgImageDisplayLineView sideImageView;
   @NonNull
   public final RelativeLayout listTitleLayout;
   @NonNull
   public final NGSwitchLineView manualDiscountSwitch;
   @NonNull
   public final NGSingleLineEditView remarkOneEdit;
   @NonNull
   public final NGSingleLineEditView remarkTwoEdit;

   /**
    * Each argument is stored in the field of the same name, and the subclass must pass the views
    * in exactly this order: several share a type, so a swap would still compile but bind the wrong
    * view. _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding.
    */
   protected DishContentBinderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, BaseDepartmentBinding includeDepartment, TaxRateDetailBinding2 includeTaxRate, NgImageDisplayLineView boxImageView, NGSwitchLineView tempPriceSwitch, NGSingleLineView printerView, NGSingleLineEditView barcodeEdit, RelativeLayout lunchBoxTitleLayout, NGSingleLineEditView costPriceEdit, NGSwitchLineView printKitchenSwitch, TextView linkCountText, RelativeLayout linkDishLayout, TextView labelTextOne, TextView labelTextTwo, TextView labelTextThree, TextView labelTextFour, TextView labelTextFive, NGSingleLineEditView nameEdit, NGSingleLineEditView numberCodeEdit, NGSingleLineView otherPriceView, NGSingleLineEditView pinyinCodeEdit, NGSingleLineEditView priceEdit, View printerDivider, NGSingleLineView saleStatusView, NGSingleLineEditView shelfLifeEdit, NgImageDisplayLineView sideImageView, RelativeLayout listTitleLayout, NGSwitchLineView manualDiscountSwitch, NGSingleLineEditView remarkOneEdit, NGSingleLineEditView remarkTwoEdit) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.includeDepartment = includeDepartment;
      this.includeTaxRate = includeTaxRate;
      this.boxImageView = boxImageView;
      this.tempPriceSwitch = tempPriceSwitch;
      this.printerView = printerView;
      this.barcodeEdit = barcodeEdit;
      this.lunchBoxTitleLayout = lunchBoxTitleLayout;
      this.costPriceEdit = costPriceEdit;
      this.printKitchenSwitch = printKitchenSwitch;
      this.linkCountText = linkCountText;
      this.linkDishLayout = linkDishLayout;
      this.labelTextOne = labelTextOne;
      this.labelTextTwo = labelTextTwo;
      this.labelTextThree = labelTextThree;
      this.labelTextFour = labelTextFour;
      this.labelTextFive = labelTextFive;
      this.nameEdit = nameEdit;
      this.numberCodeEdit = numberCodeEdit;
      this.otherPriceView = otherPriceView;
      this.pinyinCodeEdit = pinyinCodeEdit;
      this.priceEdit = priceEdit;
      this.printerDivider = printerDivider;
      this.saleStatusView = saleStatusView;
      this.shelfLifeEdit = shelfLifeEdit;
      this.sideImageView = sideImageView;
      this.listTitleLayout = listTitleLayout;
      this.manualDiscountSwitch = manualDiscountSwitch;
      this.remarkOneEdit = remarkOneEdit;
      this.remarkTwoEdit = remarkTwoEdit;
   }

   /**
    * Abstract setter for the handler variable; null is accepted, and the subclass decides how the
    * value reaches the views.
    */
   public abstract void setDishHandler(@Nullable DishBinderAdapter handler);

   /**
    * Abstract setter for the form model; null is accepted, as it is for the handler.
    */
   public abstract void setDishItem(@Nullable DishFormModel item);

   /**
    * Uses the default binding component from DataBindingUtil; when attachToRoot is true, the
    * inflated root view is added to root.
    */
   @NonNull
   public static DishContentBinderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Overload that takes an explicit binding component, which may be null; the three-argument form
    * passes the default one.
    */
   @Deprecated
   @NonNull
   public static DishContentBinderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (DishContentBinderItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_content_binder_item, root, attachToRoot, component);
   }
}

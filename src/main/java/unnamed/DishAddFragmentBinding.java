package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.edit.NgMemoEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import com.sankuai.ngboss.ui.scroll.NgScrollView;

public abstract class DishAddFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View dishDividerTop;

    @NonNull
    public final NgSingleLineNumView dishNumberLine;

    @NonNull
    public final View dishDividerSecond;

    @NonNull
    public final View dishDividerThird;

    @NonNull
    public final NGSingleLineEditView dishNameEdit;

    @NonNull
    public final NgMemoEditText dishMemoEdit;

    @NonNull
    public final LinearLayout dishMemoContainer;

    @NonNull
    public final View dishMemoDivider;

    @NonNull
    public final NGSingleLineView dishPriceLine;

    @NonNull
    public final NGSingleLineEditView dishPriceEdit;

    @NonNull
    public final View dishPriceDivider;

    @NonNull
    public final NGSingleLineEditView dishUnitEdit;

    @NonNull
    public final View dishUnitDivider;

    @NonNull
    public final TextBinding dishTasteInclude;

    @NonNull
    public final LinearLayout dishTagContainer;

    @NonNull
    public final NgMemoEditText dishDescriptionEdit;

    @NonNull
    public final NGSingleLineEditView dishCostEdit;

    @NonNull
    public final NGSingleLineEditView dishStockEdit;

    @NonNull
    public final BaseDepartmentBinding dishSkuInclude;

    @NonNull
    public final TaxRateDetailBinding2 dishPackInclude;

    @NonNull
    public final NGSingleLineView dishCategoryLine;

    @NonNull
    public final DishAssocitionView dishAssociationView;

    @NonNull
    public final NGSingleLineEditView dishCodeEdit;

    @NonNull
    public final NGSingleLineView dishSortLine;

    @NonNull
    public final NgImageDisplayLineView dishImageLine;

    @NonNull
    public final NGSingleLineView dishKitchenLine;

    @NonNull
    public final NGSingleLineEditView dishAliasEdit;

    @NonNull
    public final TextView dishHintText;

    @NonNull
    public final NGSingleLineView dishSpecLine;

    @NonNull
    public final LinearLayout dishSpecContainer;

    @NonNull
    public final LinearLayout dishOptionContainer;

    @NonNull
    public final LinearLayout dishExtraContainer;

    @NonNull
    public final NGSwitchLineView dishSoldOutSwitch;

    @NonNull
    public final NGSingleLineView dishDiscountLine;

    @NonNull
    public final NGSingleLineView dishWeightLine;

    @NonNull
    public final LinearLayout dishTimeContainer;

    @NonNull
    public final NGSingleLineView dishPrepTimeLine;

    @NonNull
    public final NGSingleLineView dishServeLine;

    @NonNull
    public final NGSingleLineView dishPackFeeLine;

    @NonNull
    public final NgScrollView dishScrollView;

    @NonNull
    public final NGSwitchLineView dishShowOnlineSwitch;

    @NonNull
    public final NGSwitchLineView dishShowPosSwitch;

    @NonNull
    public final NGSwitchLineView dishRecommendSwitch;

    @NonNull
    public final NGSwitchLineView dishNewSwitch;

    @NonNull
    public final NGSwitchLineView dishWeighSwitch;

    @NonNull
    public final NGSwitchLineView dishTakeoutSwitch;

    @NonNull
    public final RelativeLayout dishLayoutRelative;

    @NonNull
    public final NGSingleLineView dishTagLine;

    @NonNull
    public final NGSingleLineView dishLabelLine;

    @NonNull
    public final NGSingleLineView dishLimitLine;

    @NonNull
    public final View dishDividerFourth;

    @NonNull
    public final NGSingleLineEditView dishBarcodeEdit;

    @NonNull
    public final View dishDividerFifth;

    @NonNull
    public final NGSingleLineEditView dishUnitPriceEdit;

    @NonNull
    public final NGSingleLineEditView dishMinOrderEdit;

    @NonNull
    public final View dishDividerSixth;

    @NonNull
    public final LinearLayout dishFooterContainer;

    @NonNull
    public final LinearLayout dishActionContainer;

    @NonNull
    public final NGSingleLineEditView dishRemarkEdit;

    /**
     * Nothing in this class sets an adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView dishOptionList;

    @NonNull
    public final View dishDividerSeventh;

    @NonNull
    public final View dishDividerEighth;

    @NonNull
    public final NGSingleLineEditView dishExtraEdit;

    /**
     * These fields are protected, so outside code must go through the setters below rather than
     * assigning them directly.
     */
    @Bindable
    protected DishUpdateViewModel dishUpdateViewModel;

    @Bindable
    protected DishUpdateCallback dishUpdateCallback;

    /**
     * This is a boxed Boolean with three states: true, false and null. The setter accepts null, so
     * readers must check before unboxing it.
     */
    @Bindable
    protected Boolean enabledFlag;

    /**
     * Arguments are matched by position, and many neighbours share a type (View,
     * NGSingleLineEditView, NGSingleLineView, NGSwitchLineView). Swapping two of them still
     * compiles but wires the wrong view to a field. Any reordering here must be mirrored exactly
     * in the subclass call.
     */
    protected DishAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View dishDividerTop,
                                     NgSingleLineNumView dishNumberLine,
                                     View dishDividerSecond,
                                     View dishDividerThird,
                                     NGSingleLineEditView dishNameEdit,
                                     NgMemoEditText dishMemoEdit,
                                     LinearLayout dishMemoContainer,
                                     View dishMemoDivider,
                                     NGSingleLineView dishPriceLine,
                                     NGSingleLineEditView dishPriceEdit,
                                     View dishPriceDivider,
                                     NGSingleLineEditView dishUnitEdit,
                                     View dishUnitDivider,
                                     TextBinding dishTasteInclude,
                                     LinearLayout dishTagContainer,
                                     NgMemoEditText dishDescriptionEdit,
                                     NGSingleLineEditView dishCostEdit,
                                     NGSingleLineEditView dishStockEdit,
                                     BaseDepartmentBinding dishSkuInclude,
                                     TaxRateDetailBinding2 dishPackInclude,
                                     NGSingleLineView dishCategoryLine,
                                     DishAssocitionView dishAssociationView,
                                     NGSingleLineEditView dishCodeEdit,
                                     NGSingleLineView dishSortLine,
                                     NgImageDisplayLineView dishImageLine,
                                     NGSingleLineView dishKitchenLine,
                                     NGSingleLineEditView dishAliasEdit,
                                     TextView dishHintText,
                                     NGSingleLineView dishSpecLine,
                                     LinearLayout dishSpecContainer,
                                     LinearLayout dishOptionContainer,
                                     LinearLayout dishExtraContainer,
                                     NGSwitchLineView dishSoldOutSwitch,
                                     NGSingleLineView dishDiscountLine,
                                     NGSingleLineView dishWeightLine,
                                     LinearLayout dishTimeContainer,
                                     NGSingleLineView dishPrepTimeLine,
                                     NGSingleLineView dishServeLine,
                                     NGSingleLineView dishPackFeeLine,
                                     NgScrollView dishScrollView,
                                     NGSwitchLineView dishShowOnlineSwitch,
                                     NGSwitchLineView dishShowPosSwitch,
                                     NGSwitchLineView dishRecommendSwitch,
                                     NGSwitchLineView dishNewSwitch,
                                     NGSwitchLineView dishWeighSwitch,
                                     NGSwitchLineView dishTakeoutSwitch,
                                     RelativeLayout dishLayoutRelative,
                                     NGSingleLineView dishTagLine,
                                     NGSingleLineView dishLabelLine,
                                     NGSingleLineView dishLimitLine,
                                     View dishDividerFourth,
                                     NGSingleLineEditView dishBarcodeEdit,
                                     View dishDividerFifth,
                                     NGSingleLineEditView dishUnitPriceEdit,
                                     NGSingleLineEditView dishMinOrderEdit,
                                     View dishDividerSixth,
                                     LinearLayout dishFooterContainer,
                                     LinearLayout dishActionContainer,
                                     NGSingleLineEditView dishRemarkEdit,
                                     RecyclerView dishOptionList,
                                     View dishDividerSeventh,
                                     View dishDividerEighth,
                                     NGSingleLineEditView dishExtraEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every view field is assigned exactly once here and, being final, cannot be replaced. A
        // view swapped into the hierarchy later is not reflected in these fields.
        this.dishDividerTop = dishDividerTop;
        this.dishNumberLine = dishNumberLine;
        this.dishDividerSecond = dishDividerSecond;
        this.dishDividerThird = dishDividerThird;
        this.dishNameEdit = dishNameEdit;
        this.dishMemoEdit = dishMemoEdit;
        this.dishMemoContainer = dishMemoContainer;
        this.dishMemoDivider = dishMemoDivider;
        this.dishPriceLine = dishPriceLine;
        this.dishPriceEdit = dishPriceEdit;
        this.dishPriceDivider = dishPriceDivider;
        this.dishUnitEdit = dishUnitEdit;
        this.dishUnitDivider = dishUnitDivider;
        this.dishTasteInclude = dishTasteInclude;
        this.dishTagContainer = dishTagContainer;
        this.dishDescriptionEdit = dishDescriptionEdit;
        this.dishCostEdit = dishCostEdit;
        this.dishStockEdit = dishStockEdit;
        this.dishSkuInclude = dishSkuInclude;
        this.dishPackInclude = dishPackInclude;
        this.dishCategoryLine = dishCategoryLine;
        this.dishAssociationView = dishAssociationView;
        this.dishCodeEdit = dishCodeEdit;
        this.dishSortLine = dishSortLine;
        this.dishImageLine = dishImageLine;
        this.dishKitchenLine = dishKitchenLine;
        this.dishAliasEdit = dishAliasEdit;
        this.dishHintText = dishHintText;
        this.dishSpecLine = dishSpecLine;
        this.dishSpecContainer = dishSpecContainer;
        this.dishOptionContainer = dishOptionContainer;
        this.dishExtraContainer = dishExtraContainer;
        this.dishSoldOutSwitch = dishSoldOutSwitch;
        this.dishDiscountLine = dishDiscountLine;
        this.dishWeightLine = dishWeightLine;
        this.dishTimeContainer = dishTimeContainer;
        this.dishPrepTimeLine = dishPrepTimeLine;
        this.dishServeLine = dishServeLine;
        this.dishPackFeeLine = dishPackFeeLine;
        this.dishScrollView = dishScrollView;
        this.dishShowOnlineSwitch = dishShowOnlineSwitch;
        this.dishShowPosSwitch = dishShowPosSwitch;
        this.dishRecommendSwitch = dishRecommendSwitch;
        this.dishNewSwitch = dishNewSwitch;
        this.dishWeighSwitch = dishWeighSwitch;
        this.dishTakeoutSwitch = dishTakeoutSwitch;
        this.dishLayoutRelative = dishLayoutRelative;
        this.dishTagLine = dishTagLine;
        this.dishLabelLine = dishLabelLine;
        this.dishLimitLine = dishLimitLine;
        this.dishDividerFourth = dishDividerFourth;
        this.dishBarcodeEdit = dishBarcodeEdit;
        this.dishDividerFifth = dishDividerFifth;
        this.dishUnitPriceEdit = dishUnitPriceEdit;
        this.dishMinOrderEdit = dishMinOrderEdit;
        this.dishDividerSixth = dishDividerSixth;
        this.dishFooterContainer = dishFooterContainer;
        this.dishActionContainer = dishActionContainer;
        this.dishRemarkEdit = dishRemarkEdit;
        this.dishOptionList = dishOptionList;
        this.dishDividerSeventh = dishDividerSeventh;
        this.dishDividerEighth = dishDividerEighth;
        this.dishExtraEdit = dishExtraEdit;
    }

    /**
     * Each subclass decides how a new value reaches the views, and all three setters accept null.
     */
    public abstract void setDishUpdateViewModel(@Nullable DishUpdateViewModel dishUpdateViewModel);

    public abstract void setDishUpdateCallback(@Nullable DishUpdateCallback dishUpdateCallback);

    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

    /**
     * Use this overload, since the four-argument form is deprecated. It uses the default binding
     * component from DataBindingUtil.
     */
    @NonNull
    public static DishAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set, and that null
        // is passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the same as above but with an explicit, possibly null, binding component. If
     * attachToRoot is false and root is non-null, root only supplies layout parameters. If
     * attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    @Deprecated
    public static DishAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on ng_dish_add_fragment being bound to this class. Pointing it at a
        // layout bound to another class fails at runtime with ClassCastException, not at compile
        // time.
        return (DishAddFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_add_fragment, root, attachToRoot, bindingComponent);
    }
}

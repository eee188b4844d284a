/*
 * Base data binding class for a dish form layout. It keeps a final reference to each view with an
 * id in that layout and declares three bindable values: a DishUpdateViewModel, a
 * DishUpdateCallback and a Boolean flag. Callers get an instance from inflate, which inflates the
 * layout through ViewDataBinding.inflateInternal and casts the result to this type. A concrete
 * subclass then passes the views it found to the protected constructor. Code reads views straight
 * from the public fields, while data reaches the layout only through the three abstract setters.
 */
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

/**
 * The class is abstract because the three setters below have no body here, so every instance is a
 * subclass built during inflate. Hold references as this type rather than as the subclass.
 */
public abstract class DishAddFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View barcodeDivide;

    @NonNull
    public final NgSingleLineNumView boxCountLine;

    @NonNull
    public final View boxSelectDivide;

    @NonNull
    public final View categoryDivide;

    @NonNull
    public final NGSingleLineEditView estimatedCostEdit;

    @NonNull
    public final NgMemoEditText detailDescriptionEdit;

    @NonNull
    public final LinearLayout departmentTaxContainer;

    @NonNull
    public final View dishNameDivide;

    @NonNull
    public final NGSingleLineView saleStatusLine;

    @NonNull
    public final NGSingleLineEditView deltaAmountEdit;

    @NonNull
    public final View deltaAmountDivide;

    @NonNull
    public final NGSingleLineEditView minAmountEdit;

    @NonNull
    public final View limitMinDivide;

    /**
     * This field is typed as TextBinding rather than as a view, so callers reach its contents
     * through that object's own members instead of calling view methods on it.
     */
    @NonNull
    public final TextBinding specTitleInclude;

    @NonNull
    public final LinearLayout boxContainer;

    @NonNull
    public final NgMemoEditText descriptionEdit;

    @NonNull
    public final NGSingleLineEditView letterCodeEdit;

    @NonNull
    public final NGSingleLineEditView numCodeEdit;

    /**
     * This field is a binding object rather than a view, like specTitleInclude and taxRateInclude.
     */
    @NonNull
    public final BaseDepartmentBinding departmentInclude;

    @NonNull
    public final TaxRateDetailBinding2 taxRateInclude;

    @NonNull
    public final NGSingleLineView boxSelectLine;

    @NonNull
    public final DishAssocitionView ngDishAssociation;

    @NonNull
    public final NGSingleLineEditView barcodeEdit;

    @NonNull
    public final NGSingleLineView categoryLine;

    @NonNull
    public final NgImageDisplayLineView imageLine;

    @NonNull
    public final NGSingleLineView methodLine;

    @NonNull
    public final NGSingleLineEditView nameEdit;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final NGSingleLineView sideDishLine;

    @NonNull
    public final LinearLayout boxSection;

    @NonNull
    public final LinearLayout ngLlDishOperation;

    @NonNull
    public final LinearLayout singleSpecContainer;

    @NonNull
    public final NGSwitchLineView manualDiscountSwitch;

    @NonNull
    public final NGSingleLineView unitLine;

    @NonNull
    public final NGSingleLineView otherPriceLine;

    @NonNull
    public final LinearLayout otherPriceContainer;

    @NonNull
    public final NGSingleLineView printLine;

    @NonNull
    public final NGSingleLineView tagLine;

    @NonNull
    public final NGSingleLineView effectiveTimeLine;

    @NonNull
    public final NgScrollView ngScroll;

    @NonNull
    public final NGSwitchLineView weighSwitch;

    @NonNull
    public final NGSwitchLineView useBoxSwitch;

    @NonNull
    public final NGSwitchLineView mobileDisplaySwitch;

    /**
     * mobileDisplaySwitch and mobileDisplaySwitchAlt share a type and differ only by name. Code
     * meant for one compiles just as well against the other, so confirm which view is being
     * targeted before changing its state.
     */
    @NonNull
    public final NGSwitchLineView mobileDisplaySwitchAlt;

    @NonNull
    public final NGSwitchLineView multiSpecSwitch;

    @NonNull
    public final NGSwitchLineView priceChangeSwitch;

    @NonNull
    public final NGSwitchLineView dishExtraSwitch;

    @NonNull
    public final RelativeLayout ngSpecSettingRl;

    @NonNull
    public final NGSingleLineView spicyLine;

    @NonNull
    public final NGSingleLineView statisticTagLine;

    /**
     * unitLineTop has the same type as unitLine, so mixing the two up compiles without error.
     * Check which view is meant when editing either.
     */
    @NonNull
    public final NGSingleLineView unitLineTop;

    @NonNull
    public final View priceDivide;

    @NonNull
    public final NGSingleLineEditView priceEdit;

    @NonNull
    public final View printDivide;

    @NonNull
    public final NGSingleLineEditView remark1Edit;

    @NonNull
    public final NGSingleLineEditView remark2Edit;

    @NonNull
    public final View effectiveTimeDivide;

    @NonNull
    public final LinearLayout saveAdd;

    @NonNull
    public final LinearLayout saveEdit;

    @NonNull
    public final NGSingleLineEditView shelfLifeEdit;

    /**
     * A RecyclerView shows no items until it has an adapter, and none is assigned in this class.
     * The code that uses the binding has to supply one.
     */
    @NonNull
    public final RecyclerView specRv;

    @NonNull
    public final View taxRateDivide;

    @NonNull
    public final View vipPriceDivide;

    @NonNull
    public final NGSingleLineEditView memberPriceEdit;

    @Bindable
    protected DishUpdateViewModel dishUpdateViewModel;

    @Bindable
    protected DishUpdateCallback dishUpdateCallback;

    /**
     * This is a boxed Boolean, so it can be null. Unboxing a null value in an expression throws
     * NullPointerException, so read it with a null check or Boolean.TRUE.equals.
     */
    @Bindable
    protected Boolean enabledFlag;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * binding tracks, and the remaining arguments fill the same-named fields. Many parameters
     * share a type (View, LinearLayout, NGSingleLineEditView, NGSwitchLineView, NGSingleLineView).
     * A caller that swaps two of them, for example barcodeDivide and boxSelectDivide, still
     * compiles but silently binds the wrong view, so keep the argument order aligned with this
     * list.
     */
    protected DishAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View barcodeDivide,
                                     NgSingleLineNumView boxCountLine,
                                     View boxSelectDivide,
                                     View categoryDivide,
                                     NGSingleLineEditView estimatedCostEdit,
                                     NgMemoEditText detailDescriptionEdit,
                                     LinearLayout departmentTaxContainer,
                                     View dishNameDivide,
                                     NGSingleLineView saleStatusLine,
                                     NGSingleLineEditView deltaAmountEdit,
                                     View deltaAmountDivide,
                                     NGSingleLineEditView minAmountEdit,
                                     View limitMinDivide,
                                     TextBinding specTitleInclude,
                                     LinearLayout boxContainer,
                                     NgMemoEditText descriptionEdit,
                                     NGSingleLineEditView letterCodeEdit,
                                     NGSingleLineEditView numCodeEdit,
                                     BaseDepartmentBinding departmentInclude,
                                     TaxRateDetailBinding2 taxRateInclude,
                                     NGSingleLineView boxSelectLine,
                                     DishAssocitionView ngDishAssociation,
                                     NGSingleLineEditView barcodeEdit,
                                     NGSingleLineView categoryLine,
                                     NgImageDisplayLineView imageLine,
                                     NGSingleLineView methodLine,
                                     NGSingleLineEditView nameEdit,
                                     TextView bottomText,
                                     NGSingleLineView sideDishLine,
                                     LinearLayout boxSection,
                                     LinearLayout ngLlDishOperation,
                                     LinearLayout singleSpecContainer,
                                     NGSwitchLineView manualDiscountSwitch,
                                     NGSingleLineView unitLine,
                                     NGSingleLineView otherPriceLine,
                                     LinearLayout otherPriceContainer,
                                     NGSingleLineView printLine,
                                     NGSingleLineView tagLine,
                                     NGSingleLineView effectiveTimeLine,
                                     NgScrollView ngScroll,
                                     NGSwitchLineView weighSwitch,
                                     NGSwitchLineView useBoxSwitch,
                                     NGSwitchLineView mobileDisplaySwitch,
                                     NGSwitchLineView mobileDisplaySwitchAlt,
                                     NGSwitchLineView multiSpecSwitch,
                                     NGSwitchLineView priceChangeSwitch,
                                     NGSwitchLineView dishExtraSwitch,
                                     RelativeLayout ngSpecSettingRl,
                                     NGSingleLineView spicyLine,
                                     NGSingleLineView statisticTagLine,
                                     NGSingleLineView unitLineTop,
                                     View priceDivide,
                                     NGSingleLineEditView priceEdit,
                                     View printDivide,
                                     NGSingleLineEditView remark1Edit,
                                     NGSingleLineEditView remark2Edit,
                                     View effectiveTimeDivide,
                                     LinearLayout saveAdd,
                                     LinearLayout saveEdit,
                                     NGSingleLineEditView shelfLifeEdit,
                                     RecyclerView specRv,
                                     View taxRateDivide,
                                     View vipPriceDivide,
                                     NGSingleLineEditView memberPriceEdit) {
        // Java requires this call first. It hands the binding component, root view and field count
        // to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain one-to-one assignments with no null check. A null argument therefore
        // breaks its field's @NonNull contract without raising any error here.
        this.barcodeDivide = barcodeDivide;
        this.boxCountLine = boxCountLine;
        this.boxSelectDivide = boxSelectDivide;
        this.categoryDivide = categoryDivide;
        this.estimatedCostEdit = estimatedCostEdit;
        this.detailDescriptionEdit = detailDescriptionEdit;
        this.departmentTaxContainer = departmentTaxContainer;
        this.dishNameDivide = dishNameDivide;
        this.saleStatusLine = saleStatusLine;
        this.deltaAmountEdit = deltaAmountEdit;
        this.deltaAmountDivide = deltaAmountDivide;
        this.minAmountEdit = minAmountEdit;
        this.limitMinDivide = limitMinDivide;
        this.specTitleInclude = specTitleInclude;
        this.boxContainer = boxContainer;
        this.descriptionEdit = descriptionEdit;
        this.letterCodeEdit = letterCodeEdit;
        this.numCodeEdit = numCodeEdit;
        this.departmentInclude = departmentInclude;
        this.taxRateInclude = taxRateInclude;
        this.boxSelectLine = boxSelectLine;
        this.ngDishAssociation = ngDishAssociation;
        this.barcodeEdit = barcodeEdit;
        this.categoryLine = categoryLine;
        this.imageLine = imageLine;
        this.methodLine = methodLine;
        this.nameEdit = nameEdit;
        this.bottomText = bottomText;
        this.sideDishLine = sideDishLine;
        this.boxSection = boxSection;
        this.ngLlDishOperation = ngLlDishOperation;
        this.singleSpecContainer = singleSpecContainer;
        this.manualDiscountSwitch = manualDiscountSwitch;
        this.unitLine = unitLine;
        this.otherPriceLine = otherPriceLine;
        this.otherPriceContainer = otherPriceContainer;
        this.printLine = printLine;
        this.tagLine = tagLine;
        this.effectiveTimeLine = effectiveTimeLine;
        this.ngScroll = ngScroll;
        this.weighSwitch = weighSwitch;
        this.useBoxSwitch = useBoxSwitch;
        this.mobileDisplaySwitch = mobileDisplaySwitch;
        this.mobileDisplaySwitchAlt = mobileDisplaySwitchAlt;
        this.multiSpecSwitch = multiSpecSwitch;
        this.priceChangeSwitch = priceChangeSwitch;
        this.dishExtraSwitch = dishExtraSwitch;
        this.ngSpecSettingRl = ngSpecSettingRl;
        this.spicyLine = spicyLine;
        this.statisticTagLine = statisticTagLine;
        this.unitLineTop = unitLineTop;
        this.priceDivide = priceDivide;
        this.priceEdit = priceEdit;
        this.printDivide = printDivide;
        this.remark1Edit = remark1Edit;
        this.remark2Edit = remark2Edit;
        this.effectiveTimeDivide = effectiveTimeDivide;
        this.saveAdd = saveAdd;
        this.saveEdit = saveEdit;
        this.shelfLifeEdit = shelfLifeEdit;
        this.specRv = specRv;
        this.taxRateDivide = taxRateDivide;
        this.vipPriceDivide = vipPriceDivide;
        this.memberPriceEdit = memberPriceEdit;
    }

    public abstract void setDishUpdateViewModel(@Nullable DishUpdateViewModel dishUpdateViewModel);

    public abstract void setDishUpdateCallback(@Nullable DishUpdateCallback dishUpdateCallback);

    /**
     * This takes a boxed Boolean, where null is a third value distinct from true and false. How
     * the layout treats null depends on the subclass implementation.
     */
    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

    /**
     * This overload delegates to the four-argument form, passing
     * DataBindingUtil.getDefaultComponent(), which is null unless a default component was set. The
     * four-argument form accepts null. With attachToRoot true the inflated tree is added to root.
     * With false, root only supplies layout parameters and may be null.
     */
    @NonNull
    public static DishAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DishAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout named by LayoutRes4.ng_dish_add_fragment and returns
        // its binding as a ViewDataBinding. The cast succeeds only if that layout's binding is a
        // DishAddFragmentBinding; otherwise it throws ClassCastException here.
        return (DishAddFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_add_fragment, root, attachToRoot, bindingComponent);
    }
}

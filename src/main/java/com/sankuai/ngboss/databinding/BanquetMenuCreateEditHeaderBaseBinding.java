/*
 * Declares the header of the banquet menu create/edit screen: twenty-nine view references, from
 * price and percent labels to the single-line, single-line edit and switch row widgets, plus the
 * bindable banquetMenu variable. A subclass supplies the views through the constructor in its
 * parameter order and implements setBanquetMenu. The concrete subclass stores the menu there and
 * schedules a rebind that copies its remarks and SKU size into the views.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views are public final so screen code can set up listeners and read values directly; only some
 * of them are bound by the subclass.
 */
public abstract class BanquetMenuCreateEditHeaderBaseBinding extends ViewDataBinding {


    // views

    public final TextView banquetCostPrice;

    public final TextView banquetPercent;

    public final TextView autoCalculate;

    public final ImageView autoCalculateQuestion;

    public final TextView balancePrice;

    public final RelativeLayout balancePriceDiffContainer;

    public final TextView balancePricePre;

    public final TextView balancePriceSuffix;

    public final TextView currentPercent;

    public final TextView description;

    public final TextView addDish;

    /**
     * The subclass makes this row bold and non-editable with the assist text colour, so it shows a
     * value instead of taking input.
     */
    public final NGSingleLineEditView belongEdit;

    public final LinearLayout belongContainer;

    /**
     * Bound as a required row with a hint and the title colour.
     */
    public final NGSingleLineView categoryView;

    /**
     * Like belongEdit, it is set up as non-editable with a hint.
     */
    public final NGSingleLineEditView codeEdit;

    public final LinearLayout codeContainer;

    public final TextView menuDescription;

    /**
     * The subclass starts the switch on and lets the user toggle it.
     */
    public final NGSwitchLineView modifiableSwitch;

    /**
     * Required row; the subclass caps input at 100 with setMaxLength.
     */
    public final NGSingleLineEditView nameEdit;

    /**
     * Required row with a unit suffix and the same 100 length cap as nameEdit.
     */
    public final NGSingleLineEditView priceEdit;

    /**
     * Bound as a row with a hint and the title colour.
     */
    public final NGSingleLineView saleStatusView;

    public final TextView sortDish;

    public final RelativeLayout headerContainer;

    public final View noticeSplit;

    public final TextView noticeText;

    public final RelativeLayout priceContainer;

    /**
     * Two-way bound: text comes from banquetMenu.remarkOne, and edits go back through the
     * subclass's change listener.
     */
    public final NGSingleLineEditView remarkOneEdit;

    /**
     * Same two-way binding as remarkOneEdit, using banquetMenu.remarkTwo.
     */
    public final NGSingleLineEditView remarkTwoEdit;

    /**
     * Shows banquetMenu.getSkuSizeString(), or null when no menu is set.
     */
    public final TextView skuSizeText;

    // variables
    @Bindable
    protected BanquetMenuTO banquetMenu;

    /**
     * The parameter order fixes which bindings slot becomes which field, so the subclass must pass
     * the views in exactly this order.
     */
    protected BanquetMenuCreateEditHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                                     // views
                                                     TextView banquetCostPrice, TextView banquetPercent, TextView autoCalculate, ImageView autoCalculateQuestion, TextView balancePrice, RelativeLayout balancePriceDiffContainer,
                                                     TextView balancePricePre, TextView balancePriceSuffix, TextView currentPercent, TextView description, TextView addDish, NGSingleLineEditView belongEdit,
                                                     LinearLayout belongContainer, NGSingleLineView categoryView, NGSingleLineEditView codeEdit, LinearLayout codeContainer, TextView menuDescription,
                                                     NGSwitchLineView modifiableSwitch, NGSingleLineEditView nameEdit, NGSingleLineEditView priceEdit, NGSingleLineView saleStatusView, TextView sortDish, RelativeLayout headerContainer,
                                                     View noticeSplit, TextView noticeText, RelativeLayout priceContainer, NGSingleLineEditView remarkOneEdit, NGSingleLineEditView remarkTwoEdit,
                                                     TextView skuSizeText) {
        super(bindingComponent, root, localFieldCount);
        this.banquetCostPrice = banquetCostPrice;
        this.banquetPercent = banquetPercent;
        this.autoCalculate = autoCalculate;
        this.autoCalculateQuestion = autoCalculateQuestion;
        this.balancePrice = balancePrice;
        this.balancePriceDiffContainer = balancePriceDiffContainer;
        this.balancePricePre = balancePricePre;
        this.balancePriceSuffix = balancePriceSuffix;
        this.currentPercent = currentPercent;
        this.description = description;
        this.addDish = addDish;
        this.belongEdit = belongEdit;
        this.belongContainer = belongContainer;
        this.categoryView = categoryView;
        this.codeEdit = codeEdit;
        this.codeContainer = codeContainer;
        this.menuDescription = menuDescription;
        this.modifiableSwitch = modifiableSwitch;
        this.nameEdit = nameEdit;
        this.priceEdit = priceEdit;
        this.saleStatusView = saleStatusView;
        this.sortDish = sortDish;
        this.headerContainer = headerContainer;
        this.noticeSplit = noticeSplit;
        this.noticeText = noticeText;
        this.priceContainer = priceContainer;
        this.remarkOneEdit = remarkOneEdit;
        this.remarkTwoEdit = remarkTwoEdit;
        this.skuSizeText = skuSizeText;
    }

    /**
     * The implementation must mark the menu dirty and request a rebind, or the views keep showing
     * the previous menu.
     */
    public abstract void setBanquetMenu(BanquetMenuTO banquetMenu);
}

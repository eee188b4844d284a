/*
 * Declares the data-binding class for a dish specification item layout. The inflated layout's
 * views are public final fields, and four bindable variables hold the SKU, a price manager, the
 * settings fragment and the update view model; a concrete subclass sets them through the abstract
 * setters. Callers get an instance from inflate, which inflates the layout resource through the
 * data-binding runtime and casts the result. Views are fixed at construction, while the variables
 * can be changed at any time.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.update.spec.DishSpecUpdateViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

// 菜品规格item绑定数据
public abstract class DishSpecItemBinding extends ViewDataBinding {
    /**
     * None of the variables is initialized here, so each stays null until its setter is called.
     */
    @Bindable
    protected DishSkuTO dishSku;
    @Bindable
    protected OtherPriceManager specItem;
    @Bindable
    protected DishSpecSettingFragment dishSpecInfo;
    @Bindable
    protected DishSpecUpdateViewModel viewModel;

    /**
     * Each view field is assigned once, from the matching constructor argument.
     */
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final NGSingleLineEditView codeEditLine;
    @NonNull
    public final LinearLayout containerBottom;
    @NonNull
    public final LinearLayout containerTop;
    @NonNull
    public final NGSwitchLineView enableSwitch;
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final NGSingleLineEditView priceEditLine;
    @NonNull
    public final NGSingleLineView priceLine;
    @NonNull
    public final NGSingleLineView specNameLine;
    @NonNull
    public final NGSingleLineEditView sortEditLine;
    @NonNull
    public final NGSingleLineEditView stockEditLine;
    @NonNull
    public final NGSingleLineView nameLine;
    @NonNull
    public final NgSingleLineNumView numberLine;
    @NonNull
    public final NGSwitchLineView soldOutSwitch;
    @NonNull
    public final TextView titleText;

    /**
     * The parameters come in a different order from the field declarations. Several arguments
     * share a type, such as the four NGSingleLineEditView views, so a view passed in the wrong
     * slot still compiles but lands in the wrong field.
     */
    protected DishSpecItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  NgSingleLineNumView numberLine, NGSingleLineView nameLine,
                                  NGSingleLineEditView priceEditLine, ImageView actionIcon,
                                  LinearLayout containerTop, NGSingleLineEditView codeEditLine,
                                  NGSingleLineView priceLine, LinearLayout containerBottom,
                                  NGSwitchLineView enableSwitch, View divider, NGSingleLineEditView stockEditLine,
                                  View dividerBottom, NGSingleLineView specNameLine, TextView titleText,
                                  NGSwitchLineView soldOutSwitch, NGSingleLineEditView sortEditLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberLine = numberLine;
        this.nameLine = nameLine;
        this.priceEditLine = priceEditLine;
        this.actionIcon = actionIcon;
        this.containerTop = containerTop;
        this.codeEditLine = codeEditLine;
        this.priceLine = priceLine;
        this.containerBottom = containerBottom;
        this.enableSwitch = enableSwitch;
        this.divider = divider;
        this.stockEditLine = stockEditLine;
        this.dividerBottom = dividerBottom;
        this.specNameLine = specNameLine;
        this.titleText = titleText;
        this.soldOutSwitch = soldOutSwitch;
        this.sortEditLine = sortEditLine;
    }

    @NonNull
    public static DishSpecItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishSpecItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself. The cast fails if the layout resource is bound to another class.
        return (DishSpecItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_specs_item, root, attachToRoot, component);
    }

    public abstract void setSpecItem(@Nullable OtherPriceManager specItem);

    public abstract void setDishSku(@Nullable DishSkuTO dishSku);

    public abstract void setDishSpecInfo(@Nullable DishSpecSettingFragment dishSpecInfo);

    public abstract void setViewModel(@Nullable DishSpecUpdateViewModel viewModel);
}

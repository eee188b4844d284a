/*
 * Abstract binding whose view fields are set once by the protected constructor. Its two bindable
 * variables, checked and rule, are written only through the abstract setters setIsTypeThree and
 * setFragment, which the concrete subclass implements. Instances come from inflate, which passes
 * the default component to inflateWithComponent. That method inflates
 * ng_promotion_execution_rule_setting_fragment through inflateInternal and casts the result.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Binding for the execution rule setting layout: the five time-basis options, the mode and
 * man-checkout tips and the link tip.
 */
public abstract class PromotionExecutionRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView modeTipText;

    @NonNull
    public final TextView linkTipText;

    @NonNull
    public final LinearLayout applyTimeOption;

    @NonNull
    public final LinearLayout checkoutTimeOption;

    @NonNull
    public final LinearLayout openTableTimeOption;

    @NonNull
    public final LinearLayout orderTimeOption;

    @NonNull
    public final LinearLayout alwaysSelectedOption;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView manCheckoutTip;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Set through setIsTypeThree; the implementing subclass updates the bound views.
     */
    @Bindable
    protected Boolean checked;

    /**
     * Assigned through setFragment, not through a setter named after the field.
     */
    @Bindable
    protected PromotionExecutionRuleSettingFragment rule;

    /**
     * Arguments are stored by position, so a subclass must pass the views in exactly this order;
     * swapping two TextViews would bind the wrong views without any error.
     */
    protected PromotionExecutionRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView modeTipText, TextView linkTipText, LinearLayout applyTimeOption, LinearLayout checkoutTimeOption,
            LinearLayout openTableTimeOption, LinearLayout orderTimeOption, LinearLayout alwaysSelectedOption,
            TextView startTime, TextView manCheckoutTip, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeTipText = modeTipText;
        this.linkTipText = linkTipText;
        this.applyTimeOption = applyTimeOption;
        this.checkoutTimeOption = checkoutTimeOption;
        this.openTableTimeOption = openTableTimeOption;
        this.orderTimeOption = orderTimeOption;
        this.alwaysSelectedOption = alwaysSelectedOption;
        this.startTime = startTime;
        this.manCheckoutTip = manCheckoutTip;
        this.scrollView = scrollView;
    }

    /**
     * Takes a boxed Boolean, so null is accepted as well as true and false.
     */
    public abstract void setIsTypeThree(@Nullable Boolean checked);

    @Deprecated
    @NonNull
    public static PromotionExecutionRuleBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout's binding is this class; otherwise ClassCastException is
        // thrown.
        return ((PromotionExecutionRuleBinding) inflateInternal(inflater, LayoutIds2.ng_promotion_execution_rule_setting_fragment,
                root, attachToRoot, component));
    }

    @NonNull
    public static PromotionExecutionRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds globally, and it may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setFragment(@Nullable PromotionExecutionRuleSettingFragment rule);
}

/*
 * Binding holder for the ng_out_rule_view layout. It keeps four TextViews and one ImageView from
 * that layout, plus a bindable GoodsHeaderItem model. Both inflate overloads end in
 * ViewDataBinding.inflateInternal and cast its result to this type. The concrete subclass supplies
 * setModel.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class OutRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView ruleTitle;
    @NonNull
    public final TextView ruleSubtitle;
    @NonNull
    public final ImageView ruleIcon;
    @NonNull
    public final TextView ruleContent;
    @NonNull
    public final TextView ruleAction;
    /**
     * Because setModel is abstract, how this field is stored and pushed into the views is decided
     * by the concrete subclass.
     */
    @Bindable
    protected GoodsHeaderItem model;

    protected OutRuleBinding(Object bindingComponent, View root, int localFieldCount, TextView ruleTitle,
                             TextView ruleSubtitle, ImageView ruleIcon, TextView ruleContent, TextView ruleAction) {
        super(bindingComponent, root, localFieldCount);
        this.ruleTitle = ruleTitle;
        this.ruleSubtitle = ruleSubtitle;
        this.ruleIcon = ruleIcon;
        this.ruleContent = ruleContent;
        this.ruleAction = ruleAction;
    }

    public abstract void setModel(@Nullable GoodsHeaderItem model);


    @NonNull
    public static OutRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers don't have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OutRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OutRuleBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_out_rule_view, root, attachToRoot, bindingComponent);
    }
}

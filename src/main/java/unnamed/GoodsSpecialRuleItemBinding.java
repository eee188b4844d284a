/*
 * Base data-binding class for the goods special-rule list item layout. It holds the seven views of
 * that layout and four bindable variables: the adapter item, the rule, and two maps of dish
 * extension info keyed by Long. A concrete subclass implements the four setters and decides how
 * each value reaches the views. The static bind methods attach a binding to a view that is already
 * inflated, resolving it through the layout id, and do not inflate anything themselves.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;

import java.util.HashMap;

public abstract class GoodsSpecialRuleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final TextView hintView;
    @Bindable
    protected SpecialRuleAdapter item;
    @Bindable
    protected GoodsSpecialElementRuleTO specialRule;
    @Bindable
    protected HashMap<Long, DishExtensionInfoTO> extensionInfos;
    @Bindable
    protected HashMap<Long, DishExtensionInfoTO> selectedExtensionInfos;

    /**
     * Called by the concrete subclass with views it has already located in the layout.
     * localFieldCount is passed through unchanged to ViewDataBinding.
     */
    protected GoodsSpecialRuleItemBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView iconView,
                                          LinearLayout container,
                                          TextView titleView,
                                          TextView subtitleView,
                                          TextView priceView,
                                          EditText inputView,
                                          TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.inputView = inputView;
        this.hintView = hintView;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static GoodsSpecialRuleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsSpecialRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by the ng_goods_special_rule_item layout id and then cast to
        // this type, so the view passed in should be the root of that layout.
        return (GoodsSpecialRuleItemBinding)ViewDataBinding.bind(component, view, LayoutRes4.ng_goods_special_rule_item);
    }

    /**
     * specialRule is the only bindable variable that has a public getter here; the other three can
     * only be written, through the abstract setters below.
     */
    @Nullable
    public GoodsSpecialElementRuleTO getSpecialRule() {
        return this.specialRule;
    }

    /**
     * The concrete subclass implements this setter and the three below it, so the effect of
     * setting a value depends on that subclass.
     */
    public abstract void setItem(@Nullable SpecialRuleAdapter item);

    public abstract void setExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> extensionInfos);

    public abstract void setSelectedExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> selectedExtensionInfos);

    public abstract void setSpecialRule(@Nullable GoodsSpecialElementRuleTO specialRule);
}

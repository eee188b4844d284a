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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

/**
 * Binding for ng_promotion_buy_addition_fragment: the views and variables that GoodsBuyAdditionBinding fills.
 */
public abstract class AddOnBundleBinding extends ViewDataBinding {

    @NonNull
    public final TextView comboVersionText;
    @NonNull
    public final TextView extraAddButton;
    @NonNull
    public final TextView extraTitleText;
    @NonNull
    public final EditText additionalPriceInput;
    @NonNull
    public final PromotionEditCommonView editCommonView;
    @NonNull
    public final NGSingleLineView purchaseLimitLine;
    @NonNull
    public final View extraEmptyView;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final View targetEmptyView;
    @NonNull
    public final RecyclerView extraRecycler;
    @NonNull
    public final RecyclerView targetRecycler;
    @NonNull
    public final TextView targetAddButton;
    @NonNull
    public final TextView targetTitleText;
    @NonNull
    public final EditText thresholdCountInput;
    @NonNull
    public final NGTipLayout tipLayout;
    @NonNull
    public final TextView extraTipText;

    @Bindable
    protected GoodsBuyAdditionRuleTO goodsBuyAdditionRule;

    @Bindable
    protected PurchaseLimitTO purchaseLimit;

    @Bindable
    protected PromotionAddOnBundlePage presenter;

    protected AddOnBundleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView comboVersionText,
            TextView extraAddButton, TextView extraTitleText, EditText additionalPriceInput, PromotionEditCommonView editCommonView,
            NGSingleLineView purchaseLimitLine, View extraEmptyView, LinearLayout saveLayout, View targetEmptyView,
            RecyclerView extraRecycler, RecyclerView targetRecycler, TextView targetAddButton, TextView targetTitleText,
            EditText thresholdCountInput, NGTipLayout tipLayout, TextView extraTipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboVersionText = comboVersionText;
        this.extraAddButton = extraAddButton;
        this.extraTitleText = extraTitleText;
        this.additionalPriceInput = additionalPriceInput;
        this.editCommonView = editCommonView;
        this.purchaseLimitLine = purchaseLimitLine;
        this.extraEmptyView = extraEmptyView;
        this.saveLayout = saveLayout;
        this.targetEmptyView = targetEmptyView;
        this.extraRecycler = extraRecycler;
        this.targetRecycler = targetRecycler;
        this.targetAddButton = targetAddButton;
        this.targetTitleText = targetTitleText;
        this.thresholdCountInput = thresholdCountInput;
        this.tipLayout = tipLayout;
        this.extraTipText = extraTipText;
    }

    /**
     * Sets the layout variable goodsBuyAdditionRule.
     */
    public abstract void setGoodsBuyAdditionRule(@Nullable GoodsBuyAdditionRuleTO goodsBuyAdditionRule);

    /**
     * Sets the layout variable purchaseLimit.
     */
    public abstract void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit);

    /**
     * Sets the layout variable presenter.
     */
    public abstract void setPresenter(@Nullable PromotionAddOnBundlePage presenter);

    public static AddOnBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (AddOnBundleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_promotion_buy_addition_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

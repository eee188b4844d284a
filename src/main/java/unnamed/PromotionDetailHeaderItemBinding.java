/*
 * Binds the promotion detail header layout to typed view fields and to two bindable variables,
 * summary and campaign. The constructor receives the views already found in the inflated layout,
 * and a concrete subclass implements the two setters. inflate goes through inflateWithComponent
 * with the default binding component, so ViewDataBinding.inflateInternal can return that subclass.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

public abstract class PromotionDetailHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final BrowseSingleLineView discountItem;

    @NonNull
    public final BrowseSingleLineView couponItem;

    @NonNull
    public final BrowseSingleLineView giftItem;

    @NonNull
    public final BrowseSingleLineView minItem;

    @NonNull
    public final BrowseSingleLineView maxItem;

    @NonNull
    public final BrowseSingleLineView reduceItem;

    @NonNull
    public final BrowseSingleLineView extraItem;

    @NonNull
    public final BrowseSingleLineView limitItem;

    @NonNull
    public final TextView emptyHint;
    @Bindable
    protected PromotionCampaignViewHolder summary;
    @Bindable
    protected StoreCampaignTO campaign;

    /**
     * Each view parameter is stored in the field of the same name, so a subclass must pass the
     * views in this exact order. _localFieldCount goes to ViewDataBinding for tracking observed
     * variables.
     */
    protected PromotionDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, BrowseSingleLineView discountItem, BrowseSingleLineView couponItem, BrowseSingleLineView giftItem, BrowseSingleLineView minItem, BrowseSingleLineView maxItem, BrowseSingleLineView reduceItem, BrowseSingleLineView extraItem, BrowseSingleLineView limitItem, TextView emptyHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.discountItem = discountItem;
        this.couponItem = couponItem;
        this.giftItem = giftItem;
        this.minItem = minItem;
        this.maxItem = maxItem;
        this.reduceItem = reduceItem;
        this.extraItem = extraItem;
        this.limitItem = limitItem;
        this.emptyHint = emptyHint;
    }

    @NonNull
    public static PromotionDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null unless one has been set globally.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionDetailHeaderItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PromotionDetailHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_detail_header_item, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete subclass; both this setter and setCampaign accept null.
     */
    public abstract void setSummary(@Nullable PromotionCampaignViewHolder summary);

    public abstract void setCampaign(@Nullable StoreCampaignTO campaign);
}

package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for ng_goods_buy_addition_show_header_view: the views and variables that GoodsBuyAdditionBinding2 fills.
 */
public abstract class ItemPromoBinding extends ViewDataBinding {

    @NonNull
    public final TextView ngTvGoodsBuyAdditionShowContent;

    @NonNull
    public final TextView ngTvGoodsBuyAdditionShowRule;

    @NonNull
    public final TextView ngTvGoodsBuyAdditionShowTitle;

    protected ItemPromoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ngTvGoodsBuyAdditionShowContent, TextView ngTvGoodsBuyAdditionShowRule, TextView ngTvGoodsBuyAdditionShowTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngTvGoodsBuyAdditionShowContent = ngTvGoodsBuyAdditionShowContent;
        this.ngTvGoodsBuyAdditionShowRule = ngTvGoodsBuyAdditionShowRule;
        this.ngTvGoodsBuyAdditionShowTitle = ngTvGoodsBuyAdditionShowTitle;
    }

    /**
     * Inflates ng_goods_buy_addition_show_header_view with the default binding component.
     */
    @NonNull
    public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemPromoBinding) ViewDataBinding.inflateInternal(inflater,
                com.sankuai.ngboss.R.layout.ng_goods_buy_addition_show_header_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

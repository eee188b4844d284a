package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;

/**
 * Binding for ng_promotion_demo_fragment: the views and variables that PromotionEditBinding2 fills.
 */
public abstract class PromotionEditBindingBase extends ViewDataBinding {

    @NonNull
    public final PromotionEditCommonView ngPromotionEditCommonView;

    protected PromotionEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, PromotionEditCommonView ngPromotionEditCommonView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngPromotionEditCommonView = ngPromotionEditCommonView;
    }
}

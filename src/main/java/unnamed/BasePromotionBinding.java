package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

/**
 * Binding of R.layout.ng_promotion_nth_discount_edit_header_layout, the campaign header row of the edit pages: the
 * low-version tip and the common edit view. It has no variables.
 */
public abstract class BasePromotionBinding extends ViewDataBinding {
    @NonNull
    public final PromotionEditCommonView commonView;
    @NonNull
    public final NGTipLayout tipLayout;

    protected BasePromotionBinding(Object bindingComponent, View root, int localFieldCount,
                                   PromotionEditCommonView commonView, NGTipLayout tipLayout) {
        super(bindingComponent, root, localFieldCount);
        this.commonView = commonView;
        this.tipLayout = tipLayout;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static BasePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BasePromotionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_promotion_nth_discount_edit_header_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

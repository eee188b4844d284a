package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;

/**
 * Binding of ng_goods_package_discount_rule_item: one package discount rule row (its title, the
 * value input and the delete icon) with the variable rule.
 */
public abstract class ItemDiscountRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRuleName;
    @NonNull
    public final EditText etValue;
    @NonNull
    public final ImageView ivDelete;
    @Bindable
    protected GoodsPackageDiscountElementRuleTO mRule;

    protected ItemDiscountRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvRuleName, EditText etValue, ImageView ivDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRuleName = tvRuleName;
        this.etValue = etValue;
        this.ivDelete = ivDelete;
    }

    /**
     * Sets the rule that the row shows.
     */
    public abstract void setRule(@Nullable GoodsPackageDiscountElementRuleTO rule);

    /**
     * Inflates the row with the default binding component.
     */
    @NonNull
    public static ItemDiscountRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemDiscountRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_goods_package_discount_rule_item,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

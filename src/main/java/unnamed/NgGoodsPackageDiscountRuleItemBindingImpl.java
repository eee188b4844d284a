package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;

/**
 * Generated binding for ng_goods_package_discount_rule_item: fills the fields of ItemDiscountRuleBinding from the views
 * tagged binding_N. The layout states no binding expressions, so the variable is only kept and announced.
 */
public class NgGoodsPackageDiscountRuleItemBindingImpl extends ItemDiscountRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1L for rule, 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public NgGoodsPackageDiscountRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NgGoodsPackageDiscountRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (EditText) bindings[2], (ImageView) bindings[3]);
        root.setTag(null);
        this.tvRuleName.setTag(null);
        this.etValue.setTag(null);
        this.ivDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.rule == variableId) {
            setRule((GoodsPackageDiscountElementRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRule(@Nullable GoodsPackageDiscountElementRuleTO rule) {
        this.mRule = rule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.rule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

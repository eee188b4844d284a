package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
 * tagged binding_N. The rule's purchase count is bound both ways to the value input, its discount rate to the rate input.
 */
public class NgGoodsPackageDiscountRuleItemBindingImpl extends ItemDiscountRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1L for rule, 0x2L for invalidate all
    private long mDirtyFlags = -1L;
    /** The discount rate input (binding_4). */
    @NonNull
    private final EditText rateInput;

    public NgGoodsPackageDiscountRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NgGoodsPackageDiscountRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (EditText) bindings[2], (ImageView) bindings[3]);
        root.setTag(null);
        this.tvRuleName.setTag(null);
        this.etValue.setTag(null);
        this.ivDelete.setTag(null);
        this.rateInput = (EditText) bindings[4];
        this.rateInput.setTag(null);
        // What the user types goes back into the rule that the row shows.
        TextViewBindingAdapter.setTextWatcher(this.etValue, null, null, null, () -> {
            if (mRule != null) {
                mRule.setThresholdStr(TextViewBindingAdapter.getTextString(etValue));
            }
        });
        TextViewBindingAdapter.setTextWatcher(this.rateInput, null, null, null, () -> {
            if (mRule != null) {
                mRule.setDiscountRateStr(TextViewBindingAdapter.getTextString(rateInput));
            }
        });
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0 && mRule != null) {
            TextViewBindingAdapter.setText(this.etValue, mRule.getThresholdStr());
            TextViewBindingAdapter.setText(this.rateInput, mRule.getDiscountRateStr());
        }
    }
}

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import java.util.HashMap;

/**
 * Generated binding for ng_goods_full_reduce_rule_cell: fills the fields of GoodsFullReduceRuleCellBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class NgGoodsFullReduceRuleCellBindingImpl extends GoodsFullReduceRuleCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x10L for invalidate all
    private long mDirtyFlags = -1L;

    public NgGoodsFullReduceRuleCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NgGoodsFullReduceRuleCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[7]
            , (TextView) bindings[8]
            , (NGSingleLineView) bindings[9]);
        root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.thresholdInput.setTag(null);
        this.thresholdUnitView.setTag(null);
        this.discountInput.setTag(null);
        this.discountUnitView.setTag(null);
        this.ruleLineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.sankuai.ngboss.BR.rule == variableId) {
            setRule((GoodsFullReduceElementRuleTO) variable);
        } else if (com.sankuai.ngboss.BR.ruleText == variableId) {
            setRuleText((String) variable);
        } else if (com.sankuai.ngboss.BR.dishExtensionInfos == variableId) {
            setDishExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setRule(@Nullable GoodsFullReduceElementRuleTO rule) {
        this.ruleElement = rule;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.rule);
        super.requestRebind();
    }

    @Override
    public void setRuleText(@Nullable String ruleText) {
        this.ruleText = ruleText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.ruleText);
        super.requestRebind();
    }

    @Override
    public void setDishExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos) {
        this.dishExtensionInfos = dishExtensionInfos;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.dishExtensionInfos);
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

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
import java.util.HashMap;

/**
 * Generated binding for ng_order_full_addition_rule_cell: fills the fields of OrderFullAdditionRuleCellBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class OrderFullAdditionRuleCellBindingImpl extends OrderFullAdditionRuleCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x8L for invalidate all, 0x10L for editable
    private long mDirtyFlags = -1L;

    public OrderFullAdditionRuleCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderFullAdditionRuleCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (LinearLayout) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]);
        root.setTag(null);
        this.freeCountInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.priceInput.setTag(null);
        this.unitText.setTag(null);
        this.hintText.setTag(null);
        this.deleteButton.setTag(null);
        // What the user types goes back into the rule that the row shows: the threshold and the added price.
        TextViewBindingAdapter.setTextWatcher(this.freeCountInput, null, null, null, () -> {
            if (rule != null) {
                rule.setThresholdStr(TextViewBindingAdapter.getTextString(freeCountInput));
            }
        });
        TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, () -> {
            if (rule != null) {
                rule.setAdditionalPriceStr(TextViewBindingAdapter.getTextString(priceInput));
            }
        });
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.rule == variableId) {
            setRule((OrderFullAdditionElementRuleTO) variable);
        } else if (com.sankuai.ngboss.BR.dishExtensionInfos == variableId) {
            setDishExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (com.sankuai.ngboss.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.sankuai.ngboss.BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRule(@Nullable OrderFullAdditionElementRuleTO rule) {
        this.rule = rule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.rule);
        super.requestRebind();
    }

    @Override
    public void setDishExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos) {
        this.dishExtensionInfos = dishExtensionInfos;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.dishExtensionInfos);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.checked);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.editable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.editable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0 && rule != null) {
            TextViewBindingAdapter.setText(this.freeCountInput, rule.getThresholdStr());
            TextViewBindingAdapter.setText(this.priceInput, rule.getAdditionalPriceStr());
        }
        // 0xb is rule, dish infos or invalidate all: the subtitle counts the 换购 dishes picked, 换购菜品(N).
        if ((dirtyFlags & 0xbL) != 0 && rule != null) {
            TextViewBindingAdapter.setText(this.subtitleText, rule.getAdditionalSkuStr(dishExtensionInfos));
        }
        // 0x18 is editable or invalidate all: the delete button shows only on an editable row.
        if ((dirtyFlags & 0x18L) != 0) {
            this.deleteButton.setVisibility(ViewDataBinding.safeUnbox(editable) ? View.VISIBLE : View.GONE);
        }
    }
}

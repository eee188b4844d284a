package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO;

/**
 * Generated binding for ng_order_full_addition_type_view. Slot 0 is the root, 1 and 2 are the add
 * and edit lines, 3 is the included element rule cell exposed as elementBinding, and 4 is the kind
 * (加价购方式) value.
 */
public class OrderFullAdditionTypeViewBinding extends OrderFullAdditionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The element rule cell is included under the root and lands in binding slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"ng_order_full_addition_rule_cell"}, new int[]{3}, new int[]{LayoutRes4.ng_order_full_addition_rule_cell});
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView ruleTypeText;

    public OrderFullAdditionTypeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderFullAdditionTypeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the element binding.
        super(bindingComponent, root, 1
                , (OrderFullAdditionRuleCellBinding) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Makes the element cell rebind and invalidate together with this binding.
        setContainedBinding(elementBinding);
        this.addButton.setTag(null);
        this.editButton.setTag(null);
        this.ruleTypeText = (TextView) bindings[4];
        this.ruleTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (elementBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh.
            mDirtyFlags = 0x4L;
        }
        elementBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((OrderFullAdditionRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable OrderFullAdditionRuleTO item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onElementBindingChanged((OrderFullAdditionRuleCellBinding) object, fieldId);
        }
        return false;
    }

    private boolean onElementBindingChanged(OrderFullAdditionRuleCellBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemRepeatable = false;
        String itemRulesSizeStr = null;
        String itemRuleTypeStr = null;
        OrderFullAdditionRuleTO item = this.item;

        // As in the full-free type view: a repeatable rule shows the element cell and hides the
        // rules line; otherwise the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                itemRepeatable = item.getRepeatable();
                itemRulesSizeStr = item.getRulesSizeStr();
                itemRuleTypeStr = item.getRuleTypeStr();
            }
            this.elementBinding.getRoot().setVisibility(itemRepeatable ? View.VISIBLE : View.GONE);
            // The 加价购规则 row, label and count, shows for the 满额 rules only.
            ((View) this.addButton.getParent()).setVisibility(itemRepeatable ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.addButton, itemRulesSizeStr);
            TextViewBindingAdapter.setText(this.ruleTypeText, itemRuleTypeStr);
        }
        // The included element cell binds after this layout's own views.
        ViewDataBinding.executeBindingsOn(this.elementBinding);
    }
}

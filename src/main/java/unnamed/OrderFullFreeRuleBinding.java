/*
 * Data binding for the order full-free rule layout: a root LinearLayout, an included rule-cell
 * binding used as the header, and two single-line views for a rule-count summary and the rule
 * type. setRule marks the rule dirty and requests a rebind. executeBindings then reads the rule,
 * shows either the header or the summary depending on whether the rule is repeatable, and fills in
 * the texts. Static titles and hints are applied only on a full invalidation. dirtyFlags bits
 * record which inputs changed and are guarded by synchronizing on this.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class OrderFullFreeRuleBinding extends OrderFullFreeTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // mapBindings is told of 4 binding slots. The include places the rule-cell layout in slot
        // 3, and slots 0 to 2 hold the root and the two line views, as the constructor casts show.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"ng_order_full_free_rule_cell"}, new int[]{3}, new int[]{LayoutRes4.ng_order_full_free_rule_cell});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public OrderFullFreeRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private OrderFullFreeRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is local field 0 and is watched
        // through onFieldChange.
        super(bindingComponent, root, 1
                , (OrderFullFreeRuleCellBinding) bindings[3]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[2]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Binding-tag markers on the mapped views are cleared, and setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(header);
        this.summaryView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x4, so the first executeBindings runs both the 0x6 branch and
        // the 0x4 branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when any own flag is set or when the included header still has
        // pending bindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. A full invalidation replaces earlier flags with
            // 0x4 alone, which still selects every branch of executeBindings because 0x4 lies
            // inside both the 0x6 and 0x4 masks.
            dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed; its changes go to
        // onRuleChildChanged.
        switch (localFieldId) {
            case 0 :
                return onRuleChildChanged((OrderFullFreeRuleCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRuleChildChanged(OrderFullFreeRuleCellBinding object, int fieldId) {
        // Only a change to the whole header binding (BR._all) sets flag 0x1 and returns true,
        // which asks the framework to rebind. Other field ids return false.
        if (fieldId == BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setRule(@Nullable OrderFullFreeRuleTO Rule) {
        // A null rule is accepted; executeBindings then treats it as not repeatable and shows null
        // texts.
        this.rule = Rule;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh flags for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ruleRepeatable = false;
        int ruleworking = 0;
        int ruleCountworking = 0;
        OrderFullFreeRuleTO rule = this.rule;
        java.lang.String ruleType = null;
        java.lang.String rulesSizeStr = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null rule the defaults stay: not repeatable, and null texts.
                if (rule != null) {
                    // read rule.repeatable
                    ruleRepeatable = rule.getRepeatable();
                    // read rule.getRulesSizeStr()
                    rulesSizeStr = rule.getRulesSizeStr();
                    // read rule.getRuleTypeStr()
                    ruleType = rule.getRuleTypeStr();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(ruleRepeatable) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0 and 8 are Android's View.VISIBLE and View.GONE. A repeatable rule shows the
                // header and hides the summary; a non-repeatable or null rule does the opposite.
                ruleworking = ruleRepeatable ? 0 : 8;
                ruleCountworking = ruleRepeatable ? 8 : 0;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the rule changed or on a full invalidation.
            this.header.getRoot().setVisibility(ruleworking);
            this.summaryView.setVisibility(ruleCountworking);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.summaryView, rulesSizeStr);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.detailView, ruleType);
        }
        // Bold text, the titles 满赠规则 and 满赠方式 and the hints 去设置 and 请选择 do not depend on the rule,
        // so they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.summaryView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.summaryView, "去设置");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.summaryView, "满赠规则");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.detailView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.detailView, "请选择");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.detailView, "满赠方式");
        }
        // The included header binding is executed last, in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): rule
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): rule not repeatable
        flag 4 (0x10L), flag 6 (0x40L): rule repeatable
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.rule == variableId) {
            setRule((OrderFullFreeRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}

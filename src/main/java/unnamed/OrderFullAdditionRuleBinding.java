/*
 * Binds an OrderFullAdditionRuleTO to a layout with two line views and an included rule cell.
 * setRule stores the value and marks a dirty bit; executeBindings later reads the bits, derives
 * text and visibility from the rule and applies them. Bit 0x1 marks a change in the included cell,
 * 0x2 a new rule, and 0x4 a full invalidation that also applies the fixed titles and hints. The
 * synchronized blocks guard only the flag word, so flag updates never interleave with the snapshot
 * taken in executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO;

public class OrderFullAdditionRuleBinding extends OrderFullAdditionRuleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The included cell layout sits inside root view 0 and lands in bindings slot 3.
        INCLUDES.setIncludes(0, new String[]{"ng_order_full_addition_rule_cell"}, new int[]{3},
                new int[]{LayoutIds.ng_order_full_addition_rule_cell});
        VIEW_IDS = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public OrderFullAdditionRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, 1 and 2 are the line
        // views, and 3 is the included cell binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private OrderFullAdditionRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, and index 0 is the included cell, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
                , (OrderFullAdditionRuleCellBinding) bindings[3]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[2]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.ruleCellBinding);
        this.ruleView.setTag(null);
        this.methodView.setTag(null);
        setRootTag(root);
        // Starting with 0x4 makes the first pass apply both the rule-derived values and the fixed
        // ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone is enough: both binding branches test
            // masks that include it.
            mDirtyFlags = 0x4L;
        }
        ruleCellBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ruleCellBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setRule(@Nullable com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO Rule) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // rule.
        this.Rule = Rule;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the included cell, is observed; any other id reports no
                // change.
                return onChangeRuleCell((OrderFullAdditionRuleCellBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRuleCell(OrderFullAdditionRuleCellBinding ruleCell, int fieldId) {
        // Only an all-fields change marks 0x1 and returns true to ask for a rebind; specific field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setRule that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rulesSizeStrRuleMethodRuleTORuleTypeStrRuleRuleMethodRepeatableFalseWithResSplitterRuleViewSplitterRuleMethodView = null;
        boolean RuleMethodRepeatableFalse = false;
        java.lang.String ruleMethodRuleTORuleTypeStr = null;
        int ruleRuleMethodRepeatableFalseWithResSplitterViewViewGONEViewVISIBLE = 0;
        int ruleCellRootBindingGetRuleMethodRuleTORepeatableTrueWithResSplitterRuleMethodRepeatableTrueViewVISIBLEViewGONE = 0;

        // Runs for a new rule (0x2) or a full invalidation (0x4). With a null rule the strings
        // stay null and repeatable stays false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Rule != null) {
                    // read Rule.repeatable
                    RuleMethodRepeatableFalse = Rule.getRepeatable();
                    // read Rule.rulesSizeStr
                    rulesSizeStrRuleMethodRuleTORuleTypeStrRuleRuleMethodRepeatableFalseWithResSplitterRuleViewSplitterRuleMethodView = Rule.getRulesSizeStr();
                    // read Rule.ruleTypeStr
                    ruleMethodRuleTORuleTypeStr = Rule.getRuleTypeStr();
                }
            if((dirtyFlags& 0x6L) != 0) {
                if(RuleMethodRepeatableFalse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read Rule.repeatable ? View.GONE : View.VISIBLE
                ruleRuleMethodRepeatableFalseWithResSplitterViewViewGONEViewVISIBLE = ((RuleMethodRepeatableFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read Rule.repeatable ? View.VISIBLE : View.GONE
                ruleCellRootBindingGetRuleMethodRuleTORepeatableTrueWithResSplitterRuleMethodRepeatableTrueViewVISIBLEViewGONE = ((RuleMethodRepeatableFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: repeatable true shows the included cell and hides ruleView, and false does the
        // reverse. Both views get their text even when hidden.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ruleCellBinding.getRoot().setVisibility(ruleCellRootBindingGetRuleMethodRuleTORepeatableTrueWithResSplitterRuleMethodRepeatableTrueViewVISIBLEViewGONE);
            this.ruleView.setVisibility(ruleRuleMethodRepeatableFalseWithResSplitterViewViewGONEViewVISIBLE);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.ruleView, rulesSizeStrRuleMethodRuleTORuleTypeStrRuleRuleMethodRepeatableFalseWithResSplitterRuleViewSplitterRuleMethodView);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.methodView, ruleMethodRuleTORuleTypeStr);
        }
        // Fixed bold text, hints and titles are applied only on full invalidation, not on every
        // setRule.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.ruleView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.ruleView, "去设置");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.ruleView, "加价购规则");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.methodView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.methodView, "请选择");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.methodView, "加价购方式");
        }
        // Runs the included cell's own pending bindings after this layout's, whichever bits were
        // set.
        executeBindingsOn(ruleCellBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatching through setRule keeps the dirty bit and the change notification; a value of
        // another type fails the cast with ClassCastException.
        if (BR.rule == variableId) {
            setRule((com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}

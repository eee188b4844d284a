/*
 * Fills a read-only summary of a free-item promotion rule: four BrowseSingleLineView rows inside a
 * LinearLayout. Titles are fixed strings written only on a full rebind. The rule's rule type,
 * threshold count and mix rule type texts are written whenever the rule is set or everything is
 * rebound. setRule marks bit 0x1 under a lock and requests a rebind. executeBindings takes and
 * clears the bits before deciding what to write.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;

public class GoodsBuySingleFreeRuleBinding extends GoodsBuySingleFreeRuleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With viewIdMap null, mapBindings finds all five views by their tags, which the constructor
     * then clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final BrowseSingleLineView activityRuleRow;
    @NonNull
    private final BrowseSingleLineView discountTypeRow;
    @NonNull
    private final BrowseSingleLineView perDishCountRow;
    @NonNull
    private final BrowseSingleLineView mixRuleRow;

    // 0x1: rule changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    public GoodsBuySingleFreeRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots: the container at 0 and the four rows at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private GoodsBuySingleFreeRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.activityRuleRow = (BrowseSingleLineView) bindings[1];
        this.activityRuleRow.setTag(null);
        this.discountTypeRow = (BrowseSingleLineView) bindings[2];
        this.discountTypeRow.setTag(null);
        this.perDishCountRow = (BrowseSingleLineView) bindings[3];
        this.perDishCountRow.setTag(null);
        this.mixRuleRow = (BrowseSingleLineView) bindings[4];
        this.mixRuleRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes both the 0x2 and the 0x3 tests, so one pass writes titles and
            // contents.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed; edits inside the rule object show only after setRule is called
        // again.
        return false;
    }

    @Override
    public void setRule(@Nullable GoodsBuySingleFreeRuleTO rule) {
        // The rule is assigned before the locked flag update, so the pass that sees bit 0x1 also
        // sees this rule.
        this.rule = rule;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the bits in one locked step, so a setRule during this pass
            // schedules a new pass instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String thresholdCount = null;
        java.lang.String mixRuleTypeStr = null;
        GoodsBuySingleFreeRuleTO rule = this.rule;
        java.lang.String ruleTypeStr = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null rule leaves all three texts null, and they are passed on as the row contents.
            if (rule != null) {
                thresholdCount = rule.getThresholdCountStr();
                ruleTypeStr = rule.getRuleTypeStr();
                mixRuleTypeStr = rule.getMixRuleTypeStr();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // activityRuleRow gets only its title; nothing in this class sets content on it.
            BrowseSingleLineView.setTitle(this.activityRuleRow, "活动规则");
            BrowseSingleLineView.setTitle(this.discountTypeRow, "优惠方式");
            BrowseSingleLineView.setTitle(this.perDishCountRow, "每购买菜品份数");
            BrowseSingleLineView.setTitle(this.mixRuleRow, "免其中一份");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setRule alone the flags are 0x1, so only these three contents are
            // rewritten and the titles stay as they are.
            BrowseSingleLineView.setContent(this.discountTypeRow, ruleTypeStr);
            BrowseSingleLineView.setContent(this.perDishCountRow, thresholdCount);
            BrowseSingleLineView.setContent(this.mixRuleRow, mixRuleTypeStr);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for a value that is not a GoodsBuySingleFreeRuleTO;
        // null passes and clears the contents.
        if (BR.rule == variableId) {
            setRule((GoodsBuySingleFreeRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}

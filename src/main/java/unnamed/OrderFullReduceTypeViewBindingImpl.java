package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Generated binding for ng_order_full_reduce_type_view: fills the fields of OrderFullReduceTypeViewBinding from the views tagged binding_N (included layouts bound as their bindings).
 * The rule line shows the rule's counting way, and the rows that way shows.
 */
public class OrderFullReduceTypeViewBindingImpl extends OrderFullReduceTypeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[] {"ng_full_reduce_rule_item"},
            new int[] {2},
            new int[] {com.sankuai.ngboss.R.layout.ng_full_reduce_rule_item});
    }

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public OrderFullReduceTypeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderFullReduceTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FullReduceRuleItemBinding) bindings[2]
            , (RecyclerView) bindings[3]
            , (NGSingleLineView) bindings[4]);
        root.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.headerView);
        this.ruleList.setTag(null);
        this.ruleLine.setTag(null);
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
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setFullReduceRule(@Nullable OrderFullReduceRuleTO fullReduceRule) {
        this.mFullReduceRule = fullReduceRule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        OrderFullReduceRuleTO rule = this.mFullReduceRule;
        // The rule line names the way the rule counts (满减 / 每满减, its wheel's title); a repeatable rule is
        // the one 每满 row, else the list of 满 rows with its add control.
        if ((dirtyFlags & 0x3L) != 0 && rule != null) {
            NGSingleLineView.setTitle(this.ruleLine, "满减方式");
            NGSingleLineView.setHint(this.ruleLine, "请选择");
            NGSingleLineView.setText(this.ruleLine, rule.getRuleTypeStr());
            this.headerView.getRoot().setVisibility(rule.getRepeatable() ? View.VISIBLE : View.GONE);
            this.titleView.setVisibility(rule.getRepeatable() ? View.GONE : View.VISIBLE);
            this.ruleList.setVisibility(rule.getRepeatable() ? View.GONE : View.VISIBLE);
        }
        executeBindingsOn(this.headerView);
    }
}

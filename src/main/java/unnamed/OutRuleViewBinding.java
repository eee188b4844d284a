package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Generated binding for ng_out_rule_view: fills the fields of OutRuleBinding from the views tagged binding_N.
 * The header's title (e.g. 特价菜品(N)) and its button text (e.g. 添加) go to rule_subtitle and rule_content, the add
 * control; its question icon shows only when the model asks for it (showQuestion).
 */
public class OutRuleViewBinding extends OutRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public OutRuleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OutRuleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]);
        root.setTag(null);
        this.ruleTitle.setTag(null);
        this.ruleSubtitle.setTag(null);
        this.ruleIcon.setTag(null);
        this.ruleContent.setTag(null);
        this.ruleAction.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.model == variableId) {
            setModel((GoodsHeaderItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable GoodsHeaderItem model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.model);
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
        if (model != null) {
            TextViewBindingAdapter.setText(this.ruleSubtitle, model.getTitle());
            TextViewBindingAdapter.setText(this.ruleContent, model.getBtnText());
            this.ruleIcon.setVisibility(model.getShowQuestion() ? View.VISIBLE : View.GONE);
        }
    }
}

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


/**
 * Generated binding for ng_goods_package_bargain_rule_show_itme: fills ItemBinding from the views
 * tagged binding_N: the stage's name and its sales count (GoodsPackageBargainRule) on the detail page.
 */
public class NgGoodsPackageBargainRuleShowItmeBindingImpl extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** The stage's name (阶梯N) and its sales count (售卖量≥N 份). */
    @NonNull
    private final TextView ladderView;
    @NonNull
    private final TextView salesView;

    // dirty flags: 0x1L for item, 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public NgGoodsPackageBargainRuleShowItmeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NgGoodsPackageBargainRuleShowItmeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        this.ladderView = (TextView) bindings[1];
        this.ladderView.setTag(null);
        this.salesView = (TextView) bindings[2];
        this.salesView.setTag(null);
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
        if (com.sankuai.ngboss.BR.item == variableId) {
            setItem((GoodsPackageBargainRule) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable GoodsPackageBargainRule item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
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
        if (mItem != null) {
            TextViewBindingAdapter.setText(this.ladderView, mItem.getLadderLabel());
            TextViewBindingAdapter.setText(this.salesView, mItem.getSalesLabel());
        }
    }
}

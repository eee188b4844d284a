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

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

/**
 * Generated binding for ng_goods_package_reduce_rule_dish_item: fills the fields of GoodsReduceRuleDishItemBinding from the views tagged binding_N.
 * The rule's purchase count is bound both ways to validityLine, its reduce amount (yuan shown, fen kept) to switchLine;
 * the row's title (binding_4) names the rule by its position, and the delete icon shows while the rule is deletable.
 */
public class NgGoodsPackageReduceRuleDishItemBindingImpl extends GoodsReduceRuleDishItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;
    /** The rule's title (binding_4). */
    @NonNull
    private final TextView ruleName;

    public NgGoodsPackageReduceRuleDishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NgGoodsPackageReduceRuleDishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]);
        root.setTag(null);
        this.switchLine.setTag(null);
        this.validityLine.setTag(null);
        this.icon.setTag(null);
        this.ruleName = (TextView) bindings[4];
        this.ruleName.setTag(null);
        // What the user types goes back into the rule that the row shows; an empty field clears its value.
        TextViewBindingAdapter.setTextWatcher(this.validityLine, null, null, null, () -> {
            String text = TextViewBindingAdapter.getTextString(validityLine);
            if (mModel != null) {
                mModel.getElementRule().setThreshold(text.isEmpty() ? null : NgBoxUtils.parseIntOrDefault(text, 0));
            }
        });
        TextViewBindingAdapter.setTextWatcher(this.switchLine, null, null, null, () -> {
            String text = TextViewBindingAdapter.getTextString(switchLine);
            if (mModel != null) {
                mModel.getElementRule().setReduceValue(text.isEmpty() ? null : NgPriceUtils.parseYuanStringToFen(text));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.model == variableId) {
            setModel((GoodsPackageReduceRule) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable GoodsPackageReduceRule model) {
        this.mModel = model;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0 && mModel != null) {
            Integer threshold = mModel.getElementRule().getThreshold();
            Long reduceValue = mModel.getElementRule().getReduceValue();
            TextViewBindingAdapter.setText(this.validityLine, threshold == null ? "" : String.valueOf(threshold));
            TextViewBindingAdapter.setText(this.switchLine, reduceValue == null ? "" : NgPriceUtils.formatFenAsYuan(reduceValue));
            TextViewBindingAdapter.setText(this.ruleName, "规则" + mModel.getPosition());
            this.icon.setVisibility(mModel.isDeletable() ? View.VISIBLE : View.GONE);
        }
    }
}

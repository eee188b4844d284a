package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;
import java.util.HashMap;

/**
 * Generated binding for ng_goods_special_rule_item: fills the fields of GoodsSpecialRuleItemBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class NgGoodsSpecialRuleItemBindingImpl extends GoodsSpecialRuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x10L for invalidate all
    private long mDirtyFlags = -1L;

    public NgGoodsSpecialRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NgGoodsSpecialRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[7]);
        root.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.inputView.setTag(null);
        this.hintView.setTag(null);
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
        if (com.sankuai.ngboss.BR.item == variableId) {
            setItem((SpecialRuleAdapter) variable);
        } else if (com.sankuai.ngboss.BR.extensionInfos == variableId) {
            setExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (com.sankuai.ngboss.BR.selectedExtensionInfos == variableId) {
            setSelectedExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (com.sankuai.ngboss.BR.specialRule == variableId) {
            setSpecialRule((GoodsSpecialElementRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable SpecialRuleAdapter item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
        super.requestRebind();
    }

    @Override
    public void setExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> extensionInfos) {
        this.extensionInfos = extensionInfos;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.extensionInfos);
        super.requestRebind();
    }

    @Override
    public void setSelectedExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> selectedExtensionInfos) {
        this.selectedExtensionInfos = selectedExtensionInfos;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.selectedExtensionInfos);
        super.requestRebind();
    }

    @Override
    public void setSpecialRule(@Nullable GoodsSpecialElementRuleTO specialRule) {
        this.specialRule = specialRule;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.specialRule);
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

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FixRadioGroup;

/**
 * Generated binding for ng_home_dish_sale_rank_item: fills the fields of DishSaleRankItemBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class NgHomeDishSaleRankItemBindingImpl extends DishSaleRankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public NgHomeDishSaleRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private NgHomeDishSaleRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (FixRadioGroup) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (TextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (TextView) bindings[15]);
        root.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.radioGroup.setTag(null);
        this.recyclerView.setTag(null);
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        this.unitView.setTag(null);
        this.subtitleView.setTag(null);
        this.tagView.setTag(null);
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
        if (com.sankuai.ngboss.BR.cardItem == variableId) {
            setCardItem((com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCardItem(@Nullable com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState cardItem) {
        this.mCardItem = cardItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.cardItem);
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

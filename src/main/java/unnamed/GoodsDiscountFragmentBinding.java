package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

/**
 * Generated binding for ng_goods_discount_fragment: fills the fields of GoodsDiscountBinding from the views tagged binding_N.
 * The purchase-limit row shows the limit and opens its page, the add-rule text adds a rule (the page's own handlers).
 */
public class GoodsDiscountFragmentBinding extends GoodsDiscountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x8L for invalidate all
    private long mDirtyFlags = -1L;

    public GoodsDiscountFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GoodsDiscountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PromotionEditCommonView) bindings[1]
            , (NGSingleLineView) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (NGTipLayout) bindings[6]
            , (TextView) bindings[7]);
        root.setTag(null);
        this.commonView.setTag(null);
        this.singleLineView.setTag(null);
        this.footerView.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.tipLayout.setTag(null);
        this.titleText.setTag(null);
        // The page's save button hands the tap to the page's save flow.
        root.findViewById(com.sankuai.ngboss.R.id.save_button).setOnClickListener(view -> {
            if (mViewModel != null) {
                mViewModel.onPostInit();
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.purchaseLimit == variableId) {
            setPurchaseLimit((PurchaseLimitTO) variable);
        } else if (com.sankuai.ngboss.BR.viewModel == variableId) {
            setViewModel((GoodsDiscountEditFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit) {
        this.mPurchaseLimit = purchaseLimit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.purchaseLimit);
        super.requestRebind();
    }

    @Override
    public void setLimitEnabled(@Nullable Boolean limitEnabled) {
        this.mLimitEnabled = limitEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GoodsDiscountEditFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.viewModel);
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
        PurchaseLimitTO purchaseLimit = mPurchaseLimit;
        // limitEnabled carries the campaign's isVipAndHindView: a new-customer-only campaign has no limit row.
        int limitVisibility = Boolean.TRUE.equals(mLimitEnabled) ? View.GONE : View.VISIBLE;
        // Listeners and fixed titles are installed on a full rebind; they read mViewModel at the tap.
        if ((dirtyFlags & 0x8L) != 0) {
            this.singleLineView.setOnClickListener(view -> {
                if (mViewModel != null) {
                    mViewModel.onPurchaseLimitClick();
                }
            });
            this.titleText.setOnClickListener(view -> {
                if (mViewModel != null) {
                    mViewModel.onAddRule();
                }
            });
            NGSingleLineView.setTextBold(this.singleLineView, true);
            NGSingleLineView.setDescription(this.singleLineView, "每单限购及菜品限购设置");
            NGSingleLineView.setTitle(this.singleLineView, "限购设置");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            NGSingleLineView.setText(this.singleLineView, purchaseLimit != null ? purchaseLimit.getLimitStr() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.singleLineView.setVisibility(limitVisibility);
            this.footerView.setVisibility(limitVisibility);
        }
    }
}

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Generated binding for ng_promotion_limit_fragment: fills the fields of PromotionLimitFragmentBinding from the views tagged binding_N.
 * Rows 每单是否限购 / 同一菜品是否限购 open the handler's dialogs, a count row shows while its limit is on and
 * writes the typed count back to purchaseLimit, and the confirm button calls the handler's confirmLimit.
 */
public class PurchaseLimitBinding2 extends PromotionLimitFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x4L for invalidate all
    private long mDirtyFlags = -1L;

    @NonNull
    private final NGSingleLineView orderLimitLine;
    @NonNull
    private final View orderCountRow;
    @NonNull
    private final NGSingleLineView sameGoodsLimitLine;
    @NonNull
    private final View sameGoodsCountRow;
    @NonNull
    private final View confirmButton;

    private ChangeListener orderCountListener = () -> {
        if (mPurchaseLimit != null) {
            mPurchaseLimit.setOrderLimitCount(TextViewBindingAdapter.getTextString(etOrderLimit));
        }
    };

    private ChangeListener sameGoodsCountListener = () -> {
        if (mPurchaseLimit != null) {
            mPurchaseLimit.setGoodsLimitCount(TextViewBindingAdapter.getTextString(etSameGoodsLimit));
        }
    };

    public PurchaseLimitBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PurchaseLimitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]);
        root.setTag(null);
        this.etSameGoodsLimit.setTag(null);
        this.etOrderLimit.setTag(null);
        this.orderLimitLine = (NGSingleLineView) bindings[3];
        this.orderLimitLine.setTag(null);
        this.orderCountRow = (View) bindings[4];
        this.orderCountRow.setTag(null);
        this.sameGoodsLimitLine = (NGSingleLineView) bindings[5];
        this.sameGoodsLimitLine.setTag(null);
        this.sameGoodsCountRow = (View) bindings[6];
        this.sameGoodsCountRow.setTag(null);
        this.confirmButton = (View) bindings[7];
        this.confirmButton.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.purchaseLimit == variableId) {
            setPurchaseLimit((PurchaseLimitTO) variable);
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
    public void setHandler(@Nullable PromotionLimitFragment handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        PurchaseLimitTO purchaseLimit = mPurchaseLimit;
        // Titles, hints, watchers and clicks on a full rebind; the clicks read mHandler at the tap.
        if ((dirtyFlags & 0x4L) != 0) {
            NGSingleLineView.setTitle(this.orderLimitLine, "每单是否限购");
            NGSingleLineView.setHint(this.orderLimitLine, "请选择");
            NGSingleLineView.setTitle(this.sameGoodsLimitLine, "同一菜品是否限购");
            NGSingleLineView.setHint(this.sameGoodsLimitLine, "请选择");
            this.orderLimitLine.setOnClickListener(view -> {
                if (mHandler != null) {
                    mHandler.showOrderLimitDialog();
                }
            });
            this.sameGoodsLimitLine.setOnClickListener(view -> {
                if (mHandler != null) {
                    mHandler.showGoodsLimitDialog();
                }
            });
            this.confirmButton.setOnClickListener(view -> {
                if (mHandler != null) {
                    mHandler.confirmLimit();
                }
            });
            TextViewBindingAdapter.setTextWatcher(this.etOrderLimit, null, null, null, orderCountListener);
            TextViewBindingAdapter.setTextWatcher(this.etSameGoodsLimit, null, null, null, sameGoodsCountListener);
        }
        // A count row shows only while its limit is on (a null count means 不限购).
        if ((dirtyFlags & 0x5L) != 0 && purchaseLimit != null) {
            NGSingleLineView.setText(this.orderLimitLine, purchaseLimit.getOrderLimitStr());
            this.orderCountRow.setVisibility(purchaseLimit.getGoodsCountForOrder() == null ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.etOrderLimit, purchaseLimit.getOrderLimitCount());
            NGSingleLineView.setText(this.sameGoodsLimitLine, purchaseLimit.getGoodsLimitStr());
            this.sameGoodsCountRow.setVisibility(purchaseLimit.getGoodsCountForSame() == null ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.etSameGoodsLimit, purchaseLimit.getGoodsLimitCount());
        }
    }
}

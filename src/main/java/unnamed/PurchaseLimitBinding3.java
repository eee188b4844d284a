/*
 * Data binding that shows one PurchaseLimitTO in five title-and-content rows. Dirty flag bit 1
 * marks a new purchaseLimit and bit 2 marks invalidateAll; each setter sets its bit and requests a
 * rebind. executeBindings later takes and clears the bits, rewriting row contents and visibility
 * on either bit and the fixed titles only on bit 2. The two count rows and the buy-free row are
 * shown or hidden according to the model's values.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

public class PurchaseLimitBinding3 extends PurchaseLimitItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES = null;


    /**
     * Starts at -1 until the constructor's invalidateAll sets it to exactly 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final BrowseSingleLineView perOrderLimitView;
    @NonNull
    private final BrowseSingleLineView orderLimitCountView;
    @NonNull
    private final BrowseSingleLineView sameGoodsLimitView;
    @NonNull
    private final BrowseSingleLineView goodsLimitCountView;
    @NonNull
    private final BrowseSingleLineView buyFreeTypeView;

    public PurchaseLimitBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five rows at 1 to 5, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INDEXES));
    }

    private PurchaseLimitBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.perOrderLimitView = (BrowseSingleLineView) bindings[1];
        this.perOrderLimitView.setTag(null);
        this.orderLimitCountView = (BrowseSingleLineView) bindings[2];
        this.orderLimitCountView.setTag(null);
        this.sameGoodsLimitView = (BrowseSingleLineView) bindings[3];
        this.sameGoodsLimitView.setTag(null);
        this.goodsLimitCountView = (BrowseSingleLineView) bindings[4];
        this.goodsLimitCountView.setTag(null);
        this.buyFreeTypeView = (BrowseSingleLineView) bindings[5];
        this.buyFreeTypeView.setTag(null);

        setRootTag(root);
        // The first pass after construction therefore has bit 2 set and writes the titles.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.purchaseLimit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setPurchaseLimit arriving during the
        // pass sets its bit again and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String purchaseLimitGoodsLimitStr = null;
        String purchaseLimitGoodsBuyFreeTypeStr = null;
        String purchaseLimitOrderLimitCount = null;
        String purchaseLimitOrderLimitStr = null;
        String purchaseLimitGoodsLimitCount = null;
        boolean purchaseLimitGoodsBuyFreeTypeVisibility = false;
        String orderLimitCountText = null;
        String goodsLimitCountText = null;
        int buyFreeTypeVisibility = 0;
        int orderLimitCountVisibility = 0;
        int goodsLimitCountVisibility = 0;
        // Read once so that the whole pass uses the same model even if the field is replaced
        // meanwhile.
        PurchaseLimitTO purchaseLimit = this.purchaseLimit;

        if ((dirtyFlags & 0x00000003L) != 0) {
            // A null model leaves every string null and the buy-free flag false, so the buy-free
            // row and both count rows end up hidden.
            if (purchaseLimit != null) {
                purchaseLimitGoodsLimitStr = purchaseLimit.getGoodsLimitStr();
                purchaseLimitGoodsBuyFreeTypeStr = purchaseLimit.getGoodsBuyFreeTypeStr();
                purchaseLimitOrderLimitCount = purchaseLimit.getOrderLimitCount();
                purchaseLimitGoodsBuyFreeTypeVisibility = purchaseLimit.goodsBuyFreeTypeVisibility();
                purchaseLimitOrderLimitStr = purchaseLimit.getOrderLimitStr();
                purchaseLimitGoodsLimitCount = purchaseLimit.getGoodsLimitCount();
            }
            if ((dirtyFlags & 0x00000003L) != 0) {
                if (purchaseLimitGoodsBuyFreeTypeVisibility) {
                    dirtyFlags |= 0x00000020L;
                } else {
                    dirtyFlags |= 0x00000010L;
                }
            }
            // The count texts get the 份 suffix appended, but the row itself is hidden by the
            // visibility computed below whenever the count is null or empty.
            orderLimitCountText = purchaseLimitOrderLimitCount + "份";
            boolean orderLimitCountEmpty = TextUtils.isEmpty(purchaseLimitOrderLimitCount);
            // 0 is View.VISIBLE and 8 is View.GONE.
            buyFreeTypeVisibility = purchaseLimitGoodsBuyFreeTypeVisibility ? 0 : 8;
            goodsLimitCountText = purchaseLimitGoodsLimitCount + "份";
            boolean goodsLimitCountEmpty = TextUtils.isEmpty(purchaseLimitGoodsLimitCount);
            if ((dirtyFlags & 0x00000003L) != 0) {
                if (orderLimitCountEmpty) {
                    dirtyFlags |= 0x00000080L;
                } else {
                    dirtyFlags |= 0x00000040L;
                }
            }
            if ((dirtyFlags & 0x00000003L) != 0) {
                if (goodsLimitCountEmpty) {
                    dirtyFlags |= 0x00000008L;
                } else {
                    dirtyFlags |= 0x00000004L;
                }
            }

            // A goods limit count of "3" shows "3份" with the row visible, while "" or null hides
            // the row.
            goodsLimitCountVisibility = goodsLimitCountEmpty ? 8 : 0;
            orderLimitCountVisibility = orderLimitCountEmpty ? 8 : 0;
        }

        // Runs for either bit, so a new model alone refreshes all five contents and the three
        // visibilities.
        if ((dirtyFlags & 0x00000003L) != 0) {
            BrowseSingleLineView.setContent(this.perOrderLimitView, purchaseLimitOrderLimitStr);
            this.orderLimitCountView.setVisibility(orderLimitCountVisibility);
            BrowseSingleLineView.setContent(this.orderLimitCountView, orderLimitCountText);
            BrowseSingleLineView.setContent(this.sameGoodsLimitView, purchaseLimitGoodsLimitStr);
            this.goodsLimitCountView.setVisibility(goodsLimitCountVisibility);
            BrowseSingleLineView.setContent(this.goodsLimitCountView, goodsLimitCountText);
            this.buyFreeTypeView.setVisibility(buyFreeTypeVisibility);
            BrowseSingleLineView.setContent(this.buyFreeTypeView, purchaseLimitGoodsBuyFreeTypeStr);
        }
        // Only bit 2 reaches this block, so titles are written on the first pass and after
        // invalidateAll, but not on each setPurchaseLimit.
        if ((dirtyFlags & 0x00000002L) != 0) {
            BrowseSingleLineView.setTitle(this.perOrderLimitView, "每单是否限购");
            BrowseSingleLineView.setTitle(this.orderLimitCountView, "限购份数");
            BrowseSingleLineView.setTitle(this.sameGoodsLimitView, "同一菜品是否限购");
            BrowseSingleLineView.setTitle(this.goodsLimitCountView, "限购份数");
            BrowseSingleLineView.setTitle(this.buyFreeTypeView, "优惠方式");
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.purchaseLimit == variableId) {
            // A value that is not a PurchaseLimitTO makes this cast throw ClassCastException; null
            // is accepted.
            setPurchaseLimit((PurchaseLimitTO) variable);
        } else {
            return false;
        }
        return true;
    }
}

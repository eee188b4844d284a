package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

/**
 * Generated binding for ng_promotion_detail_header_item: fills the fields of PromotionDetailHeaderItemBinding from the views tagged binding_N.
 * It shows the campaign's status and its member row.
 */
public class StoreCampaignBindingImpl extends PromotionDetailHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x4L for invalidate all
    private long mDirtyFlags = -1L;

    public StoreCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StoreCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (BrowseSingleLineView) bindings[2]
            , (BrowseSingleLineView) bindings[3]
            , (BrowseSingleLineView) bindings[4]
            , (BrowseSingleLineView) bindings[5]
            , (BrowseSingleLineView) bindings[6]
            , (BrowseSingleLineView) bindings[7]
            , (BrowseSingleLineView) bindings[8]
            , (BrowseSingleLineView) bindings[9]
            , (TextView) bindings[10]);
        root.setTag(null);
        this.rootLayout.setTag(null);
        this.discountItem.setTag(null);
        this.couponItem.setTag(null);
        this.giftItem.setTag(null);
        this.minItem.setTag(null);
        this.maxItem.setTag(null);
        this.reduceItem.setTag(null);
        this.extraItem.setTag(null);
        this.limitItem.setTag(null);
        this.emptyHint.setTag(null);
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
        if (com.sankuai.ngboss.BR.campaign == variableId) {
            setCampaign((StoreCampaignTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSummary(@Nullable PromotionCampaignViewHolder summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setCampaign(@Nullable StoreCampaignTO campaign) {
        this.campaign = campaign;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.campaign);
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
        // The campaign's status word (its colour is set by the holder) and the member row that the holder shows
        // for the types that have it; the other rows stay gone (the layout), as nothing fills them.
        if ((dirtyFlags & 0x6L) != 0 && campaign != null) {
            this.emptyHint.setText(campaign.getStatusStr());
            BrowseSingleLineView.setTitle(this.extraItem, "仅用于设置会员权益");
            BrowseSingleLineView.setContent(this.extraItem, campaign.getVipSupport() ? "是" : "否");
        }
    }
}

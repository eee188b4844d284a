/*
 * Binds a store campaign and a detail fragment to a promotion detail layout. Each setter records
 * which input changed in a dirty-flag mask and requests a rebind. executeBindings later snapshots
 * and clears that mask, then pushes only the affected values to the views. The campaign's
 * permissions decide whether the action button is enabled and whether the top and empty layouts
 * are visible. Three click adapters, attached once on a full invalidation, route taps through
 * onItemClick to the fragment. The fragment is read at click time, so one set after binding is
 * still used.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

public class CampaignDetailBinding extends PromotionShowBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is looked up by id; it lands at index 5 of the six-slot bindings
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.rv_promotion_detail, 5);
    }

    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // 0x1: info, 0x2: campaign, 0x4: invalidate all,
    // 0x8/0x10: canStop, 0x20/0x40: canDelete, 0x80/0x100: canEdit
    private long mDirtyFlags = -1L;

    public CampaignDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views, indices 0 to 5, which the private constructor casts into
        // the root and the superclass's view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CampaignDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[5]
        );
        // Once mapBindings has run, the layout tags are no longer needed, so each bound view's tag
        // is reset to null.
        this.actionButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback3 = new ClickListenerAdapter(this, 3);
        // Replaces the all-ones start mask with 0x4, so the first executeBindings runs every
        // branch, including the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any individual flags, because 0x4 alone makes
            // executeBindings refresh every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field-change callbacks never request a rebind.
        return false;
    }

    @Override
    public final void onItemClick(int mSourceId, View callbackArg_0) {
        // localize variables for thread safety
        // info != null
        boolean infoNotNull = false;
        // campaign
        StoreCampaignTO campaign = null;
        // info
        BasePromotionDetailFragment info = null;
        // Any other source id falls through and does nothing, and a null info turns every click
        // into a no-op.
        switch (mSourceId) {
            case 1: {
                // Case 1 passes the campaign as it is now, possibly null, to startCreate.
                info = this.info;
                campaign = this.campaign;
                infoNotNull = (info) != (null);
                if (infoNotNull) {
                    info.startCreate(campaign);
                }
                break;
            }
            case 2: {
                info = this.info;
                infoNotNull = (info) != (null);
                if (infoNotNull) {
                    info.showStopDialog();
                }
                break;
            }
            case 3: {
                info = this.info;
                infoNotNull = (info) != (null);
                if (infoNotNull) {
                    info.showDeleteDialog();
                }
                break;
            }
        }
    }

    @Override
    public void setInfo(@Nullable BasePromotionDetailFragment info) {
        this.info = info;
        synchronized (this) {
            // Bit 0x1 alone updates no view in executeBindings, because info is only read by
            // onItemClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setCampaign(@Nullable StoreCampaignTO campaign) {
        this.campaign = campaign;
        synchronized (this) {
            // Bit 0x2 enters the 0x6 branches in executeBindings, which recompute the button state
            // and both layout visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.campaign);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a setter called during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // campaign
        StoreCampaignTO campaign = this.campaign;
        // campaign.canEdit() ? true : campaign.canRestart()
        boolean enabled = false;
        // campaign.canEdit()
        boolean canEdit;
        // campaign.canStop() ? View.VISIBLE : View.GONE
        int campaignCanStopViewVISIBLEViewGONE;
        // campaign.canDelete() ? View.VISIBLE : View.GONE
        int campaignCanDeleteViewVISIBLEViewGONE;

        // Runs when the campaign changed or everything was invalidated. A null campaign makes all
        // three permissions false, so the button is disabled and both layouts are GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean canDelete;
            boolean canStop;
            if (campaign != null) {
                // read campaign.canDelete()
                canDelete = campaign.canDelete();
                // read campaign.canEdit()
                canEdit = campaign.canEdit();
                // read campaign.canStop()
                canStop = campaign.canStop();
            } else {
                canDelete = false;
                canEdit = false;
                canStop = false;
            }
            // The 0x8 to 0x100 bits are local markers; only 0x80, set when canEdit is false, is
            // read again below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (canDelete) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (canEdit) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (canStop) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read campaign.canDelete() ? View.VISIBLE : View.GONE
            campaignCanDeleteViewVISIBLEViewGONE = ((canDelete) ? (View.VISIBLE) : (View.GONE));
            // read campaign.canStop() ? View.VISIBLE : View.GONE
            campaignCanStopViewVISIBLEViewGONE = ((canStop) ? (View.VISIBLE) : (View.GONE));
        } else {
            // These placeholders are never applied, because the view updates below use the same
            // 0x6 test.
            campaignCanDeleteViewVISIBLEViewGONE = 0;
            canEdit = false;
            campaignCanStopViewVISIBLEViewGONE = 0;
        }
        // campaign.canRestart() is only read when campaign.canEdit() is false
        boolean canRestart = (dirtyFlags & 0x80L) != 0 && campaign != null ? campaign.canRestart() : false;

        if ((dirtyFlags & 0x6L) != 0) {
            // Example: canEdit false and canRestart true give enabled true; canEdit true gives
            // true without canRestart ever being read.
            enabled = canEdit ? true : canRestart;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setEnabled(enabled);
            // topLayout follows canDelete and emptyLayout follows canStop; their click listeners
            // open the delete and stop dialogs respectively.
            this.topLayout.setVisibility(campaignCanDeleteViewVISIBLEViewGONE);
            this.emptyLayout.setVisibility(campaignCanStopViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidation, which the constructor always
            // triggers, and are never replaced afterwards.
            this.topLayout.setOnClickListener(mCallback3);
            this.bottomLayout.setOnClickListener(mCallback1);
            this.emptyLayout.setOnClickListener(mCallback2);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a matched id fails the cast with ClassCastException.
        if (BR.info == variableId) {
            setInfo((BasePromotionDetailFragment) variable);
        } else if (BR.campaign == variableId) {
            setCampaign((StoreCampaignTO) variable);
        } else {
            return false;
        }
        return true;
    }
}

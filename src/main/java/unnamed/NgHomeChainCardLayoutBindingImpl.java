package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

/**
 * Generated binding for ng_home_chain_card_layout. cardState shows the loading bar or the metric list;
 * showSortTip shows the dot on the sort button.
 */
public class NgHomeChainCardLayoutBindingImpl extends SupplyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the views tagged binding_N; the views below are found by id.
        sViewsWithIds.put(R.id.center_container, 4);
        sViewsWithIds.put(R.id.tv_supply_center_name, 5);
        sViewsWithIds.put(R.id.express_train_tag, 6);
        sViewsWithIds.put(R.id.btn_report, 7);
        sViewsWithIds.put(R.id.report_divider, 8);
        sViewsWithIds.put(R.id.btn_sort, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;

    /**
     * Bit 0x1 marks a cardState change, 0x2 a showSortTip change and 0x4 the flag that invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    public NgHomeChainCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NgHomeChainCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[5]);
        this.supplyRecyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.cardState == variableId) {
            setCardState((DataCardManager.CardState) variable);
        } else if (BR.showSortTip == variableId) {
            setShowSortTip((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardState(@Nullable DataCardManager.CardState cardState) {
        this.mCardState = cardState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardState);
        super.requestRebind();
    }

    @Override
    public void setShowSortTip(@Nullable Boolean showSortTip) {
        this.mShowSortTip = showSortTip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showSortTip);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataCardManager.CardState cardState = mCardState;
        Boolean showSortTip = mShowSortTip;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null state matches neither, so both are hidden.
            mboundView2.setVisibility(cardState == DataCardManager.CardState.LOADING ? View.VISIBLE : View.GONE);
            supplyRecyclerView.setVisibility(cardState == DataCardManager.CardState.NORMAL ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setVisibility(Boolean.TRUE.equals(showSortTip) ? View.VISIBLE : View.GONE);
        }
    }
}

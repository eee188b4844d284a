package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

/**
 * Generated binding for ng_home_business_card_layout_new. cardState shows one of the loading bar, the error
 * message with its refresh button, the expiry texts and the metric list.
 */
public class NgHomeBusinessCardLayoutNewBindingImpl extends BusinessCardLayoutNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are the views tagged binding_N; the views below are found by id.
        sViewsWithIds.put(R.id.tv_business_time, 5);
        sViewsWithIds.put(R.id.btn_detail, 6);
        sViewsWithIds.put(R.id.btn_sort, 7);
        sViewsWithIds.put(R.id.tv_error_message, 8);
        sViewsWithIds.put(R.id.btn_refresh, 9);
        sViewsWithIds.put(R.id.tv_expire_text, 10);
        sViewsWithIds.put(R.id.tv_expire_sub_text, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    /**
     * Bit 0x1 marks a cardState change and 0x2 the flag that invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    public NgHomeBusinessCardLayoutNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NgHomeBusinessCardLayoutNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]);
        this.businessRecyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.cardState == variableId) {
            setCardState((DataCardManager.CardState) variable);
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
        if ((dirtyFlags & 0x3L) != 0) {
            // ERROR and SERVICE_ERROR both show the error message; a null state matches none.
            boolean error = cardState == DataCardManager.CardState.ERROR || cardState == DataCardManager.CardState.SERVICE_ERROR;
            mboundView1.setVisibility(cardState == DataCardManager.CardState.LOADING ? View.VISIBLE : View.GONE);
            mboundView2.setVisibility(error ? View.VISIBLE : View.GONE);
            mboundView3.setVisibility(cardState == DataCardManager.CardState.SERVICE_EXPIRED ? View.VISIBLE : View.GONE);
            businessRecyclerView.setVisibility(cardState == DataCardManager.CardState.NORMAL ? View.VISIBLE : View.GONE);
        }
    }
}

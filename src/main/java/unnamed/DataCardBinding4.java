/*
 * Data binding for a card layout that switches four containers' visibility from one card state.
 * The constructor finds 15 views through mapBindings and the id table, hands most of them to the
 * superclass and clears their tags. setCardItem or setVariable stores the state, marks a dirty bit
 * and asks for a rebind. executeBindings then reads and clears the dirty flags under the lock and
 * applies the visibility. Bit 1 means the card item changed and bit 2 means everything is invalid.
 */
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FixRadioGroup;

public class DataCardBinding4 extends DishSaleRankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 5 to 14 of the bindings array; slots 0 to 4 are not in this
        // table and are read directly in the constructor.
        sViewsWithIds.put(ViewIds8.tv_title, 5);
        sViewsWithIds.put(ViewIds8.tv_classify, 6);
        sViewsWithIds.put(ViewIds8.radio_group, 7);
        sViewsWithIds.put(ViewIds8.iv_fullscreen, 8);
        sViewsWithIds.put(ViewIds8.iv_empty, 9);
        sViewsWithIds.put(ViewIds8.card_error, 10);
        sViewsWithIds.put(ViewIds8.tv_dish, 11);
        sViewsWithIds.put(ViewIds8.tv_description, 12);
        sViewsWithIds.put(ViewIds8.recycler_view, 13);
        sViewsWithIds.put(ViewIds8.tv_detail, 14);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootContainer;
    @NonNull
    private final FrameLayout mErrorContainer;
    @NonNull
    private final LinearLayout mEmptyContainer;
    @NonNull
    private final LinearLayout mNormalContainer;

    public DataCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private DataCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[10], (LinearLayout) bindings[2],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[8], (FixRadioGroup) bindings[7],
                (RecyclerView) bindings[13], (TextView) bindings[6], (AppCompatTextView) bindings[12],
                (TextView) bindings[14], (AppCompatTextView) bindings[11], (TextView) bindings[5]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.container.setTag(null);
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mErrorContainer = (FrameLayout) bindings[1];
        this.mErrorContainer.setTag(null);
        this.mEmptyContainer = (LinearLayout) bindings[3];
        this.mEmptyContainer.setTag(null);
        this.mNormalContainer = (LinearLayout) bindings[4];
        this.mNormalContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the initial state, even when
        // no card item has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the 2 written by invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 2 lies inside the mask 3 that executeBindings checks, so
            // the whole view is refreshed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setCardItem(@Nullable DataCardManager.CardState CardItem) {
        // The field is stored before the flag is set, so the rebind that follows reads the new
        // value.
        this.mCardItem = CardItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.cardItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int statusEmpty = 0;
        int statusSuccess = 0;
        int statusError = 0;
        int statusLoading = 0;
        final com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState cardItem = this.mCardItem;
        // Mask 3 covers bit 1 (card item changed) and bit 2 (invalidate all).
        if ((dirtyFlags & 3) != 0) {
            // A null card item matches none of the four states, so all four stay 0.
            statusEmpty = (cardItem == com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState.EMPTY) ? 1 : 0;
            statusError = (cardItem == com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState.SERVICE_ERROR) ? 1 : 0;
            statusSuccess = (cardItem == com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState.NORMAL) ? 1 : 0;
            statusLoading = (cardItem == com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState.LOADING) ? 1 : 0;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= statusEmpty != 0 ? 128L : 64L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= statusError != 0 ? 8L : 4L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= statusSuccess != 0 ? 512L : 256L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= statusLoading != 0 ? 32L : 16L;
            }
            // Example: for EMPTY, the empty container becomes VISIBLE, success and loading become
            // GONE, and error becomes VISIBLE.
            statusEmpty = statusEmpty != 0 ? View.VISIBLE : View.GONE;
            // This mapping is inverted compared with the other three: the error container is GONE
            // only for SERVICE_ERROR and VISIBLE for every other state, including null.
            statusError = statusError != 0 ? View.GONE : View.VISIBLE;
            statusSuccess = statusSuccess != 0 ? View.VISIBLE : View.GONE;
            statusLoading = statusLoading != 0 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            // The inherited container follows LOADING and is shown only while loading.
            this.container.setVisibility(statusLoading);
            this.mErrorContainer.setVisibility(statusError);
            this.mEmptyContainer.setVisibility(statusEmpty);
            this.mNormalContainer.setVisibility(statusSuccess);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.cardItem == variableId) {
            // A variable that is not a CardState throws ClassCastException here.
            setCardItem((DataCardManager.CardState) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Data-binding class for a lunch box item row: it copies a LunchBoxItem's strings into four text
 * views and sets a click listener on the root layout. Each setter marks the changed input as a bit
 * in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views that the changed inputs feed. invalidateAll sets its own bit, so
 * the next pass refreshes every view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;

public class LunchBoxItemBinding2 extends LunchBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ng_right_arrow, 5);
    }

    // dirty flags: 0x1 lunchBoxItem, 0x2 onClickListener, 0x4 invalidate all
    private long dirtyFlags = -1;
    public LunchBoxItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 4 hold the tagged views, and slot 5 holds the arrow. The casts must match the
     * layout.
     */
    private LunchBoxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Sets the all-invalid bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLunchBoxItem(@Nullable LunchBoxItem lunchBoxItem) {
        this.mLunchBoxItem = lunchBoxItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lunchBoxItem);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock. A setter called during this pass therefore
        // sets new bits for the next rebind, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LunchBoxItem lunchBoxItem = this.mLunchBoxItem;
        java.lang.String myPrice = null;
        java.lang.String labelContent = null;
        java.lang.String content = null;
        int boxLabelVisible = 0;
        java.lang.String itemName = null;
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;

        // Mask 0x5 matches the item bit or the all bit. For example, after only setOnClickListener
        // the flags are 0x2, so the text views keep their values and only the listener is
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
                boolean labelVisibleLunchBoxItem = false;

                if (lunchBoxItem != null) {
                    // read lunchBoxItem.myPrice
                    myPrice = lunchBoxItem.getMyPrice();
                    // read lunchBoxItem.labelVisible
                    labelVisibleLunchBoxItem = lunchBoxItem.isLabelVisible();
                    // read lunchBoxItem.labelContent
                    labelContent = lunchBoxItem.getLabelContent();
                    // read lunchBoxItem.content
                    content = lunchBoxItem.getContent();
                    // read lunchBoxItem.itemName
                    itemName = lunchBoxItem.getItemName();
                }
                // The 0x10 and 0x8 bits record the label-visibility branch only in this local
                // copy; they are never stored back.
                dirtyFlags |= labelVisibleLunchBoxItem ? 0x10L : 0x8L;

                // A null item leaves labelVisible false, so the label is hidden and the text views
                // receive null.
                boxLabelVisible = labelVisibleLunchBoxItem ? View.VISIBLE : View.GONE;
        }
        // Mask 0x6 matches the listener bit or the all bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // nameText shows labelContent and follows label visibility. priceText shows itemName,
            // countText shows myPrice, and descText shows content.
            TextViewBindingAdapter.setText(this.nameText, labelContent);
            this.nameText.setVisibility(boxLabelVisible);
            TextViewBindingAdapter.setText(this.priceText, itemName);
            TextViewBindingAdapter.setText(this.countText, myPrice);
            TextViewBindingAdapter.setText(this.descText, content);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.lunchBoxItem == variableId) {
            setLunchBoxItem((LunchBoxItem) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}

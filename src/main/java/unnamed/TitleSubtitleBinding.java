/*
 * Data-binding class for a layout in which a root LinearLayout holds a title TextView and a
 * subtitle TextView, filled from a TitleSubtitleItem. setItem or setVariable stores the item, sets
 * a dirty bit and requests a rebind. executeBindings then reads and clears the dirty flags under
 * the lock. If either bit was set, it copies the item's title and subtitle into the two views, or
 * null into both when the item is null. The constructor maps the three views, clears their tags
 * and invalidates everything so that the first pass binds.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleSubtitleBinding extends TitleSubtitleBindingBase {

    // Views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    // Bindings
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty bits
    private long mDirtyFlags = TitleSubtitleBinding.BIT_ALL;
    private static final long BIT_ALL = -0x1L;
    private static final long BIT_CLEAR = 0x0L;
    /**
     * BIT_1 marks a new item and BIT_2 a full invalidation; executeBindings handles either one the
     * same way.
     */
    private static final long BIT_1 = 0x1L << 0x0L;
    private static final long BIT_2 = 0x1L << 0x1L;

    public TitleSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 0x3, TitleSubtitleBinding.sIncludes, TitleSubtitleBinding.sViewsWithIds));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 of the mapped views is the subtitle view, which the base class holds; index 0 is
        // the root and index 2 is the title.
        super(bindingComponent, root, 0x0, (TextView) bindings[0x1]);
        this.rootLayout = (LinearLayout) bindings[0x0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[0x2];
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean dirtFlag = false;
        synchronized (this) {
            if (this.mDirtyFlags != TitleSubtitleBinding.BIT_CLEAR) {
                dirtFlag = true;
            }
        }
        return dirtFlag;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them; BIT_2 alone is enough for
            // executeBindings to set both views.
            this.mDirtyFlags = TitleSubtitleBinding.BIT_2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void setItem(@Nullable TitleSubtitleItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= TitleSubtitleBinding.BIT_1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String title = null;
        java.lang.String subtitle = null;

        synchronized (this) {
            // Reading and clearing under the lock means a setItem that runs during this pass sets
            // a bit the next pass will see.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = TitleSubtitleBinding.BIT_CLEAR;
        }
        final TitleSubtitleItem item = this.mItem;

        if ((dirtyFlags & (TitleSubtitleBinding.BIT_2 | TitleSubtitleBinding.BIT_1)) != TitleSubtitleBinding.BIT_CLEAR) {

            // With a null item, title and subtitle stay null and both views are set to null text.
            if (item != null) {
                // read item.title
                title = item.getTitle();
                // read item.subTitle
                subtitle = item.getSubtitle();
            }
        }

        if ((dirtyFlags & (TitleSubtitleBinding.BIT_2 | TitleSubtitleBinding.BIT_1)) != TitleSubtitleBinding.BIT_CLEAR) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // A value of another type throws ClassCastException here instead of returning false.
            setItem((TitleSubtitleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}

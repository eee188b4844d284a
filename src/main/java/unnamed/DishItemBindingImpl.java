/*
 * Binds one dish row. setItem stores a view model, sets the item bit and asks for a rebind;
 * executeBindings later copies the name, price text, count, tag and their visibilities onto the
 * row's views. The dirty flags are read and cleared under the object's lock, so a change that
 * arrives during a bind marks a fresh pass and is not lost.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import android.databinding.DataBindingComponent;

/**
 * Binding for one dish row. Bit 0x1 of mDirtyFlags marks a new item and bit 0x2 a full rebind; executeBindings()
 * runs when either is set.
 */
public class DishItemBindingImpl extends PromotionFreeDishItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The delete icon gets an id so that mapBindings puts it at index 5; executeBindings binds
        // no value to it.
        sViewsWithIds.put(R.id.ng_delete, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending bindings even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public DishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: the root at 0, the four text views at 1 to 4, and the
        // delete icon at 5, matching the cast order below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags from the layout once each view has been captured.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll so that the first pass binds whatever item is set by then.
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
            // Sets only the full-rebind bit, which is enough for executeBindings() to bind all views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setItem(@Nullable DishViewModel Item) {

        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings instead of running it here, so several setters called before
        // the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishViewModel Item = this.item;
        DishExtensionInfoTO priceInfoModel = null;
        String itemName = null;
        String remainCountText = null;
        int visibilityCount = 0;
        String autoCreateTagText = null;
        // With a null item these zeros remain, and 0 is View.VISIBLE, so the count and tag views
        // are shown with null text.
        int tagVisibility = 0;
        String priceInfoModelPriceStr = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                visibilityCount = Item.getCountVisibility();
                priceInfoModel = Item.getDish();
                tagVisibility = Item.getTagVisibility();
                remainCountText = Item.getCount();
                itemName = Item.getDisplayName();
                autoCreateTagText = Item.getTag();
            }


            // The price text stays null when the item has no dish info.
            if (priceInfoModel != null) {
                priceInfoModelPriceStr = priceInfoModel.getPriceStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.priceText, priceInfoModelPriceStr);
            TextViewBindingAdapter.setText(this.countText, remainCountText);
            this.countText.setVisibility(visibilityCount);
            TextViewBindingAdapter.setText(this.tagText, autoCreateTagText);
            this.tagText.setVisibility(tagVisibility);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // A value that is not a DishViewModel throws ClassCastException here.
            setItem((DishViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Implements the lunch-box row binding that also holds an arrow icon. Each setter stores its
 * value, sets its own dirty bit (0x1 for the item, 0x2 for the listener) and requests a rebind;
 * invalidateAll sets 0x4, which stands for every input. executeBindings takes and clears the flags
 * under the lock, then rewrites only what changed: texts and label visibility when 0x1 or 0x4 is
 * set, the row's click listener when 0x2 or 0x4 is set.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sankuai.ngboss.BR;

public class LunchBoxItemWithArrowBinding extends LunchBoxItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

    static {
        // Only the arrow is found by id; slots 0 to 4 are the bound views whose tags the
        // constructor clears.
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ng_right_arrow, 5);
    }
    private long mDirtyFlags = -1L;

    public LunchBoxItemWithArrowBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, with slot 5 being the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private LunchBoxItemWithArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: nameText is slot 1, priceText 2, labelText 3
        // and contentText 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass binds both the item and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setLunchBoxItem(com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem LunchBoxItem) {
        // The field is assigned before the flag is raised, so the pass that sees 0x1 reads the new
        // item.
        this.mLunchBoxItem = LunchBoxItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lunchBoxItem);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mItemClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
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
        // Inputs are copied to locals so the whole pass uses one value each, even if a setter runs
        // meanwhile.
        com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem lunchBoxItem = mLunchBoxItem;
        java.lang.String lunchBoxItemContent = null;
        java.lang.String lunchBoxItemItemName = null;
        android.view.View.OnClickListener clickListener = mItemClickListener;
        java.lang.String lunchBoxItemMyPrice = null;
        boolean lunchBoxItemLabelVisible = false;
        java.lang.String lunchBoxItemLabelContent = null;
        int labelVisibility = 0;

        // 0x5 means item-or-all. A null item leaves every text null and labelVisible false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (lunchBoxItem != null) {
                // read lunchBoxItem.myPrice
                lunchBoxItemMyPrice = lunchBoxItem.getMyPrice();
                // read lunchBoxItem.labelVisible
                lunchBoxItemLabelVisible = lunchBoxItem.isLabelVisible();
                // read lunchBoxItem.labelContent
                lunchBoxItemLabelContent = lunchBoxItem.getLabelContent();
                // read lunchBoxItem.content
                lunchBoxItemContent = lunchBoxItem.getContent();
                // read lunchBoxItem.itemName
                lunchBoxItemItemName = lunchBoxItem.getItemName();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(lunchBoxItemLabelVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read lunchBoxItem.labelVisible ? View.VISIBLE : View.GONE
            labelVisibility = ((lunchBoxItemLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 means listener-or-all. After only setLunchBoxItem (flags 0x1) this is skipped and
        // the row keeps its current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // The label's visibility is set together with its text, so the two always change in the
        // same pass.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, lunchBoxItemLabelContent);
            this.labelText.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.nameText, lunchBoxItemItemName);
            TextViewBindingAdapter.setText(this.priceText, lunchBoxItemMyPrice);
            TextViewBindingAdapter.setText(this.contentText, lunchBoxItemContent);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepted ids go through the setters, so dirty flags and notifications match a direct
        // call; a value of the wrong type throws ClassCastException here.
        if (BR.lunchBoxItem == variableId) {
            setLunchBoxItem((com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Concrete binding for the select-item layout; it copies a SelectItem's name, note, attribute and
 * low-version flag into four text views. setItem() stores the item and sets dirty bit 0x1, and
 * invalidateAll() sets bit 0x2. executeBindings() takes and clears the flags under the lock, then,
 * if either bit is set, reads the item's getters and updates text and visibility. The checkbox is
 * mapped by id only, and the bindings never touch it.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.ui.select.SelectItem;
import com.sankuai.ngboss.widgets.BR;
import com.sankuai.ngboss.widgets.WidgetResources;

public class SelectItemBindingImpl extends SelectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only cb is found by id; slots 1 to 4 come from the layout's binding tags, which the
        // constructor clears after mapping, while cb's tag is left as it is.
        sViewsWithIds.put(WidgetResources.IdRes.cb, 5);
    }
    // views
    private final LinearLayout mboundView0;

    public SelectItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NGCheckBox) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lowVersionView.setTag(null);
        this.tvAttachText.setTag(null);
        this.tvItemName.setTag(null);
        this.tvNoteName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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

    /**
     * With a null item the next pass clears the three text values and hides the note and
     * low-version views.
     */
    @Override
    public void setItem(SelectItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Worked case: a note name of "" with isLowVersion() false leaves tvNoteName GONE and
     * lowVersionView INVISIBLE, so the note takes no space but the low-version view still does. A
     * note "A" with isLowVersion() true shows both.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // item.itemName
        java.lang.String itemItemName = null;
        // item.noteName
        java.lang.String itemNoteName = null;
        // item
        SelectItem item = mItem;
        // item.isLowVersion
        boolean itemIsLowVersion = false;
        // item.attribute
        java.lang.String itemAttribute = null;
        // item.noteName is empty
        boolean itemNoteNameJavaLangStringEmpty = false;
        int lowVersionViewViewVISIBLEViewINVISIBLE = 0;
        int tvNoteNameAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // Bit 0x1 (new item) and 0x2 (invalidateAll) lead to the same full re-read; there is no
        // per-field tracking, so every getter runs on any change.
        if ((dirtyFlags & 3) != 0) {
            // note name read a second time for the emptiness check
            java.lang.String itemNoteNameForCheck = null;

            // A null item keeps the defaults: null strings, a false low-version flag and a null
            // note for the emptiness check.
            if (item != null) {
                itemNoteName = item.getNoteName();
                itemIsLowVersion = item.isLowVersion();
                itemAttribute = item.getAttribute();
                itemNoteNameForCheck = item.getNoteName();
                itemItemName = item.getItemName();
            }

            if((dirtyFlags & 3) != 0) {
                if(itemIsLowVersion) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }


                // item.isLowVersion ? View.VISIBLE : View.INVISIBLE
                lowVersionViewViewVISIBLEViewINVISIBLE = ((itemIsLowVersion) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // Uses the second getNoteName() result; TextUtils.isEmpty treats both null and ""
                // as empty.
                itemNoteNameJavaLangStringEmpty = TextUtils.isEmpty(itemNoteNameForCheck);

            if((dirtyFlags & 3) != 0) {
                if(itemNoteNameJavaLangStringEmpty) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }


                // item.noteName is empty ? View.GONE : View.VISIBLE
                tvNoteNameAndroidViewViewVISIBLEAndroidViewViewGONE = ((itemNoteNameJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 3) != 0) {

            this.lowVersionView.setVisibility(lowVersionViewViewVISIBLEViewINVISIBLE);
            this.tvAttachText.setText(itemAttribute);
            this.tvItemName.setText(itemItemName);
            // Goes through the library adapter, which skips the update when the new text matches
            // what the view already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoteName, itemNoteName);
            this.tvNoteName.setVisibility(tvNoteNameAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Its place after the methods doesn't matter: instance initializers run before the constructor
     * body, so invalidateAll() there replaces this -1 with 2.
     */
    private  long mDirtyFlags = -1L;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other type fails the cast with a ClassCastException; null is accepted and
        // executeBindings() then treats the item as absent.
        if (BR.item == variableId) {
            setItem((SelectItem) variable);
        } else {
            return false;
        }
        return true;
    }
}

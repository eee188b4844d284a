/*
 * Fills an item layout from a MerchantItem: the name becomes the text of mNoText, and whether the
 * type equals "headquarters_type" picks both a dimension applied to mNoText and the visibility of
 * mValueText. The constructor maps five view slots, passes them to the base class, clears tags and
 * calls invalidateAll(), so the first pass runs with bit 1 set. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the object's lock. setVariable refuses every id, so
 * this class never assigns mForgetItem.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.forget.model.bean.MerchantItem;

public class ForgetAccountItemBindingImpl extends ForgetAccountItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: the view with id ng_title_ll lands in slot 3 and the one
     * with ng_tv_no in slot 4; slots 0 to 2 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.ng_title_ll, 3);
        sViewsWithIds.put(AppResources.ViewIds.ng_tv_no, 4);
    }

    // dirty flags: bit 0 = item changed, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    public ForgetAccountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root and becomes mRoot, slot 3 mTitleContainer, slot 2 mNoText, slot 4
     * mTitleText and slot 1 mValueText; the zero passed on means no local fields are observed,
     * which is why onFieldChange has nothing to do.
     */
    private ForgetAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Tags are cleared on the root and on the two text views that executeBindings writes to.
        this.mRoot.setTag(null);
        this.mNoText.setTag(null);
        this.mValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MerchantItem ForgetItem = mForgetItem;
        java.lang.String ForgetItemType = null;
        java.lang.String ForgetItemName = null;
        boolean ForgetItemTypeEqualsStringHeadquarters_type = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both name and type null, and a null type makes the type test
                // false.
                if (ForgetItem != null) {
                    // read ForgetItem.name
                    ForgetItemName = ForgetItem.getName();
                    // read ForgetItem.type
                    ForgetItemType = ForgetItem.getType();
                }


                // read ForgetItem.type.equals("headquarters_type")
                ForgetItemTypeEqualsStringHeadquarters_type = (ForgetItemType) != null ? ForgetItemType.equals("headquarters_type") : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(ForgetItemTypeEqualsStringHeadquarters_type) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        float tvNoAndroidDimenNgPx40Float0 = 0;
        int ForgetItemTypeEqualsStringHeadquarters_typeViewVISIBLEViewGONE = 0;

        // Worked case: type "headquarters_type" yields the ng_px20 dimension and VISIBLE; any
        // other type, a null type or a null item yields ng_px40 and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ForgetItem.type.equals("headquarters_type") ? @dimen/ng_px20 : @dimen/ng_px40
                tvNoAndroidDimenNgPx40Float0 = ((ForgetItemTypeEqualsStringHeadquarters_type) ? (mNoText.getResources().getDimension(AppResources.Dimens.ng_px20)) : (mNoText.getResources().getDimension(AppResources.Dimens.ng_px40)));
                // read ForgetItem.type.equals("headquarters_type") ? View.VISIBLE : View.GONE
                ForgetItemTypeEqualsStringHeadquarters_typeViewVISIBLEViewGONE = ((ForgetItemTypeEqualsStringHeadquarters_type) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNoText, ForgetItemName);
            // getDimension returns pixels as a float, and that value reaches mNoText through
            // BindingAdapters.applyDimension; mTitleText and mTitleContainer get nothing from this
            // pass.
            com.sankuai.ngboss.login.widget.BindingAdapters.applyDimension(this.mNoText, tvNoAndroidDimenNgPx40Float0);
            this.mValueText.setVisibility(ForgetItemTypeEqualsStringHeadquarters_typeViewVISIBLEViewGONE);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this call.
        return false;
    }
}

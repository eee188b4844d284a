package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.Banquet;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PubInfo;

/**
 * Generated binding for ng_dish_banquet_menu_publish_detail_fragment: fills the fields of FragmentBanquetMenuPushDetailBinding from the views tagged binding_N.
 * The banquet's name shows in title_text_view (binding_8), its dishes in note_text_view (binding_4), their count in
 * count_text_view (binding_3), and the operator in action_text_view (binding_1).
 */
public class FragmentBanquetMenuPushDetailBindingImpl extends FragmentBanquetMenuPushDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x4L for invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final TextView mNote;
    @NonNull
    private final TextView mCount;
    @NonNull
    private final TextView mOperator;

    public FragmentBanquetMenuPushDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentBanquetMenuPushDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]);
        root.setTag(null);
        this.tvEffectiveTime.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPublishType.setTag(null);
        this.mTitle = (TextView) bindings[8];
        this.mNote = (TextView) bindings[4];
        this.mCount = (TextView) bindings[3];
        this.mOperator = (TextView) bindings[1];
        setRootTag(root);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setBanquet(@Nullable Banquet banquet) {
        this.mBanquet = banquet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPubInfo(@Nullable PubInfo pubInfo) {
        this.mPubInfo = pubInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mTitle.setText(mBanquet == null ? null : mBanquet.getName());
            mNote.setText(mBanquet == null ? null : mBanquet.getSkuStr());
            mCount.setText(mBanquet == null ? null : mBanquet.getSkuCountStr());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mOperator.setText(mPubInfo == null ? null : mPubInfo.getOperatorName());
        }
    }
}

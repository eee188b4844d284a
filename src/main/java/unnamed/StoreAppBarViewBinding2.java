package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.UnreadTextView;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.PoiSelectorDisplayView;
import com.sankuai.ngboss.mainfeature.main.smart.view.SmartSearchView;

/**
 * Generated binding for ng_store_app_bar_view: fills the fields of StoreAppBarViewBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class StoreAppBarViewBinding2 extends StoreAppBarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x1L for invalidate all
    private long mDirtyFlags = -1L;

    public StoreAppBarViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private StoreAppBarViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (SmartSearchView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (UnreadTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (Space) bindings[16]
            , (AppCompatImageView) bindings[17]
            , (PoiSelectorDisplayView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[24]
            , (AppCompatTextView) bindings[25]);
        root.setTag(null);
        this.arrowIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.helpIcon.setTag(null);
        this.moreLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.smartSearchView.setTag(null);
        this.leftIcon.setTag(null);
        this.unreadBadge.setTag(null);
        this.addressText.setTag(null);
        this.rightLayout.setTag(null);
        this.badgeText.setTag(null);
        this.spacer.setTag(null);
        this.messageIcon.setTag(null);
        this.poiSelectorView.setTag(null);
        this.doneText.setTag(null);
        this.statusText.setTag(null);
        this.storeNameText.setTag(null);
        this.subtitleText.setTag(null);
        this.scanIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.tipText.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

package unnamed;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;

/**
 * Generated binding for ng_dish_menu_batch_upload_image_item_layout: fills the fields of NgDishMenuBatchUploadImageItemLayoutBinding from the views tagged binding_N.
 * The row shows the item's name and picture.
 */
public class UploadImageItemBinding extends NgDishMenuBatchUploadImageItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public UploadImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UploadImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NgImageDisplayLineView) bindings[1]);
        root.setTag(null);
        this.uploadImageView.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.item == variableId) {
            setItem((DishItemVO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable DishItemVO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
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
        DishItemVO item = mItem;
        // A row without a picture (or whose picture was removed) shows the upload placeholder, which also clears the
        // row's current picture, so a removed one is no longer offered for deletion.
        if ((dirtyFlags & 0x2L) != 0) {
            NgImageDisplayLineView.setDefaultImg(this.uploadImageView, R.drawable.ng_dish_icon_upload_default);
        }
        // The row shows the dish's name and its picture (the one under audit first) with its audit state.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            NGSingleLineView.setTitle(this.uploadImageView, item.getName());
            NgImageDisplayLineView.setImg(this.uploadImageView, item.getImgUrlOrAuditUrl());
            NgImageDisplayLineView.setImageVerifyData(this.uploadImageView, item.getImageVerifyData());
        }
    }
}

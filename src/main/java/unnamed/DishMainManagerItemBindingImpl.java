package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainManagerItemVO;

/**
 * Generated binding for ng_dish_main_manager_item: fills the fields of DishMainManagerItemBinding from the views tagged binding_N.
 * The item's left title and picture show in text_name and image_left, its right ones in text_price and image_right.
 */
public class DishMainManagerItemBindingImpl extends DishMainManagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public DishMainManagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DishMainManagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]);
        root.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutExtra.setTag(null);
        this.textName.setTag(null);
        this.textPrice.setTag(null);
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
            setItem((DishMainManagerItemVO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable DishMainManagerItemVO item) {
        this.item = item;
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
        DishMainManagerItemVO item = this.item;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.textName, item.getLeftTitle());
            ImageViewBindingAdapter.setImageDrawable(this.imageLeft, item.getLeftDrawable());
            TextViewBindingAdapter.setText(this.textPrice, item.getRightTitle());
            ImageViewBindingAdapter.setImageDrawable(this.imageRight, item.getRightDrawable());
        }
    }
}

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;

/**
 * Generated binding for ng_dish_publish_list_item_layout: fills the fields of MenuDetailItemBinding from the views tagged binding_N.
 * Binds the issued menu's name and effect time to the two text views of the row.
 */
public class NgDishPublishListItemBinding extends MenuDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;
    /** The menu's name. */
    private final TextView nameText;
    /** The menu's effect time. */
    private final TextView timeText;

    public NgDishPublishListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NgDishPublishListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]);
        root.setTag(null);
        this.thumbnail.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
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
        if (com.sankuai.ngboss.BR.menuDetail == variableId) {
            setMenuDetail((MenuDetailTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMenuDetail(@Nullable MenuDetailTO menuDetail) {
        this.mMenuDetail = menuDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.menuDetail);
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
        if ((dirtyFlags & 0x3L) != 0) {
            MenuDetailTO menuDetail = mMenuDetail;
            nameText.setText(menuDetail == null ? null : menuDetail.getDeliveryMenuName());
            timeText.setText(menuDetail == null ? null : menuDetail.menuEffectTimeStr());
        }
    }
}

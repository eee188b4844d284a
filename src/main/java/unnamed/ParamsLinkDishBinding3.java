/*
 * Data binding for a list item with three views: a root layout, a name text and an image. Dirty
 * flags are bits in mDirtyFlags, with 1 for a new vo and 2 for invalidateAll. Setters set bits
 * under a lock and request a rebind. executeBindings then takes and clears the bits and copies the
 * vo name into nameText. The constructor calls invalidateAll, so the first binding pass always
 * sets the text.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

public class ParamsLinkDishBinding3 extends ParamsLinkDishItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id becomes binding slot 2, which the constructor casts to ImageView;
        // slots 0 and 1 come from the other views that mapBindings finds.
        sViewsWithIds.put(ViewIds8.ng_garbage, 2);
    }
    private long mDirtyFlags = -1L;

    public ParamsLinkDishBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots that mapBindings fills.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Setting bit 2 falls inside the mask 3 tested in executeBindings, so a full
            // invalidation always rewrites the text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setVo(@Nullable ParamsLinkDishVO Vo) {
        mVo = Vo;
        synchronized (this) {
            // OR keeps any bits already pending, so a full invalidation is not lost when vo is set
            // before the rebind runs.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the same lock the setters use, so a change that
            // arrives during binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vOName = null;
        com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO vo = mVo;
        // After setVo on clean flags, dirtyFlags is 1, and 1 & 3 is nonzero, so the text updates;
        // a null vo sets the text to null.
        if ((dirtyFlags & 3) != 0) {
            if (vo != null) {
                vOName = vo.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, vOName);
        }
    }

    private ParamsLinkDishBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clearing the tags used by mapBindings leaves the views without binding markers.
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vo == variableId) {
            setVo((ParamsLinkDishVO) variable);
        } else {
            return false;
        }
        return true;
    }
}

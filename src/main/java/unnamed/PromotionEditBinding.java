/*
 * Binds a promotion edit layout made of a root LinearLayout, a tip layout and a common edit view,
 * and declares no layout variables. The views are looked up once in the constructor, and
 * executeBindings only clears the dirty state, so a binding pass changes no view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;
import android.databinding.DataBindingComponent;

public class PromotionEditBinding extends BasePromotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_top_tips, 1);
        PromotionEditBinding.sViewsWithIds.put(ViewIds8.ng_promotion_edit_common_view, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public PromotionEditBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        // Three slots: index 0 for the root, found by its binding tag, and the two id-mapped
        // views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, PromotionEditBinding.sIncludes, PromotionEditBinding.sViewsWithIds));
    }

    private PromotionEditBinding(final DataBindingComponent component, final View root, final Object[] objects) {
        super(component, root, 0, (PromotionEditCommonView) objects[2], (NGTipLayout) objects[1]);
        this.mDirtyFlags = -1L;
        // The root is kept in this class rather than passed to the base constructor with the other
        // two views.
        this.rootLayout = (LinearLayout) objects[0];
        (this.rootLayout).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables need separate tracking.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is rejected.
        return false;
    }
}

/*
 * Binds a five-view layout that has no variables and no observable fields. On each rebind it
 * clears the title text, sets the title's left margin from a dimension resource, and hides the
 * footer text. Rebinding depends only on the dirty flag that invalidateAll sets.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class TitleBinding3 extends MultiTextLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two view ids map to binding slots 3 and 4; mapBindings finds the remaining slots 0
        // to 2 from tagged views.
        sViewsWithIds.put(ContainerIds.ng_title_ll, 3);
        sViewsWithIds.put(ContainerIds.ng_tv_no, 4);
    }

    public TitleBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed to the parent constructor decides which view lands in which field:
        // slot 0 is the root RelativeLayout, slot 3 the LinearLayout, and slots 2, 4 and 1 are
        // TextViews.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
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
            // 0x2 is the only bit ever set, and the 0x3 mask in executeBindings catches it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means an invalidation that arrives during
        // binding is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mainTextViewDimension = 0;
        int sideTextViewVisibility = 0;

        // For example, flags 0x2 & 0x3 give 2, which is nonzero, so the margin comes from ng_px40
        // and the footer becomes GONE; flags of 0 leave the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x4L | 0x10L;
            }
            mainTextViewDimension = this.titleText.getResources().getDimension(com.sankuai.ngboss.R.dimen.ng_px40);
            sideTextViewVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, null);
            MarginBindingAdapters.setMarginLeft(this.titleText, mainTextViewDimension);
            this.footerText.setVisibility(sideTextViewVisibility);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because the layout declares no variables.
        return false;
    }
}

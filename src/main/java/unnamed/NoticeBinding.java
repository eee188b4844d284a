/*
 * Data binding for a notice item layout: a root LinearLayout with four id-mapped views and no
 * layout variables. The public constructor maps the view tree into a five-slot array. The private
 * constructor passes four slots to the base class, keeps slot 0 as the root and marks everything
 * dirty. executeBindings only clears the flags, and setVariable accepts nothing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeBinding extends ServiceNoticeItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots 1 to 4 follow these puts and slot 0 is the root, so the count 5 passed to
        // mapBindings must cover them all.
        sViewsWithIds.put(ViewIds8.ng_home_saas_notice_icon, 1);
        sViewsWithIds.put(ViewIds8.ng_home_saas_notice_title, 2);
        sViewsWithIds.put(ViewIds8.ng_notice_text, 3);
        sViewsWithIds.put(ViewIds8.ng_home_arrow, 4);
    }

    public NoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll marks the binding dirty under the lock and requests a rebind after the
            // lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the arrow view (slot 4) first, then the icon, title and text (slots
        // 1 to 3). Reordering these casts would swap views.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

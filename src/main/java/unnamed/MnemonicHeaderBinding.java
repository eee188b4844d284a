/*
 * Binds a header value object's head text onto the text view of an inflated layout, tracking
 * pending work in a dirty-flag bitmask. The public constructor maps the two tagged views out of
 * the root. The private constructor stores them and calls invalidateAll, which marks the binding
 * dirty and asks for a rebind. executeBindings then snapshots and clears the flags under the lock
 * and pushes the head text, or null when no header is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode.HeaderVO;

public class MnemonicHeaderBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mHeadView;

    /**
     * Starts with every bit set, so a pending-bindings check before the first rebind reports true.
     */
    private long mDirtyFlags = -1L;

    public MnemonicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 falls inside the mask 3 tested in executeBindings, so the next pass rewrites
            // the text.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so a flag set while binding runs is
        // kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderVO headerVO = this.mHeader;
        java.lang.String headText = null;
        if ((dirtyFlags & 3L) != 0) {
            if (headerVO != null) {
                headText = headerVO.getHead();
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mHeadView, headText);
        }
    }

    private MnemonicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] chidlren) {
        super(bindingComponent, root, 0);
        // Index 0 is the root layout and index 1 the head text view, matching the count of 2
        // passed to mapBindings; clearing each tag drops the marker used to find the view.
        this.mRootLayout = (RelativeLayout) chidlren[0];
        this.mRootLayout.setTag(null);
        this.mHeadView = (TextView) chidlren[1];
        this.mHeadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

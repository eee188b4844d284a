/*
 * Data-binding class for a card layout that holds a tab layout, a linear layout, a text view and a
 * frame container. The layout has no variables, so binding only clears a dirty flag. The
 * constructor maps five view slots from the root, passes four of them to BaseBinding and keeps the
 * card itself.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public class AiInterpretationBinding extends BaseBinding {
	
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
    @NonNull
    private final CardView cardView;

    static {
        sViewsWithIds.put(IdRes2.tab_layout, 1);
        sViewsWithIds.put(IdRes2.ll_ai_interpretation, 2);
        sViewsWithIds.put(IdRes2.tv_more, 3);
        sViewsWithIds.put(IdRes2.container, 4);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the start;
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public AiInterpretationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots: the card plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AiInterpretationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (FrameLayout) views[4], (LinearLayout) views[2], (NGTabLayout) views[1], (AppCompatTextView) views[3]);
        this.cardView = (CardView) views[0];
        // The card's own tag is cleared before setRootTag attaches this binding to root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit marks everything dirty, and requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to evaluate, so binding only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

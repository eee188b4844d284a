/*
 * Data binding for a layout with a root FrameLayout and twelve ID'd views, which the constructor
 * pulls from the bindings array and passes to CustomServiceViewBinding. The layout has no
 * variables and no observed fields, so binding only clears the dirty flag. mDirtyFlags starts at
 * -1 and invalidateAll sets it to 1, and both count as pending until executeBindings zeroes it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;

public class SmartKefuBinding extends CustomServiceViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the bindings array; the static block below fills it, and
     * mapBindings receives it to place the views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout mRootView;

    public SmartKefuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the 12 ID'd views at 1–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag; any nonzero value means a rebind is pending until
            // executeBindings zeroes it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private long mDirtyFlags = -1L;

    private SmartKefuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor's parameters need, not in slot
        // order. For example, slot 5 (ng_kefu) is passed first and slot 1 (the float container)
        // sixth.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[6], (TextView) bindings[4], (LinearLayout) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[8], (ImageView) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[7], (TextView) bindings[12]);
        mRootView = (FrameLayout) bindings[0];
        mRootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(ViewIds8.ng_service_float_container, 1);
        sViewsWithIds.put(ViewIds8.ng_kefu_question_container, 2);
        sViewsWithIds.put(ViewIds8.ng_kefu_close, 3);
        sViewsWithIds.put(ViewIds8.ng_kefu_question, 4);
        sViewsWithIds.put(ViewIds8.ng_kefu, 5);
        sViewsWithIds.put(ViewIds8.ng_kefu_icon_close, 6);

        sViewsWithIds.put(ViewIds8.ng_smart_support_container, 7);
        sViewsWithIds.put(ViewIds8.ng_smart, 8);
        sViewsWithIds.put(ViewIds8.ng_smart_question_container, 9);
        sViewsWithIds.put(ViewIds8.ng_smart_close, 10);
        sViewsWithIds.put(ViewIds8.ng_smart_question, 11);
        // Slot 12, the TextView passed last to the base, is keyed by R.id rather than ViewIds8.
        sViewsWithIds.put(R.id.ng_smart_support_tip, 12);
    }
}

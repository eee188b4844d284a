/*
 * Data-binding implementation for a remind dialog layout that declares no variables. It maps the
 * root LinearLayout and nine child views with ids into a ten-slot array and hands them to the base
 * binding. The dirty flag only tracks whether a rebind is pending, because executeBindings has
 * nothing to bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromotionRemindBinding extends RemindDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mBoundView0;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. Slot 0 is the root, so the nine ids take
        // slots 1 to 9 and mapBindings is asked for 10 slots.
        sViewsWithIds.put(ViewIds9.tv_title, 1);
        sViewsWithIds.put(ViewIds9.tv_message, 2);
        sViewsWithIds.put(ViewIds9.iv_img, 3);
        sViewsWithIds.put(ViewIds9.ll_checkBox, 4);
        sViewsWithIds.put(ViewIds9.cb_remind, 5);
        sViewsWithIds.put(ViewIds9.tv_remind, 6);
        sViewsWithIds.put(ViewIds9.ng_button1, 7);
        sViewsWithIds.put(ViewIds9.line, 8);
        sViewsWithIds.put(ViewIds9.ng_button2, 9);
    }

    public PromotionRemindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by these slots. The
        // private constructor then casts them to their widget types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
            // Setting the single flag bit marks everything dirty; requestRebind then schedules
            // executeBindings, which clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private PromotionRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (ImageView) bindings[3]
                , (View) bindings[8]
                , (LinearLayout) bindings[4]
                , (Button) bindings[7]
                , (Button) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clears the tag that the binding machinery read from the root, then setRootTag records
        // this binding on the root.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, because the layout has no variables.
        return false;
    }
}

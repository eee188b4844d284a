/*
 * Data binding for a layout with no variables or expressions: it only maps five views, the
 * weight-version text, label, add-method text, description layout and question icon, into the base
 * class fields. setVariable rejects every id and executeBindings just clears the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class WeightVersionBinding extends NthDiscountSelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's slot number decides which cast in the private constructor it gets, so the two
        // must change together.
        sViewsWithIds.put(R.id.ng_weight_version, 1);
        sViewsWithIds.put(R.id.ng_lable, 2);
        sViewsWithIds.put(R.id.ng_add_method, 3);
        sViewsWithIds.put(R.id.ng_deslayout, 4);
        sViewsWithIds.put(R.id.ng_question_iv, 5);
    }

    @NonNull
    private final LinearLayout mRootView;

    /**
     * -1 marks everything dirty until the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public WeightVersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 for the root LinearLayout and 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // 0x1 is the only bit; executeBindings has nothing to apply, so it just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int flag) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    private WeightVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // The root is kept as mRootView with its binding tag cleared; setRootTag then ties this
        // binding to the root view.
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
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

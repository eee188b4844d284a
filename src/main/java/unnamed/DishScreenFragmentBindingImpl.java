package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.screen.DishScreenFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

/**
 * Generated binding for ng_dish_screen_fragment: fills the fields of DishScreenFragmentBinding from the views tagged binding_N.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class DishScreenFragmentBindingImpl extends DishScreenFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_first, 10);
        sViewsWithIds.put(R.id.layout_second, 11);
        sViewsWithIds.put(R.id.tv_first, 12);
        sViewsWithIds.put(R.id.tv_third, 13);
        sViewsWithIds.put(R.id.tv_fourth, 14);
        sViewsWithIds.put(R.id.tv_fifth, 15);
    }

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    public DishScreenFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DishScreenFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LabelsView) bindings[2]
            , (LabelsView) bindings[3]
            , (LabelsView) bindings[4]
            , (LabelsView) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]);
        root.setTag(null);
        this.publishTypeTitle.setTag(null);
        this.publishTypeLabels.setTag(null);
        this.dishTypeLabels.setTag(null);
        this.parameterLabels.setTag(null);
        this.statusLabels.setTag(null);
        this.minPriceInput.setTag(null);
        this.maxPriceInput.setTag(null);
        this.resetButton.setTag(null);
        this.confirmButton.setTag(null);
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
        return false;
    }

    @Override
    public void setFragment(@Nullable DishScreenFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
}

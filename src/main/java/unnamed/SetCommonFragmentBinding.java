package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Generated binding for ng_dish_menu_batch_set_common_fragment: fills the fields of DishMenuBatchSetCommonFragmentBinding from the views tagged binding_N (included layouts bound as their bindings).
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class SetCommonFragmentBinding extends DishMenuBatchSetCommonFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[] {"ng_base_dish_menu_fragment"},
            new int[] {1},
            new int[] {com.sankuai.ngboss.R.layout.ng_base_dish_menu_fragment});
    }

    // dirty flags: one bit per variable in setter order, then 0x1L for invalidate all
    private long mDirtyFlags = -1L;

    public SetCommonFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SetCommonFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NgBaseDishMenuFragmentBinding) bindings[1]
            , (RelativeLayout) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (Button) bindings[6]
            , (RelativeLayout) bindings[7]
            , (NGCheckBox) bindings[8]
            , (TextView) bindings[9]);
        root.setTag(null);
        setContainedBinding(this.titleBar);
        this.sendCodeLayout.setTag(null);
        this.nextButton.setTag(null);
        this.logoImage.setTag(null);
        this.contentLayout.setTag(null);
        this.phoneButton.setTag(null);
        this.codeLayout.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.tipText.setTag(null);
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
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        executeBindingsOn(this.titleBar);
    }
}

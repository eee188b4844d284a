package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_subcategory_layout, exposing its single checkable view.
 */
public class DishSubCategoryBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView subCategoryView;

    private DishSubCategoryBinding(Object component, View root) {
        super(component, root, 0);
        this.subCategoryView = root.findViewById(R.id.sub_category_view);
        setRootTag(root);
    }

    /**
     * Binds a view inflated from ng_dish_subcategory_layout.
     */
    public static DishSubCategoryBinding bind(@NonNull View view) {
        return new DishSubCategoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}

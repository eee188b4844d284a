package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding of ng_dish_extra_item: the category header row of a dish list with its select button.
 */
public class NgDishExtraItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView selectButton;

    @Bindable
    protected DishCategoryItem mItem;

    private long dirtyFlags = -1;

    private NgDishExtraItemBinding(Object component, View root) {
        super(component, root, 0);
        this.tvName = root.findViewById(R.id.tv_name);
        this.selectButton = root.findViewById(R.id.select_button);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates ng_dish_extra_item into parent and binds it.
     */
    public static NgDishExtraItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_extra_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NgDishExtraItemBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public DishCategoryItem getItem() {
        return mItem;
    }

    /**
     * Sets the category shown by the row and schedules a rebind.
     */
    public void setItem(DishCategoryItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable == null || variable instanceof DishCategoryItem) {
            setItem((DishCategoryItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        tvName.setText(mItem == null ? null : mItem.getCategoryName());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}

package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * Binding of ng_dish_item: one dish row with its check box, name, price, badge, extra slot, and
 * the count and count stepper of combo rows.
 */
public class NgDishItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView badgeView;
    public final FrameLayout extraView;
    public final TextView countView;
    public final AddSubNumberLayout addSubNumberLayout;

    @Bindable
    protected DishItemVO mItem;

    private long dirtyFlags = -1;

    private NgDishItemBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[3];
        this.badgeView = (TextView) bindings[4];
        this.extraView = (FrameLayout) bindings[5];
        this.countView = (TextView) bindings[6];
        this.addSubNumberLayout = (AddSubNumberLayout) bindings[7];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates ng_dish_item into parent and binds it.
     */
    public static NgDishItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated ng_dish_item view.
     */
    public static NgDishItemBinding bind(View view) {
        Object[] bindings = new Object[8];
        bindings[1] = view.findViewById(R.id.check_box);
        bindings[2] = view.findViewById(R.id.tv_name);
        bindings[3] = view.findViewById(R.id.tv_price);
        bindings[4] = view.findViewById(R.id.badge_view);
        bindings[5] = view.findViewById(R.id.extra_view);
        bindings[6] = view.findViewById(R.id.count_view);
        bindings[7] = view.findViewById(R.id.ng_add_sub_count);
        return new NgDishItemBinding(DataBindingUtil.getDefaultComponent(), view, bindings);
    }

    public DishItemVO getItem() {
        return mItem;
    }

    /**
     * Sets the dish shown by the row and schedules a rebind.
     */
    public void setItem(DishItemVO item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item && (variable == null || variable instanceof DishItemVO)) {
            setItem((DishItemVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        DishItemVO item = mItem;
        tvName.setText(item == null ? null : item.getName());
        tvPrice.setText(item == null ? null : item.getShowPrice());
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

/*
 * Data binding holder for a linked-dish row. It keeps an icon, a name label, and price and
 * quantity inputs, plus a ParamsLinkDishVO variable marked Bindable so layout expressions can read
 * it.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

public abstract class ParamsLinkDishBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @Bindable
    protected ParamsLinkDishVO linkedDish;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final EditText quantityInput;

    /**
     * Only the four views are assigned here, so linkedDish stays null until something sets it.
     */
    protected ParamsLinkDishBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView nameLabel, EditText priceInput, EditText quantityInput) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameLabel = nameLabel;
        this.priceInput = priceInput;
        this.quantityInput = quantityInput;
    }
}

package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Views of one method row on the batch method page (ng_dish_batch_update_method_item): remove
 * action, name, price and the default box.
 */
public final class UpdateMethodItemBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView removeButton;

    @NonNull
    public final TextView methodName;

    @NonNull
    public final TextView methodPrice;

    @NonNull
    public final NGCheckBox defaultCheckBox;

    private UpdateMethodItemBinding(@NonNull View root) {
        this.root = root;
        removeButton = root.findViewById(R.id.ng_batch_method_item_remove);
        methodName = root.findViewById(R.id.ng_batch_method_item_name);
        methodPrice = root.findViewById(R.id.ng_batch_method_item_price);
        defaultCheckBox = root.findViewById(R.id.ng_batch_method_item_default);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the row into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static UpdateMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_method_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UpdateMethodItemBinding(root);
    }
}

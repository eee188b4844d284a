package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding of the display category entrance page (layout ng_dish_display_category_entrance_fragment):
 * the category management, display category A/B and setting entries, and the endpoint text.
 */
public abstract class DisplayCategoryEntranceBinding extends ViewDataBinding {

    @NonNull
    public final TextView manageEntry;

    @NonNull
    public final TextView categoryAEntry;

    @NonNull
    public final TextView categoryBEntry;

    @NonNull
    public final TextView editEntry;

    @NonNull
    public final TextView endpointText;

    protected DisplayCategoryEntranceBinding(Object bindingComponent, View root, int localFieldCount, TextView manageEntry, TextView categoryAEntry, TextView categoryBEntry, TextView editEntry, TextView endpointText) {
        super(bindingComponent, root, localFieldCount);
        this.manageEntry = manageEntry;
        this.categoryAEntry = categoryAEntry;
        this.categoryBEntry = categoryBEntry;
        this.editEntry = editEntry;
        this.endpointText = endpointText;
    }

    /**
     * Inflates the layout through the app's binding mapper.
     */
    @NonNull
    public static DisplayCategoryEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_entrance_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

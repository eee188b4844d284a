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
 * Binding for ng_menu_category_edit_item: the category name and the five included period rows that
 * NgMenuCategoryItemBinding fills.
 */
public abstract class MenuCategoryEditItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final PeriodRowBinding primaryAction;

    @NonNull
    public final PeriodRowBinding secondaryAction;

    @NonNull
    public final PeriodRowBinding tertiaryAction;

    @NonNull
    public final PeriodRowBinding quaternaryAction;

    @NonNull
    public final PeriodRowBinding quinaryAction;

    protected MenuCategoryEditItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, PeriodRowBinding primaryAction, PeriodRowBinding quaternaryAction, PeriodRowBinding quinaryAction, PeriodRowBinding secondaryAction, PeriodRowBinding tertiaryAction) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.primaryAction = primaryAction;
        this.quaternaryAction = quaternaryAction;
        this.quinaryAction = quinaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
    }

    /**
     * Inflates ng_menu_category_edit_item through the data-binding mapper.
     */
    @NonNull
    public static MenuCategoryEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sankuai.ngboss.R.layout.ng_menu_category_edit_item, root, attachToRoot);
    }
}

package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Data binding class for the ng_break_even_settings_manual_item layout (one manual expense row):
 * the index label, the name and cost inputs and the delete icon. NameCostItemBinding fills the views.
 */
public abstract class BreakEvenItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final EditText costEdit;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView indexNameText;

    protected BreakEvenItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView actionButton,
            EditText costEdit, EditText nameEdit, TextView indexNameText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.costEdit = costEdit;
        this.nameEdit = nameEdit;
        this.indexNameText = indexNameText;
    }

    /**
     * Inflates ng_break_even_settings_manual_item with the default DataBindingComponent.
     */
    @NonNull
    public static BreakEvenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BreakEvenItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_break_even_settings_manual_item,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

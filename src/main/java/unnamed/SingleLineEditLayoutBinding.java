package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Binding for ng_dish_menu_batch_change_mnemonic_code_list_item_layout: the views and variables that SingleLineEditBinding fills.
 */
public abstract class SingleLineEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineEditView editView;

    protected SingleLineEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineEditView editView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editView = editView;
    }
}

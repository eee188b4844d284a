package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binding for ng_dish_menu_batch_set_print_list_fragment: the views and variables that DishBatchPrintBinding fills.
 */
public abstract class BaseDishBatchPrintBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout printLine;

    @NonNull
    public final Button printEnableSwitch;

    @NonNull
    public final NGSingleLineView view2;

    @NonNull
    public final NGSwitchLineView view1;

    protected BaseDishBatchPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout printLine, Button printEnableSwitch, NGSingleLineView view2, NGSwitchLineView view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printLine = printLine;
        this.printEnableSwitch = printEnableSwitch;
        this.view2 = view2;
        this.view1 = view1;
    }
}

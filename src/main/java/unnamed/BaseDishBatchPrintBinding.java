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
    public final LinearLayout bottomButton;

    @NonNull
    public final Button funcButton;

    @NonNull
    public final NGSingleLineView printLine;

    @NonNull
    public final NGSwitchLineView printEnableSwitch;

    protected BaseDishBatchPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomButton, Button funcButton, NGSingleLineView printLine, NGSwitchLineView printEnableSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.funcButton = funcButton;
        this.printLine = printLine;
        this.printEnableSwitch = printEnableSwitch;
    }
}

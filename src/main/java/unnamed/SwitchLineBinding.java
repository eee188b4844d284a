/*
 * View binding for the batch inventory switch layout. It exposes that layout's confirm button and
 * switch line as final fields, which the generated subclass supplies through the constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * SwitchLineBinding - 数据绑定类
 */
public abstract class SwitchLineBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final NGSwitchLineView switchLine;

    /**
     * The subclass passes in the views found in the inflated root. localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected SwitchLineBinding(Object bindingComponent, View root, int localFieldCount,
            Button confirmButton, NGSwitchLineView switchLine) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.switchLine = switchLine;
    }

    /**
     * Inflates ng_dish_menu_batch_update_inventory_switch_fragment with the default binding component.
     */
    @NonNull
    public static SwitchLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is still used for the new view's layout params. It is
        // not added as a child.
        return ViewDataBinding.<SwitchLineBinding>inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_menu_batch_update_inventory_switch_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

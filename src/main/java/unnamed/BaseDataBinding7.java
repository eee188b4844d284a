package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSwitchButton;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views of the dish method settings page (ng_dish_menu_batch_set_method_list_fragment): the
 * multi-select switch line, the "required" switch, the method list with its add button, the empty
 * state with its own add button, and the confirm button.
 */
public abstract class BaseDataBinding7 extends ViewDataBinding {

    @NonNull
    public final TextView addButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout methodContainer;

    @NonNull
    public final NGSwitchLineView multiSwitch;

    @NonNull
    public final RelativeLayout methodSelectLayout;

    @NonNull
    public final NGSwitchButton requiredCheckBox;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button emptyAddButton;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    protected BaseDataBinding7(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addButton
            , LinearLayout bottomLayout
            , LinearLayout emptyView
            , TextView labelText
            , LinearLayout methodContainer
            , NGSwitchLineView multiSwitch
            , RelativeLayout methodSelectLayout
            , NGSwitchButton requiredCheckBox
            , Button confirmButton
            , Button emptyAddButton
            , ImageView emptyImage
            , TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.bottomLayout = bottomLayout;
        this.emptyView = emptyView;
        this.labelText = labelText;
        this.methodContainer = methodContainer;
        this.multiSwitch = multiSwitch;
        this.methodSelectLayout = methodSelectLayout;
        this.requiredCheckBox = requiredCheckBox;
        this.confirmButton = confirmButton;
        this.emptyAddButton = emptyAddButton;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    /**
     * Inflates ng_dish_menu_batch_set_method_list_fragment with the default binding component.
     */
    @NonNull
    public static BaseDataBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_dish_menu_batch_set_method_list_fragment with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BaseDataBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDataBinding7>inflateInternal(inflater, R.layout.ng_dish_menu_batch_set_method_list_fragment, root, attachToRoot, component);
    }
}

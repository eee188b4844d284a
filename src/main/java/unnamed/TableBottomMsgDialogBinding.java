/*
 * Abstract data binding for the table bottom message dialog layout, exposing its button, image and
 * two text views as final fields. Both inflate overloads end in inflateInternal with the layout
 * id; the three-argument one supplies DataBindingUtil's default component.
 */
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
import android.widget.TextView;

public abstract class TableBottomMsgDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    protected TableBottomMsgDialogBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , ImageView imageView
            , TextView messageText
            , TextView titleText
    ) {
        // localFieldCount is passed through to ViewDataBinding; the four views arrive already
        // located by the caller.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static TableBottomMsgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the binding component as an Object.
     */
    @Deprecated
    @NonNull
    public static TableBottomMsgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding the data binding library creates for this layout, cast to this
        // abstract type.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_bottom_msg_dialog, root, attachToRoot, component);
    }

}

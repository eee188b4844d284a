/*
 * Declares a data-binding class for a role-choice row that exposes its icon, title, value and
 * arrow views as fields. Instances are created by inflating the layout
 * LayoutRes4.ng_choose_role_item, and subclasses hand the views in through the protected
 * constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ChooseRoleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView arrowImage;

    protected ChooseRoleItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, TextView valueText, ImageView arrowImage) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
    }

    @NonNull
    public static ChooseRoleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseRoleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while the binding generated for this layout extends this class;
        // otherwise it throws ClassCastException.
        return (ChooseRoleItemBinding) inflateInternal(inflater, LayoutRes4.ng_choose_role_item, root, attachToRoot, component);
    }
}

/*
 * Data-binding base for a card layout, holding its icon and title views and a bindable Element
 * whose setter a subclass must implement. Both inflate overloads build the binding from one fixed
 * layout resource; the shorter one passes the default binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

public abstract class ProfileCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * Marked bindable for the data-binding framework; it starts as null, the Java default, until a
     * subclass assigns it.
     */
    @Bindable
    protected Element element;

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setElement(@Nullable Element element);

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the three-argument form supplies the default component for the caller.
     */
    @NonNull
    @Deprecated
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_menu_card_item_layout, root, attachToRoot, component);
    }
}

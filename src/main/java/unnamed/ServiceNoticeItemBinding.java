package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the ng_home_saas_notice_item layout. The four views are non-null fields set once in
 * the constructor.
 */
public abstract class ServiceNoticeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ngHomeArrow;
    @NonNull
    public final TextView ngNoticeTitle;
    @NonNull
    public final TextView ngNoticeText;
    /**
     * _localFieldCount is passed through unchanged to ViewDataBinding. The arrow comes first, as the
     * generated subclass passes it (slot 4, ng_home_arrow), then the icon.
     */
    protected ServiceNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow, ImageView icon, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.ngHomeArrow = arrow;
        this.ngNoticeTitle = title;
        this.ngNoticeText = subtitle;
    }
    @NonNull
    public static ServiceNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component from d.e().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServiceNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout's generated binding is this type. attachToRoot
        // follows LayoutInflater rules, so root may be null only when it is false.
        return ((ServiceNoticeItemBinding)inflateInternal(inflater, LayoutRes4.ng_home_saas_notice_item, root, attachToRoot, component));
    }
}

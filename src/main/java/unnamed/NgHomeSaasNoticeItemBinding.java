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
public abstract class NgHomeSaasNoticeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    /**
     * _localFieldCount is passed through unchanged to ViewDataBinding.
     */
    protected NgHomeSaasNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView arrow, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.arrow = arrow;
        this.title = title;
        this.subtitle = subtitle;
    }
    @NonNull
    public static NgHomeSaasNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component from d.e().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NgHomeSaasNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout's generated binding is this type. attachToRoot
        // follows LayoutInflater rules, so root may be null only when it is false.
        return ((NgHomeSaasNoticeItemBinding)inflateInternal(inflater, LayoutRes4.ng_home_saas_notice_item, root, attachToRoot, component));
    }
}

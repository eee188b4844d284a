/*
 * Data-binding class for one browse row holding an icon, a title and a subtitle. The inflate
 * methods build it from the ng_browse_single_line_view layout, and a concrete subclass does the
 * actual binding.
 */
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

public abstract class BrowseSingleLineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The parameter textViewTitle is stored in titleView. The parameters run in the order icon,
     * title, subtitle, which differs from the field order, so callers must pass the views in that
     * order.
     */
    protected BrowseSingleLineBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView textViewTitle, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = textViewTitle;
    }

    @NonNull
    public static BrowseSingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BrowseSingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BrowseSingleLineBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_browse_single_line_view, root, attachToRoot, bindingComponent);
    }
}

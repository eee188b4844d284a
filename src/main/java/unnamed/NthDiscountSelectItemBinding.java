/*
 * Abstract data-binding class for the nth-discount select row layout, exposing its title,
 * subtitle, summary, icon and container views as public final fields. The static inflate methods
 * create the generated binding from ng_promotion_nth_discount_select_item, and the short form
 * delegates to the long one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NthDiscountSelectItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView summary;

    protected NthDiscountSelectItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title, LinearLayout container, TextView subtitle, ImageView icon, TextView summary) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
        this.summary = summary;
    }

    /**
     * Uses DataBindingUtil's default binding component. Pass attachToRoot as false when a parent
     * such as a RecyclerView attaches the view itself.
     */
    @NonNull
    public static NthDiscountSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NthDiscountSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into the given parent and returns it typed as this
        // binding. The deprecated four-argument form is still the one the short form calls.
        return ViewDataBinding.<NthDiscountSelectItemBinding>inflateInternal(inflater, LayoutRes4.ng_promotion_nth_discount_select_item, root, attachToRoot, component);
    }
}

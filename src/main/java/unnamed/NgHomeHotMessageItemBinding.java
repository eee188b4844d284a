/*
 * Data-binding class for the ng_home_hot_message_item layout, holding its avatar, badge, title,
 * subtitle and arrow views. Both inflate methods end in ViewDataBinding.inflateInternal with that
 * layout. The generated subclass passes the views it finds to the protected constructor, which
 * stores them in the public final fields.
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

public abstract class NgHomeHotMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    @NonNull
    public static NgHomeHotMessageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as inflateWithTag, using DataBindingUtil's default binding component;
        // attachToParent has the usual LayoutInflater meaning.
        return inflateWithTag(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgHomeHotMessageItemBinding inflateWithTag(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only if the binding generated for this layout extends this class.
        return (NgHomeHotMessageItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_home_hot_message_item, parent, attachToParent, component);
    }

    protected NgHomeHotMessageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, ImageView badge, TextView title, TextView subtitle, ImageView arrow) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.arrow = arrow;
    }
}

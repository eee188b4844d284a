/*
 * Data-binding class for a list item that shows a MenuDetailTO with a thumbnail image. A generated
 * subclass implements setMenuDetail and fills the bindable mMenuDetail field.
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

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;

public abstract class MenuDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @Bindable
    protected MenuDetailTO mMenuDetail;

    protected MenuDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static MenuDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MenuDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates ng_dish_publish_list_item_layout; the cast relies on that layout producing this
        // binding type.
        return (MenuDetailItemBinding) ViewDataBinding.<MenuDetailItemBinding>inflateInternal(inflater, LayoutRes4.ng_dish_publish_list_item_layout, root, attachToRoot, component);
    }

    public abstract void setMenuDetail(@Nullable MenuDetailTO item);
}

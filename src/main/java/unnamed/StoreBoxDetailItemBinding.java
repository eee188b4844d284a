/*
 * Base data binding class for a single row layout. It holds a divider view and three text views,
 * and carries two bindable values, a StoreBoxDetailTO and an Integer index, which a subclass
 * pushes into the views. Instances come from inflate, which uses ViewDataBinding.inflateInternal.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;

public abstract class StoreBoxDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final View rootDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @Bindable
    protected StoreBoxDetailTO boxDetail;

    /**
     * This is a boxed Integer and may be null. Unboxing it for arithmetic without a check throws
     * NullPointerException.
     */
    @Bindable
    protected Integer boxIndex;

    /**
     * The constructor assigns the four views in parameter order. Three of them are TextViews, so
     * swapping the title, subtitle and value arguments compiles but puts text in the wrong view.
     */
    protected StoreBoxDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        View rootDivider,
                                        TextView titleText,
                                        TextView subtitleText,
                                        TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootDivider = rootDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setBoxDetail(@Nullable StoreBoxDetailTO boxDetail);

    public abstract void setBoxIndex(@Nullable Integer boxIndex);

    @NonNull
    public static StoreBoxDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StoreBoxDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is not a
        // StoreBoxDetailItemBinding.
        return (StoreBoxDetailItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_store_params_box_detail_item, root, attachToRoot, bindingComponent);
    }
}

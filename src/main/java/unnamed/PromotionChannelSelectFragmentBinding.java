/*
 * Binding for a channel selection screen that holds a select view, a submit button and a bindable
 * fragment variable. inflate builds the view from the ng_promotion_channel_select_fragment layout
 * in LayoutRes4 using the default binding component, and setFragment is left to a concrete
 * subclass.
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
import android.widget.Button;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class PromotionChannelSelectFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NGSelectView channelSelectView;
    @NonNull
    public final Button submitButton;

    /**
     * Layout expressions can reach the fragment only after setFragment supplies it; until then the
     * field is null.
     */
    @Bindable
    protected PromotionChannelFragment mFragment;

    protected PromotionChannelSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, NGSelectView channelSelectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.channelSelectView = channelSelectView;
    }

    public abstract void setFragment(@Nullable PromotionChannelFragment fragment);

    @NonNull
    public static PromotionChannelSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionChannelSelectFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root, as with
        // LayoutInflater.inflate, and the cast assumes the binding for this layout id is this
        // type.
        return (PromotionChannelSelectFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_channel_select_fragment, root, attachToRoot, component);
    }
}

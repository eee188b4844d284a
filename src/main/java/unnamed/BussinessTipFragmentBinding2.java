/*
 * Abstract data-binding type for the layout LayoutRes4.ng_bussiness_tip_fragment, exposing a
 * Button and an included SettlementTimeTipsItemBinding as final public fields. The static inflate
 * methods build instances through ViewDataBinding.inflateInternal, which returns the concrete
 * binding class made for that layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class BussinessTipFragmentBinding2 extends ViewDataBinding {

    @NonNull
    public final Button tipButton;

    @NonNull
    public final SettlementTimeTipsItemBinding tipView;

    /**
     * Both view fields are final and set only here; the base constructor receives the binding
     * component, the root view and the count of observed local fields.
     */
    protected BussinessTipFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button tipButton,
                                           SettlementTimeTipsItemBinding tipView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tipButton = tipButton;

        this.tipView = tipView;

    }

    @NonNull

    public static BussinessTipFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {

        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull

    public static BussinessTipFragmentBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                                    @Nullable Object component) {

        // The fixed layout resource decides what is inflated; root may be null, and attachToRoot
        // decides whether the new view is added to it.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_bussiness_tip_fragment, root, attachToRoot, component);

    }

}

/*
 * Abstract binding for the shop-and-group info fragment layout, exposing its button,
 * RelativeLayout and RecyclerView. Both static factories inflate that layout through
 * ViewDataBinding.inflateInternal and cast the returned binding to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public abstract class NgShopAndGroupInfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final RecyclerView recyclerView;


    protected NgShopAndGroupInfoFragmentBinding(final Object o, final View view, final int n, final Button button, final RelativeLayout layout, final RecyclerView recyclerView) {
        // n is passed to the base as its count of locally observed fields.
        super(o, view, n);
        this.button = button;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static NgShopAndGroupInfoFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the default DataBindingComponent; the boolean says whether to attach the inflated
        // root to viewGroup.
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NgShopAndGroupInfoFragmentBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (NgShopAndGroupInfoFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_shop_and_group_info_fragment, viewGroup, b, o);
    }

}

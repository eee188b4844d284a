package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.CityFilterView;

import com.sankuai.ngboss.R;

/**
 * Views of the store choice page (ng_choose_store_fragment): search box, city filter button and panel,
 * the merchant list and its empty view.
 */
public abstract class ChooseStoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView merchantList;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout filterButton;

    @NonNull
    public final TextView filterText;

    @NonNull
    public final ImageView filterNormalIcon;

    @NonNull
    public final ImageView filterSelectedIcon;

    @NonNull
    public final ImageView filterExpandedIcon;

    @NonNull
    public final View filterMask;

    @NonNull
    public final CityFilterView cityFilterView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchClear;

    protected ChooseStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView merchantList
            , LinearLayout emptyView
            , LinearLayout filterButton
            , TextView filterText
            , ImageView filterNormalIcon
            , ImageView filterSelectedIcon
            , ImageView filterExpandedIcon
            , View filterMask
            , CityFilterView cityFilterView
            , EditText searchInput
            , ImageView searchClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchantList = merchantList;
        this.emptyView = emptyView;
        this.filterButton = filterButton;
        this.filterText = filterText;
        this.filterNormalIcon = filterNormalIcon;
        this.filterSelectedIcon = filterSelectedIcon;
        this.filterExpandedIcon = filterExpandedIcon;
        this.filterMask = filterMask;
        this.cityFilterView = cityFilterView;
        this.searchInput = searchInput;
        this.searchClear = searchClear;
    }

    /**
     * Inflates ng_choose_store_fragment with the default binding component.
     */
    @NonNull
    public static ChooseStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No binding mapper maps ng_choose_store_fragment, so the binding is made here, as for a view binding.
        View view = inflater.inflate(R.layout.ng_choose_store_fragment, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view, component);
    }

    @NonNull
    public static ChooseStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseStoreBinding bind(@NonNull View view, @Nullable Object component) {
        return new ChooseStoreBindingImpl((DataBindingComponent) component, view);
    }
}

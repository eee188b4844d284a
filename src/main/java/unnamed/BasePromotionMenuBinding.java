package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Data binding class for the ng_promotion_menu_select_fragment layout (the time-period menu
 * picker): the menu list and its tip text; the confirm button calls the bound MenuPickerFragment.
 * PromotionMenuBinding fills the views.
 */
public abstract class BasePromotionMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tipText;
    @Bindable
    protected MenuPickerFragment viewModel;

    protected BasePromotionMenuBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
            TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tipText = tipText;
    }

    /**
     * Inflates ng_promotion_menu_select_fragment with the default DataBindingComponent.
     */
    @NonNull
    public static BasePromotionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BasePromotionMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_promotion_menu_select_fragment,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable MenuPickerFragment viewModel);
}

package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;

/**
 * Binding for ng_home_recommend_item_layout, one recommended service of the home page: its
 * {@code item} variable is the RecommendTO shown. RecommendItemLayoutBinding implements it.
 */
public abstract class RecommendAdItemBinding extends ViewDataBinding {

    @Nullable
    protected RecommendListTO.RecommendTO mItem;

    protected RecommendAdItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable RecommendListTO.RecommendTO item);

    @Nullable
    public RecommendListTO.RecommendTO getItem() {
        return mItem;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static RecommendAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     */
    @NonNull
    public static RecommendAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecommendAdItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_recommend_item_layout, root, attachToRoot, component);
    }
}

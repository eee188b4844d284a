package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_home_recommend_section_item_layout, one recommend category tab: its
 * {@code categoryText}. CategoryItemAdapter's item binding (its callers name it CategoryItemBinding,
 * a name the tree already gives the ng_category_item_view binding).
 * RecommendSectionItemLayoutBinding implements it.
 */
public abstract class RecommendCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryText;

    protected RecommendCategoryItemBinding(Object bindingComponent, View root, int localFieldCount, TextView categoryText) {
        super(bindingComponent, root, localFieldCount);
        this.categoryText = categoryText;
    }

    @NonNull
    public static RecommendCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommendCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecommendCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_recommend_section_item_layout, root, attachToRoot, component);
    }
}

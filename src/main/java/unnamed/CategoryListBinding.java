package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_home_recommend_section_layout, the home page's recommend category row: the
 * {@code categoryList} holds the category tabs. RecommendSectionLayoutBinding implements it.
 */
public abstract class CategoryListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoryList;

    protected CategoryListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView categoryList) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
    }

    @NonNull
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CategoryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_recommend_section_layout, root, attachToRoot, component);
    }
}

package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DefaultDishSelectConfig;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishMenuView;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish picker page: the category tree and the selectable dish list of the dish menu, above a
 * bottom bar with the select-all box and the confirm button. Subclasses add their own title
 * views and observers in onInitBusinessView after calling super, and supply the view model
 * through obtainViewModel.
 */
public abstract class BasePageFragment<T extends DishMenuSelectViewModel> extends BaseBusinessFragment<T> {

    protected DishPageSelectBinding binding;

    protected DishMenuSelectAdapter adapter;

    protected DishCategoryAdapter2 categoryAdapter;

    private DishCombineQuery skuQuery;

    private DishMenuView dishMenuView;

    /**
     * A default query is created on first use when none was set.
     */
    @NonNull
    public DishCombineQuery getSkuQuery() {
        if (skuQuery == null) {
            skuQuery = new DefaultDishSelectConfig();
        }
        return skuQuery;
    }

    public void setSkuQuery(DishCombineQuery skuQuery) {
        this.skuQuery = skuQuery;
    }

    /**
     * Replaces the dish list rows and repaints them.
     */
    @SuppressWarnings("unchecked")
    protected void updateBaseItems(@NonNull List<?> items) {
        // The menu view finds each category's first row from the items, so it gets the categories shown with them.
        List<CategoryTO> categories = new ArrayList<>();
        for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
            categories.add((CategoryTO) categoryAdapter.getGroup(i));
        }
        dishMenuView.setData(categories, items);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new DishMenuSelectAdapter(getViewModel(), Integer.MAX_VALUE);
        DishMenuSelectItemBinder selectItemBinder = new DishMenuSelectItemBinder(adapter, getSkuQuery());
        adapter.setGroupSelector(selectItemBinder, new DishGroupItemAdapter(adapter));
        // For the FILTER type, preselected ids from the query are not applied.
        if (getSkuQuery().getFilterType() != FilterType.FILTER) {
            adapter.setDefaultSelectItems2(getSkuQuery().getIds());
        }
        adapter.setSelectionListener(count -> getViewModel().setSelectedCount(count));
        binding.selectAllCheckBox.setOnClickListener(view -> adapter.selectAll(binding.selectAllCheckBox.isChecked()));

        // The dish menu view, as on the other pickers, stands in the included menu's place: a tapped category is
        // marked and its dishes scrolled to, and scrolling the dishes marks their category.
        categoryAdapter = new DishCategoryAdapter2();
        dishMenuView = new DishMenuView(getContext());
        ViewGroup menuLayout = (ViewGroup) binding.dishListLayout.getRoot();
        menuLayout.removeAllViews();
        menuLayout.addView(dishMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dishMenuView.setAdapter(categoryAdapter, adapter);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishPageSelectBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initAdapter();
        setNoticeButtonListener(view -> loadData());
        return binding.getRoot();
    }

    protected void loadData() {
        getViewModel().loadCombineCategories(getSkuQuery());
    }

    @Override
    public void onFragmentAdd() {
        loadData();
    }

    @Override
    public void onFragmentRemove() {

    }
}

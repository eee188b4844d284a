/*
 * Shows a selectable list of dish categories to choose a parent from, filtered by category type.
 * The arguments carry the types to leave out, initCategoryTypes turns them into the types to keep,
 * and both lists go to the view model's queryCategoriesFiltered when the fragment is added and
 * when the notice button is tapped. The categories live data then fills the selector passed to
 * setSelection, so setSelection must be called before results arrive or the list is never filled.
 * Picking an item closes the select listener and finishes the page.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.List;

public class CategoryParentSelectFragment extends BaseStateFragment<DishCategoryManageViewModel> implements NGSelectView.ItemClickListener {

    private AsyncSelectBinding binding;
    private CommandCallback<DishCategoryTO> parentSelector;
    private DishCategoryTO selectedCategory;
    private ConnectionController2 selectListener;
    private List<Integer> categoryTypes;

    /**
     * Product type codes sent as the filter; initCategoryTypes rebuilds this list, and its clear()
     * keeps repeated calls from stacking codes.
     */
    private List<Integer> selectedTypes = new ArrayList<>();

    private void initCategoryTypes() {
        selectedTypes.clear();
        selectedTypes.add(ProductType.SPU_AND_COMBO.getCode());
        selectedTypes.add(ProductType.SIDE.getCode());
        selectedTypes.add(ProductType.BOX.getCode());
        selectedTypes.add(ProductType.BANQUET.getCode());
        // 移除传入的分类类型
        if (categoryTypes != null) {
            // Each element is an Integer, so List.remove(Object) removes by value rather than by
            // index. Example: a categoryType list holding the SIDE code leaves the SPU_AND_COMBO,
            // BOX and BANQUET codes.
            for (Integer integer : categoryTypes) {
                selectedTypes.remove(integer);
            }
        }
    }

    @Override
    public void onItemSelected(int i) {
        if (selectListener != null) {
            selectListener.close();
        }
        finishPage();
    }

    @Override
    public void onItemDisabledClick(int i) {
        SelectViewHelper.bindItem(this, i);
    }

    @Override
    public void onItemBlocked(int i) {
        SelectViewHelper.updateItem(this, i);
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = AsyncSelectBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This is read before initCategoryTypes runs, because that method needs categoryTypes;
            // without arguments the field stays null and all four types are kept.
            categoryTypes = (List<Integer>) arguments.getSerializable("categoryType");
        }
        initCategoryTypes();
        binding.selectView.setOnItemClickListener(this);
        binding.bottomLayout.setVisibility(View.GONE);
        setNoticeButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().queryCategoriesFiltered(null, CategoryParentSelectFragment.this.categoryTypes, selectedTypes);
            }
        });
        getViewModel().categories.observe(this, new DataObserver<List<DishCategoryTO>>() {
            @Override
            public void onChanged(@Nullable final List<DishCategoryTO> data) {
                // A null or empty result shows status 3 and anything else shows status 1; the
                // stored selected category is applied again after each new data set.
                if (CollectionUtils6.isCollectionEmpty(data)) {
                    CategoryParentSelectFragment.this.showStatus(3);
                } else {
                    CategoryParentSelectFragment.this.showStatus(1);
                    if (parentSelector != null) {
                        parentSelector.setData(data);
                        parentSelector.setSelected(selectedCategory);
                        binding.selectView.setSelectState(parentSelector);
                        binding.selectView.refreshData();
                    }
                }
            }
        });

        setTitle(getString(R.string.ng_dish_category_select_parent));

        return binding.getRoot();
    }

    /**
     * Only stores the selector and the preselected category for the categories observer to use; no
     * query starts here.
     */
    public void setSelection(CommandCallback<DishCategoryTO> parentSelector, DishCategoryTO parentCategory) {
        this.parentSelector = parentSelector;
        this.selectedCategory = parentCategory;
    }

    @Override
    @NonNull
    protected DishCategoryManageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    public void setSelectListener(ConnectionController2 selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().queryCategoriesFiltered(null, categoryTypes, selectedTypes);
    }
}

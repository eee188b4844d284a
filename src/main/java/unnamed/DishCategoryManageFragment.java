/*
 * Shows dish categories in an expandable list and sends taps on it to the detail, edit, add and
 * sort pages. onInitBusinessView inflates the binding and wires the views. onFragmentAdd,
 * pull-to-refresh and the filter popup ask the view model for categories, and its categories
 * LiveData feeds onCategoriesLoaded, which fills the adapter and picks a status. filterId, set by
 * the popup, goes to every later load together with the fixed categoryTypes list, and viewStatus
 * remembers the last status for the notice button.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 菜品分类
 */
public class DishCategoryManageFragment extends BaseStateFragment<DishCategoryManageViewModel> {

    /**
     * Assigned in onInitBusinessView before initView runs; every other method dereferences it, so
     * none may run before the view is inflated.
     */
    private  DishCategoryManageBinding binding;
    /**
     * Last value passed to showStatus, starting at 1; onNoticeClick reads it to choose between the
     * add page (4) and a reload (2).
     */
    private int viewStatus = 1;
    /**
     * 筛选框
     */
    private CategoryFilterPopup filterPopup;
    /**
     * 筛选框Text
     */
    private String filterTitle;
    /**
     * 筛选Id
     */
    private Integer filterId;
    /**
     * 包含所有的菜品分类
     */
    private List<Integer> categoryTypes = Arrays.asList(
            ProductType.SPU_AND_COMBO.getCode(),
            ProductType.SIDE.getCode(),
            ProductType.BOX.getCode(),
            ProductType.BANQUET.getCode());


    /**
     * 展开第一个菜品分类
     */
    private void expandFirstParent(List<DishCategoryTO> dishCategoryDTO) {
        // Group index i equals list position because onCategoriesLoaded gives this same list to
        // the adapter; only the first match opens, e.g. for [A without subs, B with subs, C with
        // subs] group 1 expands.
        for (int i = 0; i < dishCategoryDTO.size(); i++) {
            if (dishCategoryDTO.get(i).hasSubCategory()) {
                this.binding.expandableList.expandGroup(i);
                break;
            }
        }
    }

    /**
     * 包装和附加菜分类二级分类为空
     */
    private void clearSubCategories(List<DishCategoryTO> dishCategoryDTO) {
        // Null or empty input returns at once, so the raw LiveData value can be passed straight
        // in.
        if (CollectionUtils6.isCollectionEmpty(dishCategoryDTO)) {
            return;
        }
        for (DishCategoryTO dishCategoryTO : dishCategoryDTO) {
            if (dishCategoryTO.isBoxCategory() || dishCategoryTO.isSideCategory()) {
                // Changes the objects in place, and the adapter later receives these same
                // instances.
                dishCategoryTO.subCategoryDto = null;
            }
        }
    }

    private void removeSpecialCategories(List<DishCategoryTO> list) {
        if (CollectionUtils6.isCollectionEmpty(list)) {
            return;
        }
        // The iterator's remove drops entries without a ConcurrentModificationException; the list
        // passed in must support removal.
        Iterator<DishCategoryTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            DishCategoryTO dto = iterator.next();
            if (dto.isSideCategory()
                    || dto.isBoxCategory()
                    || dto.isBanquetMenuCategory()) {
                iterator.remove();
            }
        }
    }

    private void updateMerchantSwitch() {
        MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
        // A missing merchant, non-POI mode or a single-POI merchant hides the top filter bar and
        // leaves it without a click listener.
        if (merchant == null || !RuntimeEnv.ins().isPoi() || merchant.isSinglePoi()) {
            this.binding.topLayout.setVisibility(View.GONE);
            return;
        }
        this.binding.topLayout.setVisibility(View.VISIBLE);
        this.binding.topLayout.setOnClickListener(this::toggleFilterPopup);
    }

    private void initCategoryList() {
        // The observer below captures this adapter, so each emission refreshes the same instance.
        final DishCategoryAdapter adapter = new DishCategoryAdapter();
        adapter.setActionListener(new DishCategoryAdapter.OnCategoryActionListener() {
            @Override
            public void onCategoryEdit(DishCategoryTO category) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("category", category);
                // Passes the category's own canDelete flag, whereas onCategoryFixed always passes
                // false.
                bundle.putBoolean("delete", category.canDelete());
                startPage(CategoryDetailFragment.class, bundle);
            }

            @Override
            public void onCategoryRemove(DishCategoryTO category) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("category", category);
                bundle.putBoolean("delete", false);
                bundle.putParcelableArrayList("categories", getViewModel().getCategories());
                startPage(DishCategoryEditFragment.class, bundle);
            }

            @Override
            public void onCategoryNameClick(String typeName, List<DishCategoryTO> categoryDtoList) {
                openCategoryPageByType(typeName, categoryDtoList);
            }

            @Override
            public void onCategoryFixed(DishCategoryTO dishCategoryTO) {
                openCategoryDetail(dishCategoryTO);
            }

            @Override
            public void onCategoryEditOptions(DishCategoryTO dishCategoryTO) {
                openCategoryEdit(dishCategoryTO);
            }
        });
        this.binding.expandableList.setAdapter(adapter);
        this.binding.expandableList.setDivider(null);
        // Bound to this fragment's lifecycle; each emission runs onCategoriesLoaded with the
        // adapter above.
        this.getViewModel().categories.observe(this, list -> this.onCategoriesLoaded(adapter, list));
    }

    private void initFilterPopup() {
        // Built lazily on the first toggle and then reused, so listeners are attached once;
        // getContext must be non-null, so it only runs while attached.
        if (this.filterPopup != null) {
            return;
        }
        this.filterPopup = new CategoryFilterPopup(getContext());
        this.filterTitle = getString(R.string.ng_dish_category_manage_filtrate);
        this.filterPopup.setOnFilterSelectListener(this::onFilterApplied);
        this.filterPopup.setOnDismissListener(this::onFilterDismissed);
        this.filterPopup.setOutsideTouchable(false);
        this.filterPopup.setTouchable(true);
        // bottomLayout is only visible while the popup is open; tapping it dismisses the popup,
        // and onFilterDismissed hides it again.
        this.binding.bottomLayout.setOnClickListener(this::dismissFilterPopup);
    }

    private void initRefresh() {
        this.binding.refreshLayout.setColorSchemeResources(ColorRes2.NGBrandColor);
        // Pull-to-refresh reloads with the current filterId; the spinner is stopped in
        // onCategoriesLoaded.
        this.binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void toggleFilterPopup(View anchorView) {
        // Ensures filterPopup is non-null before isShowing is called.
        this.initFilterPopup();
        if (this.filterPopup.isShowing()) {
            this.binding.checkableImage.setChecked(false);
            this.binding.bottomLayout.setVisibility(View.GONE);
            this.filterPopup.dismiss();
        } else {
            this.binding.checkableImage.setChecked(true);
            // Passes the label held in filterTitle before anchoring the popup under topLayout.
            this.filterPopup.setCurrentFilter(this.filterTitle);
            this.filterPopup.showAsDropDown(this.binding.topLayout);
            this.binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Raw List from LiveData, treated as DishCategoryTO by clearSubCategories and the adapter.
     */
    private void onCategoriesLoaded(DishCategoryAdapter adapter, List categories) {
        this.clearSubCategories(categories);
        // Stops the spinner whether the result is empty or not.
        if (this.binding.refreshLayout.isRefreshing()) {
            this.binding.refreshLayout.setRefreshing(false);
        }
        if (!CollectionUtils6.isCollectionEmpty(categories)) {
            this.showStatus(1);
            adapter.replaceCategories(categories);
            adapter.notifyDataSetChanged();
            this.expandFirstParent(categories);
            return;
        }
        // Empty result: status 4 when isIntEqual(filterId, 0) holds, otherwise status 3, the empty
        // header drawn in showStatus.
        if (NgBoxUtils.isIntEqual(this.filterId, 0)) {
            this.showStatus(4);
        } else {
            this.showStatus(3);
        }
    }

    private void onFilterApplied(int typeId, String filtered) {
        this.filterTitle = filtered;
        this.binding.emptyView.setText(filtered);
        // Non-positive ids become null: typeId 0 gives null and typeId 7 stays 7; this value is
        // kept for later refreshes too.
        this.filterId = NgBoxUtils.intOrDefault(typeId, 0);
        if (this.filterId <= 0) {
            this.filterId = null;
        }
        this.getViewModel().loadCategoryListPage(this.filterId, this.categoryTypes, false);
    }

    private void onFilterDismissed() {
        this.binding.checkableImage.setChecked(false);
        this.binding.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 点击添加菜品
     */
    private void onNoticeClick(View view) {
        // Status 4 opens the add page behind feature switch 10010 and logs an event; status 2
        // reloads with no filter id; other statuses do nothing.
        if (this.viewStatus == 4) {
            if (!FeatureSwitch.getInstance().isEnabled(10010)) {
                return;
            }
            Analytics3.trackEvent("b_eco_ng010370_mc", this.getPageCid());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("categories", this.getViewModel().getCategories());
            this.startPage(DishCategoryAddPage.class, bundle);
        } else if (this.viewStatus == 2) {
            this.getViewModel().loadCategoryList(null, this.categoryTypes);
        }
    }

    /**
     * 菜品分类排序
     */
    private void openFilteredCategoryPage(View view) {
        if (!FeatureSwitch.getInstance().isEnabled(10015)) {
            return;
        }
        Analytics3.trackEvent("b_eco_ng010372_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        // removeSpecialCategories also drops banquet-menu categories, and it works on the list
        // returned here.
        ArrayList<DishCategoryTO> categories = this.getViewModel().getCategories();
        //移除附加菜分类和包装盒分类
        this.removeSpecialCategories(categories);
        //设置分类
        bundle.putParcelableArrayList("categories", categories);
        this.startPage(DishCategorySortFragment.class, bundle);
    }
    /**
     * 跳转 新增分类
     */
    private void openCategoryPage(View view) {
        // Same gate, event and bundle as the status-4 branch of onNoticeClick.
        if (!FeatureSwitch.getInstance().isEnabled(10010)) {
            return;
        }
        Analytics3.trackEvent("b_eco_ng010370_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", this.getViewModel().getCategories());
        this.startPage(DishCategoryAddPage.class, bundle);
    }

    /**
     * 跳转 菜品分类-详情页
     *
     * @param categoryDtoList 分类Bean
     */
    private void openCategoryDetail(DishCategoryTO categoryDtoList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", categoryDtoList);
        // Fixed categories always open the detail page with deletion off.
        bundle.putBoolean("delete", false);
        this.startPage(CategoryDetailFragment.class, bundle);

    }

    /**
     * 菜品分类-编辑页
     *
     * @param category 分类Bean
     */
    private void openCategoryEdit(DishCategoryTO category) {
        // Unlike the adapter's onCategoryEdit, this logs an event and opens the edit page with
        // canDelete and the full list.
        Analytics3.trackEvent("b_eco_ng010371_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        bundle.putBoolean("delete", category.canDelete());
        bundle.putParcelableArrayList("categories", getViewModel().getCategories());
        this.startPage(DishCategoryEditFragment.class, bundle);
    }

    /**
     * 类型编辑
     *
     * @param typeName          分类类型
     * @param categoryDtoList   分类列表
     */
    private void openCategoryPageByType(String typeName, List<DishCategoryTO> categoryDtoList) {
        if (!FeatureSwitch.getInstance().isEnabled(10015)) {
            return;
        }
        Analytics3.trackEvent("b_eco_ng010372_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        // Works on a copy, so removing special categories leaves the adapter's group list
        // untouched.
        List<DishCategoryTO> categories = new ArrayList<>(categoryDtoList);
        removeSpecialCategories(categories);
        //设置分类
        bundle.putParcelableArrayList("categories", (ArrayList<DishCategoryTO>) categories);
        // Reads the type from the first element of the uncopied list, so categoryDtoList must be
        // non-empty.
        bundle.putInt("categories_type", categoryDtoList.get(0).type);
        this.startPage(DishCategorySortFragment.class, bundle);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        this.setTitle(this.getString(R.string.ng_dish_category_manage));
        this.setNoticeButtonListener(this::onNoticeClick);
        this.initRefresh();
        this.initCategoryList();
        this.updateMerchantSwitch();
        // cancelButton opens the sort page and confirmButton the add page.
        this.binding.cancelButton.setOnClickListener(this::openFilteredCategoryPage);
        this.binding.confirmButton.setOnClickListener(this::openCategoryPage);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.binding = DishCategoryManageBinding.inflate(layoutInflater, viewGroup, false);
        // Lets LiveData used in the layout's bindings update with this fragment's lifecycle.
        this.binding.setLifecycleOwner(this);
        this.initView();
        return this.binding.getRoot();
    }

    @Override
    public void showStatus(int status) {
        // Status 3 is drawn here: the list is hidden and headerItem shows the empty text and
        // image, with its button invisible but still taking space; other statuses go to the base
        // class and bring the list back.
        if (status == 3) {
            this.binding.refreshLayout.setVisibility(View.GONE);
            this.binding.headerItem.titleView.setText(R.string.ng_state_empty);
            this.binding.headerItem.button.setVisibility(View.INVISIBLE);
            this.binding.headerItem.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
            this.binding.headerItem.container.setVisibility(View.VISIBLE);
        } else {
            super.showStatus(status);
            this.binding.refreshLayout.setVisibility(View.VISIBLE);
            this.binding.headerItem.container.setVisibility(View.GONE);
        }
        // Recorded for every status, including 3, so onNoticeClick sees the latest one.
        this.viewStatus = status;
    }

    private void dismissFilterPopup(View view) {
        // Only reachable after initFilterPopup, which is where bottomLayout gets this listener.
        this.filterPopup.dismiss();
    }

    private void onRefreshRequested() {
        this.getViewModel().loadCategoryListPage(this.filterId, this.categoryTypes, false);
    }

    @NonNull
    @Override
    protected DishCategoryManageViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model survives configuration changes.
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    @Override
    protected String getNoticeButtonText() {
        return this.getString(R.string.ng_dish_category_manage_add);
    }

    @Override
    protected String getNoticeText() {
        return this.getString(R.string.ng_dish_category_empty_note);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010118";
    }

    @Override
    public void onFragmentAdd() {
        // First load passes the current filterId, which stays null unless a filter was applied
        // earlier.
        this.getViewModel().loadCategoryList(this.filterId, this.categoryTypes);
    }

}

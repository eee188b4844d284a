/*
 * Shows the dish category management page: an expandable category list loaded through
 * DishCategoryManageViewModel, with pull-to-refresh, an optional parent-category filter popup, and
 * buttons that open the sort, add, detail and edit pages. Every load result arrives through the
 * view model's categories LiveData. Its one observer, onCategoryListChanged, strips box and side
 * subcategories, stops the refresh spinner, picks the page status and feeds the adapter.
 * parentCategoryId and categoryTypes are shared by all load calls, so changing the filter also
 * changes what a pull-to-refresh reloads. currentStatus mirrors the last status shown and decides
 * what the empty-state button does.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishCategoryManageBinding;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
public class DishCategoryManageFragment extends BaseStateFragment<DishCategoryManageViewModel> {

    /**
     * Set in onInitBusinessView; every other method reads views through it, so they must only run
     * after the view has been created.
     */
    private DishCategoryManageBinding viewBinding;
    /**
     * Last status passed to showStatus, starting at 1; onNoticeButtonClick reads it to choose
     * between opening the add page (4) and reloading (2).
     */
    private int currentStatus = 1;
    // 当前筛选项，未筛选时为 null
    private Integer parentCategoryId;
    // 菜品分类类型列表，使用整型
    private List<Integer> categoryTypes;

    // 当前筛选项文案
    private String filterLabel;
    // 筛选弹窗，首次点击筛选按钮时创建
    private CategoryFilterPopup filterPopup;

    {
        // The same four-type list is sent with every load; Arrays.asList returns a fixed-size
        // list, so entries can't be added or removed later.
        categoryTypes = Arrays.asList(DishCategoryType.SPU_AND_COMBO.getType(),
                DishCategoryType.SIDE.getType(),
                DishCategoryType.BOX.getType(), DishCategoryType.BANQUET.getType());
    }

    @Override
    @NonNull
    protected DishCategoryManageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    @Nullable
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        viewBinding = DishCategoryManageBinding.inflate(inflater, container, false);
        // Lets LiveData expressions bound in the layout follow this fragment's lifecycle.
        viewBinding.setLifecycleOwner(this);
        initView();
        return viewBinding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // The first load goes through loadInitialCategories with the current filter, which is null
        // until a filter is chosen; later reloads use loadCategories with false.
        getViewModel().loadInitialCategories(parentCategoryId, categoryTypes);
    }

    private void initView() {
        // 初始化标题
        setTitle(getString(R.string.ng_dish_category_manage));
        // 设置无数据的按钮
        setNoticeButtonListener(this::onNoticeButtonClick);

        initSwipeRefresh();
        initCategoryList();
        updateFilterVisibility();

        // 排序按钮点击跳转到排序页面
        viewBinding.sortButton.setOnClickListener(this::onSortClick);
        // 新增按钮点击跳转到分类新增页面
        viewBinding.addButton.setOnClickListener(this::onAddClick);
    }

    private void updateFilterVisibility() {
        // 仅门店且非单店时显示筛选按钮
        MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
        // Example: a merchant that is a POI but also a single POI hides the button, so the popup
        // is never created and parentCategoryId stays null.
        if (merchant == null || !merchant.isPoi() || merchant.isSinglePoi()) {
            viewBinding.filterButton.setVisibility(View.GONE);
            return;
        }

        viewBinding.filterButton.setVisibility(View.VISIBLE);
        viewBinding.filterButton.setOnClickListener(this::toggleFilterPopup);
    }

    private void initCategoryList() {
        CategoryListAdapter adapter = new CategoryListAdapter();
        // A top-level click opens the detail page with the category's own canDelete flag.
        // Subcategory clicks and add-subcategory clicks always pass delete=false.
        adapter.setActionListener(new CategoryListAdapter.CategoryActionListener() {
            @Override
            public void onCategoryClick(DishCategoryTO category) {
                // 查看分类详情
                Bundle bundle = new Bundle();
                bundle.putParcelable("category", category);
                bundle.putBoolean("delete", category.canDelete());
                startPage(DishCategoryLookFragment.class, bundle);
            }

            @Override
            public void onAddSubCategory(DishCategoryTO category) {
                // 进入分类编辑页，不允许删除
                Bundle bundle = new Bundle();
                bundle.putParcelable("category", category);
                bundle.putBoolean("delete", false);
                // The editor gets the view model's full category list along with the clicked
                // category.
                bundle.putParcelableArrayList("categories", getViewModel().getCategoryList());
                startPage(DishCategoryEditorFragment.class, bundle);
            }

            @Override
            public void onSortClick(String itemType, List<DishCategoryTO> categories) {
                // 跳转到子分类排序页面
                openSortPage(itemType, categories);
            }

            @Override
            public void onSubCategoryClick(DishCategoryTO category) {
                // 查看分类详情，不允许删除
                openCategoryDetail(category);
            }

            @Override
            public void onEditClick(DishCategoryTO category) {
                // 进入分类编辑页
                openCategoryEditor(category);
            }
        });

        viewBinding.categoryList.setAdapter(adapter);
        viewBinding.categoryList.setDivider(null);

        // The adapter is captured by this lambda; each new value replaces the adapter's data
        // through onCategoryListChanged.
        getViewModel().categories.observe(this, categories -> onCategoryListChanged(adapter, categories));
    }

    private void initSwipeRefresh() {
        viewBinding.refreshLayout.setColorSchemeResources(R.color.NGBrandColor);
        // A pull-to-refresh reloads with whatever filter and types are current.
        viewBinding.refreshLayout.setOnRefreshListener(this::reloadCategories);
    }

    /**
     * Creates the popup on first use, then toggles it; the checkbox and dim mask follow the
     * popup's state. The popup's dismiss listener resets the same two views, so closing by a
     * selection or a mask click ends in the same state as the first branch here.
     */
    private void toggleFilterPopup(View v) {
        initFilterPopup();
        if (filterPopup.isShowing()) {
            viewBinding.filterCheck.setChecked(false);
            viewBinding.filterMask.setVisibility(View.GONE);
            filterPopup.dismiss();
        } else {
            viewBinding.filterCheck.setChecked(true);
            // The popup gets the current label before it shows; the label starts as the default
            // filter text set in initFilterPopup.
            filterPopup.setFilterText(filterLabel);
            filterPopup.showAsDropDown(viewBinding.filterButton);
            viewBinding.filterMask.setVisibility(View.VISIBLE);
        }
    }

    private void onCategoryListChanged(CategoryListAdapter adapter, List<DishCategoryTO> categories) {
        // Box and side entries lose their subcategories before anything is shown, so neither the
        // adapter nor expandSubCategoryGroup sees them as having children.
        clearSpecialSubCategories(categories);
        if (viewBinding.refreshLayout.isRefreshing()) {
            viewBinding.refreshLayout.setRefreshing(false);
        }

        // An empty result gives status 4 when a positive parentCategoryId filter is set and status
        // 3 otherwise. For example, filter 5 with no rows gives 4, and the empty-state button then
        // opens the add page.
        if (CollectionUtils2.isEmpty(categories)) {
            if (NumberUtils.isGreaterThan(parentCategoryId, 0)) {
                showStatus(4);
            } else {
                showStatus(3);
            }
        } else {
            showStatus(1);
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
            // Expansion runs after notifyDataSetChanged so the group indices refer to the new
            // data.
            expandSubCategoryGroup(categories);
        }
    }

    /**
     * The converted position becomes the parent-id filter, and a value of 0 or below is turned
     * back into null so no filter is sent. For example, position 0 becomes 0, then null, which
     * reloads all categories.
     */
    private void onFilterSelected(int position, @NonNull String filterLabel) {
        this.filterLabel = filterLabel;
        viewBinding.filterText.setText(filterLabel);
        // 根据选择的筛选项，重新加载列表
        parentCategoryId = NumberUtils.toInteger(position, 0);
        if (parentCategoryId <= 0) {
            parentCategoryId = null;
        }
        getViewModel().loadCategories(parentCategoryId, categoryTypes, false);
    }

    private void onFilterDismissed() {
        viewBinding.filterCheck.setChecked(false);
        viewBinding.filterMask.setVisibility(View.GONE);
    }

    /**
     * One-time lazy setup guarded by the null check. toggleFilterPopup always calls it first, so
     * filterPopup is non-null whenever the mask listener registered here runs.
     */
    private void initFilterPopup() {
        if (filterPopup != null) {
            return;
        }

        filterPopup = new CategoryFilterPopup(getContext());
        filterLabel = getString(R.string.ng_dish_category_manage_filtrate);
        filterPopup.setOnFilterSelectListener(this::onFilterSelected);
        //弹窗关闭时去除蒙板、恢复筛选按钮状态
        filterPopup.setOnDismissListener(this::onFilterDismissed);
        // Outside touches don't close the popup; a click on the mask, handled by the listener set
        // below, closes it instead.
        filterPopup.setOutsideTouchable(false);
        filterPopup.setTouchable(true);
        viewBinding.filterMask.setOnClickListener(this::dismissFilterPopup);
    }

    /**
     * Only statuses 4 and 2 act; any other status leaves the button inert. The status-2 branch
     * reloads with a null parent id, while the parentCategoryId field and the filter label keep
     * their values.
     */
    private void onNoticeButtonClick(View btnNotice) {
        if (currentStatus == 4) {
            // Without the permission the click is silently ignored; onAddClick uses the same
            // check.
            if (!PermissionManager.getInstance().hasPermission(10010)) {
                return;
            }

            //无数据兜底时是新增分类
            EventTracker.trackClick("b_eco_ng010370_mc", getPageCid());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("categories", getViewModel().getCategoryList());
            startPage(DishCategoryAddFragment.class, bundle);
        } else if (currentStatus == 2) {
            getViewModel().loadInitialCategories(null, categoryTypes);
        }
    }

    private void onSortClick(View v) {
        if (!PermissionManager.getInstance().hasPermission(10015)) {
            return;
        }

        EventTracker.trackClick("b_eco_ng010372_mc", getPageCid());
        Bundle bundle = new Bundle();
        ArrayList<DishCategoryTO> categories = getViewModel().getCategoryList();
        // Side, box and banquet categories are removed from the list obtained from the view model
        // before it goes to the sort page. Unlike openSortPage, no categories_type is put in the
        // bundle.
        filterSpuCategories(categories);
        bundle.putParcelableArrayList("categories", categories);
        startPage(DishCategorySortFragment.class, bundle);
    }

    /**
     * Removes entries in place through the iterator, which avoids the
     * ConcurrentModificationException a for-each removal would throw. Empty input returns early.
     */
    private void filterSpuCategories(ArrayList<DishCategoryTO> categories) {
        if (ListUtils.isEmpty(categories)) {
            return;
        }

        Iterator<DishCategoryTO> iterator = categories.iterator();
        while (iterator.hasNext()) {
            DishCategoryTO category = iterator.next();
            if (category.isSideCategory() || category.isBoxCategory() || category.isBanquetMenuCategory()) {
                iterator.remove();
            }
        }
    }

    private void onAddClick(View v) {
        if (!PermissionManager.getInstance().hasPermission(10010)) {
            return;
        }

        EventTracker.trackClick("b_eco_ng010370_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", getViewModel().getCategoryList());
        startPage(DishCategoryAddFragment.class, bundle);
    }

    private void openCategoryDetail(DishCategoryTO categoryTO) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", categoryTO);
        bundle.putBoolean("delete", false);
        startPage(DishCategoryLookFragment.class, bundle);
    }

    private void openCategoryEditor(DishCategoryTO categoryTO) {
        EventTracker.trackClick("b_eco_ng010371_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", categoryTO);
        bundle.putBoolean("delete", categoryTO.canDelete());
        bundle.putParcelableArrayList("categories", getViewModel().getCategoryList());
        startPage(DishCategoryEditorFragment.class, bundle);
    }

    private void openSortPage(String itemType, List<DishCategoryTO> categories) {
        if (!PermissionManager.getInstance().hasPermission(10015)) {
            return;
        }

        EventTracker.trackClick("b_eco_ng010372_mc", getPageCid());
        Bundle bundle = new Bundle();
        // Filters a copy, so the in-place removal leaves the caller's list untouched.
        ArrayList<DishCategoryTO> sortSubCategories = new ArrayList<>(categories);
        filterSpuCategories(sortSubCategories);
        bundle.putParcelableArrayList("categories", sortSubCategories);
        // The type is read from the first entry of the unfiltered list, so it is still sent even
        // if filtering removed that entry.
        bundle.putInt("categories_type", categories.get(0).type);
        startPage(DishCategorySortFragment.class, bundle);
    }

    private void reloadCategories() {
        getViewModel().loadCategories(parentCategoryId, categoryTypes, false);
    }

    private void clearSpecialSubCategories(List<DishCategoryTO> categories) {
        if (ListUtils.isEmpty(categories)) {
            return;
        }
        // Mutates the DTOs themselves by nulling subCategoryDto; banquet categories keep theirs.
        for (DishCategoryTO category : categories) {
            if (category.isBoxCategory() || category.isSideCategory()) {
                category.subCategoryDto = null;
            }
        }
    }

    //点击蒙层收起弹窗
    private void dismissFilterPopup(View v) {
        filterPopup.dismiss();
    }

    @Override
    public void showStatus(int status) {
        // Status 3 gets this page's own empty view: the list is hidden and the state container
        // shows the generic empty text and image. Every other status goes to the base class and
        // hides that container again, so switching from 3 to 1 brings the list back.
        if (status == 3) {
            viewBinding.refreshLayout.setVisibility(View.GONE);
            viewBinding.stateView.emptyText.setText(R.string.ng_state_empty);
            viewBinding.stateView.emptyHint.setVisibility(View.INVISIBLE);
            viewBinding.stateView.emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
            viewBinding.stateView.stateContainer.setVisibility(View.VISIBLE);
            //其余情况与父类状态一致
        } else {
            super.showStatus(status);
            viewBinding.refreshLayout.setVisibility(View.VISIBLE);
            viewBinding.stateView.stateContainer.setVisibility(View.GONE);
        }

        // Recorded after either branch so onNoticeButtonClick always sees the latest status.
        currentStatus = status;
    }

    /**
     * Expands only the first group that has subcategories. Example: if entries 0 and 2 have
     * children, only group 0 opens.
     */
    private void expandSubCategoryGroup(List<DishCategoryTO> categories) {
        for (int i = 0; i < categories.size(); i++) {
            DishCategoryTO category = categories.get(i);
            if (category.hasSubCategory()) {
                viewBinding.categoryList.expandGroup(i);
                break;
            }
        }
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_category_manage_add);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_category_empty_note);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010118";
    }
}

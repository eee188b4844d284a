/*
 * Lets the user pick a dish category from an expandable list of parent categories and their
 * subcategories. Categories load when the fragment is added, and the categoryList observer fills
 * the adapter. It then expands and highlights the entry whose id equals categoryId. Tapping a
 * child, or a group that has no children, records selectedCategory and passes it to the callback.
 * The add buttons open the category add page, but only when permission 10010 is granted.
 * setCategoryId must be called before the data arrives, and setAddClickListener and
 * setShowAddButton before the view is created, since they are read only at those points.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryAddFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.List;

import unnamed.CategoryExpandableAdapter;
import unnamed.CategoryFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.Observer2;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;

/**
 * 选择菜品分类页面
 */
public class LibCategoryFragment extends BaseStateFragment<DishCategoryManageViewModel> {


    /**
     * This holds the last category the user tapped. It stays null until a tap, and the automatic
     * highlighting in locateSelectedCategory doesn't set it.
     */
    protected @Nullable
    DishCategoryTO selectedCategory;
    /**
     * 当前分类ID
     */
    protected long categoryId;
    protected CategoryFragmentBinding binding;
    private CategoryExpandableAdapter adapter;

    private ResultCallback<DishCategoryTO> callback;
    /**
     * Indexes into the category list, where -1 means no match. A group match keeps the child at
     * -1.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;
    private View.OnClickListener addClickListener;

    /**
     * 根据categoryId定位展开的分类
     *
     * @param dishCategoryBeans 分类数据源
     */
    private void locateSelectedCategory(List<DishCategoryTO> dishCategoryBeans) {
        // Ids are converted with 0 as the fallback. The first match wins, and a parent is checked
        // before its children. If nothing matches, both positions are reset to -1.
        selectedGroupPosition = -1;
        selectedChildPosition = -1;
        if (CollectionUtils2.isEmpty(dishCategoryBeans)) {
            return;
        }

        for (int i = 0; i < dishCategoryBeans.size(); i++) {
            DishCategoryTO parentCategory = dishCategoryBeans.get(i);
            // Null parents are skipped, so the index of a later parent still matches its position
            // in the list.
            if (parentCategory == null) {
                continue;
            }
            if (NumberUtils.toLong(parentCategory.getCategoryId(), 0L) == categoryId) {
                selectedGroupPosition = i;
                selectedChildPosition = -1;
                return;
            }

            List<DishCategoryTO> childCategories = parentCategory.getSubCategoryDto();
            if (CollectionUtils2.isEmpty(childCategories)) {
                continue;
            }
            for (int j = 0; j < childCategories.size(); j++) {
                DishCategoryTO childCategory = childCategories.get(j);
                if (NumberUtils.toLong(childCategory.getCategoryId(), 0L) == categoryId) {
                    selectedGroupPosition = i;
                    selectedChildPosition = j;
                    return;
                }
            }
        }
    }

    private void openAddCategoryPage() {
        Bundle bundle = new Bundle();
        // The current categories are passed on so that the add page gets the existing list.
        bundle.putParcelableArrayList("categories", getViewModel().getCategories());
        this.startPage(DishCategoryAddFragment.class, bundle);
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The packed position is the key the adapter uses to highlight one row. Returning false
        // leaves the list's own click handling in place.
        long currentKey = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        adapter.setSelectedPosition(currentKey);
        selectedCategory = (DishCategoryTO) adapter.getChild(groupPosition, childPosition);
        if (callback != null) {
            callback.onResult(selectedCategory);
        }
        return false;
    }

    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        long currentKey = ExpandableListView.getPackedPositionForGroup(groupPosition);
        // A group with children is not selectable: the tap only expands or collapses it through
        // the default handling. Only a childless group is treated as a final choice.
        if (adapter.getChildrenCount(groupPosition) == 0) {
            adapter.setSelectedPosition(currentKey);
            selectedCategory = (DishCategoryTO) adapter.getGroup(groupPosition);
            if (callback != null) {
                callback.onResult(selectedCategory);
            }
        }
        return false;
    }

    private void onAddButtonClick(View view) {
        // Without the permission the tap does nothing, and no message is shown here.
        if (!PermissionManager.getInstance().hasPermission(10010)) {
            return;
        }
        openAddCategoryPage();
    }

    private void onNoticeButtonClick(View view) {
        // Status 2 retries the load, and status 4, which the observer shows for an empty list,
        // opens the add page under the same permission check.
        if (getStatus() == 2) {
            getViewModel().loadCategories(null);
        } else if (getStatus() == 4) {
            boolean start = PermissionManager.getInstance().hasPermission(10010);
            if (!start) {
                return;
            }
            openAddCategoryPage();
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getResources().getString(R.string.ng_dish_select_category));

        setNoticeButtonListener(this::onNoticeButtonClick);

        binding = CategoryFragmentBinding.inflate(inflater, container, false);
        String buttonText = getString(R.string.ng_dish_category_manage_add);
        // If arguments exist without this key, the default button text is kept.
        if (getArguments() != null) {
            buttonText = getArguments().getString(ButtonText, buttonText);
        }
        binding.bottomButton.setText(buttonText);
        // A listener supplied through setAddClickListener before the view is created replaces the
        // default permission-checked handler.
        if (addClickListener == null) {
            addClickListener = this::onAddButtonClick;
        }
        binding.bottomButton.setOnClickListener(addClickListener);

        adapter = new CategoryExpandableAdapter();
        // Single choice mode, with no indicators and no dividers, leaves all selection drawing to
        // the adapter's selected position.
        binding.categoryListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        binding.categoryListView.setAdapter(adapter);
        binding.categoryListView.setGroupIndicator(null);
        binding.categoryListView.setChildIndicator(null);
        binding.categoryListView.setDividerHeight(0);

        binding.categoryListView.setOnChildClickListener(this::onChildClick);
        binding.categoryListView.setOnGroupClickListener(this::onGroupClick);

        // The extra add row is shown and wired only when setShowAddButton(true) was called before
        // the view was created. Its click does the same as openAddCategoryPage.
        if (showAddButton) {
            binding.addCategoryLayout.setVisibility(View.VISIBLE);
            binding.addCategoryLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View it) {
                    if (!PermissionManager.getInstance().hasPermission(10010)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categories", LibCategoryFragment.this.getViewModel().getCategories());
                    LibCategoryFragment.this.startPage(DishCategoryAddFragment.class, bundle);
                }
            });
        }
        initData();

        return binding.getRoot();
    }

    private void initData() {
        getViewModel().categoryList.observe(this, new Observer2<List<DishCategoryTO>>() {
            public void onChanged(@Nullable List<DishCategoryTO> categories) {
                // A null value is ignored and leaves the current list as it is. An empty list
                // switches to status 4, the empty state with the add button.
                if (categories == null) {
                    return;
                }
                if (categories.isEmpty()) {
                    showStatus(4);
                } else {
                    adapter.setData(categories);
                    locateSelectedCategory(categories);
                    // When nothing matches categoryId, no group is expanded and no row is
                    // highlighted.
                    if (selectedGroupPosition == -1) {
                        return;
                    }
                    binding.categoryListView.expandGroup(selectedGroupPosition);
                    // For example, a match on the second child of group 0 gives the child key for
                    // (0, 1). A match on the parent at index 2 leaves the child at -1, so the
                    // group key for 2 replaces the child key.
                    long currentKey = ExpandableListView.getPackedPositionForChild(selectedGroupPosition, selectedChildPosition);
                    if (selectedChildPosition == -1) {
                        currentKey = ExpandableListView.getPackedPositionForGroup(selectedGroupPosition);
                    }
                    adapter.setSelectedPosition(currentKey);
                }

            }
        });
    }


    public void setCallback(ResultCallback<DishCategoryTO> callback) {
        this.callback = callback;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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
    public void onFragmentAdd() {
        getViewModel().loadCategories(null);
    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected DishCategoryManageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    /**
     * This argument key lets the caller replace the bottom button's text.
     */
    public static final String ButtonText = "buttonText";
    /**
     * 是否显示添加分类
     */
    private boolean showAddButton = false;

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

}

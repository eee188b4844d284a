/*
 * Shows dish categories as a two-level expandable list to pick from and reports what is picked.
 * onInitBusinessView reads the arguments, builds the views and starts observing the view model's
 * category list. Loading is started by submitSelection, from onFragmentAdd or the notice button.
 * Each loaded list becomes CategoryNode groups whose selection comes from the argument ids. Group,
 * child and select-all clicks change node flags, then updateTitleAndSelectAll recounts, sets the
 * title and select-all box, and pushes counts and picks to the CategoryUpdateListener. Confirm
 * passes leaf ids to the ResultCallback and then to onSelectionConfirmed, which subclasses may
 * override.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.category;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.ArraysKt;
import unnamed.CategoryFragmentBinding;
import unnamed.SimpleCategory;
import unnamed.CategoryNode;
import unnamed.CategorySelectAdapter;
import unnamed.CategoryUpdateListener;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 促销活动中，选择菜品分类列表
 */
public class CategorySelectFragment extends BaseStateFragment<DishCategoryManageViewModel> {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * In single mode the group and overall select-all options are forced off, titles use the
     * single-pick string, and updateTitleAndSelectAll does nothing.
     */
    private boolean singleSelect;
    private boolean groupSelectAllEnabled = true;
    private boolean selectAllEnabled = true;
    /**
     * When true, parents are checked on their own: child states are not derived from the parent,
     * and group taps with no children are not routed here.
     */
    private boolean parentSelectable;
    // 为 true 时，忽略下一次由代码触发的全选框状态变化
    private boolean allGroupsSelected;
    /**
     * Null only when the fragment has no arguments; otherwise the argument value, defaulting to 0.
     */
    @Nullable
    private Integer displayCategoryCode;
    private boolean addButtonHidden;
    @Nullable
    private CategoryUpdateListener updateListener;
    /**
     * Passed back in every CategoryUpdateListener call so the listener can tell which group of
     * pickers this instance is.
     */
    private int groupIndex;
    @Nullable
    private ResultCallback<List<Long>> selectionListener;
    @NotNull
    private List<Long> selectedIds = new ArrayList<>();
    @NotNull
    private List<DishCategoryTO> categories = new ArrayList<>();
    private CategoryFragmentBinding binding;
    private CategorySelectAdapter<CategoryNode> adapter;
    @Nullable
    private CategoryNode lastSingleSelected;


    public final boolean isSelectAllChecked() {
        return binding.selectAllCheckBox.isChecked();
    }

    /**
     * 设置全选框的选中状态
     */
    public final void setSelectAllChecked(boolean checked) {
        binding.selectAllCheckBox.setChecked(checked);
    }

    protected final void setBottomBarVisible(boolean visible) {
        CategoryFragmentBinding categoryFragmentBinding = binding;
        categoryFragmentBinding.bottomButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public final void setGroupIndex(int index) {
        this.groupIndex = index;
    }

    @Nullable
    protected final Integer getDisplayCategoryCode() {
        return displayCategoryCode;
    }

    /**
     * 设置选择监听
     */
    public final void setSelectionListener(@NotNull ResultCallback<List<Long>> listener) {
        selectionListener = listener;
    }

    /**
     * 设置外部更新监听
     */
    public final void setUpdateListener(@NotNull CategoryUpdateListener onUpdateListener) {
        updateListener = onUpdateListener;
    }


    @Override
    @NotNull
    protected String getNoticeButtonText() {
        return addButtonHidden ? "" : getString(R.string.ng_dish_category_manage_add);
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        return getString(R.string.ng_dish_category_empty_note);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        readArguments();
        // Status 2 retries the load; status 4 is what the observer shows for an empty list, so the
        // button then goes to a permission check instead.
        setNoticeButtonListener(view -> {
            if (getStatus()==2) {
                submitSelection();
            }
            else if (getStatus()==4) {
                PermissionManager.getInstance().checkPermission(10010, true);
            }
        });
        // Inflation must precede initView, which wires listeners onto the binding's views.
        binding = CategoryFragmentBinding.inflate(inflater, viewGroup, false);
        initView();
        initData();
        onViewReady();
        return binding.getRoot();
    }

    protected void initView() {
        // Before any data arrives the title counts the ids passed in, not the nodes.
        setTitle(ResourceUtils.format(singleSelect ? R.string.ng_dish_select_category : R.string.ng_dish_select_category_n, selectedIds.size()));
        binding.confirmButton.setOnClickListener(view -> {
            List<Long> selected = collectSelectedIds(adapter.getGroups());
            // An empty pick is ignored, so neither the callback nor onSelectionConfirmed runs and
            // the page stays open.
            if (ListUtils.isEmpty(selected)) return;

            ResultCallback<List<Long>> resultCallback = selectionListener;
            if (resultCallback != null) {
                resultCallback.onResult(selected);
            }
            // Runs after the callback; by default this finishes the page.
            onSelectionConfirmed(selected);
        });

        binding.selectAllCheckBox.setVisibility(selectAllEnabled ? View.VISIBLE : View.GONE);

        binding.selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener hears every box change, including ones raised by setChecked in
            // updateTitleAndSelectAll, before the guard below can skip it.
            CategoryUpdateListener updateListener = this.updateListener;
            if (updateListener != null) {
                updateListener.onSelectAllChanged(groupIndex, isChecked);
            }

            if (allGroupsSelected) {
                allGroupsSelected = false;
                return;
            }

            // Passing false keeps updateTitleAndSelectAll from raising the guard flag again during
            // this user-driven change.
            adapter.setAllChecked(isChecked);
            updateTitleAndSelectAll(false);
        });

        adapter=new CategorySelectAdapter<>();
        adapter.setShowSelectAll(groupSelectAllEnabled);
        adapter.setShowCheckbox(parentSelectable);

        adapter.setOnItemCheckedListener(index -> {
            // Checking a group expands it so the children whose state followed it are visible.
            binding.categoryListView.expandGroup((int) index);
            updateTitleAndSelectAll(true);
            return Unit.INSTANCE;
        });

        binding.categoryListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        binding.categoryListView.setAdapter(adapter);
        binding.categoryListView.setGroupIndicator(null);
        binding.categoryListView.setChildIndicator(null);
        binding.categoryListView.setDividerHeight(0);

        binding.categoryListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Object rawChild = adapter.getChild(groupPosition, childPosition);
            Object rawParent = adapter.getGroup(groupPosition);
            if  (rawChild instanceof CategoryNode && rawParent instanceof CategoryNode) {
                onChildItemSelected((CategoryNode) rawChild, (CategoryNode) rawParent);
            }
            // Returning false leaves the click unhandled, so the list keeps its default
            // child-click behaviour.
            return false;
        });
        binding.categoryListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            Object rawGroup = adapter.getGroup(groupPosition);
            if (rawGroup instanceof CategoryNode) {
                CategoryNode group = (CategoryNode) rawGroup;
                // Only childless groups are picked by tapping; groups with children just expand or
                // collapse, because false is returned below.
                if (ListUtils.isEmpty(group.getChildren()) && !parentSelectable) {
                    onGroupItemSelected(group);
                }
            }
            return false;
        });

        binding.tipsView.setVisibility(View.GONE);
    }

    protected void initData() {
        ((DishCategoryManageViewModel)getViewModel()).categories.observe(this, categoriesList -> {
            // Null emissions are ignored, leaving the current list as it is.
            if (categoriesList==null) return;

            categories = categoriesList;
            if (categoriesList.isEmpty()) {
                // An empty list shows the empty state, whose notice button then leads to the
                // permission check.
                showStatus(4);
                return;
            }

            List<CategoryNode> nodes = CategorySelectFragment.this.buildCategoryNodes(categoriesList, selectedIds);

            adapter.setGroups(nodes);
            CategorySelectFragment.this.updateTitleAndSelectAll(true);
        });
    }

    @Override
    public void onFragmentAdd() {
        submitSelection();
    }

    protected void onViewReady() {
    }

    /**
     * 读取Fragment传入参数
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        boolean z = false;
        this.singleSelect = arguments == null ? false : arguments.getBoolean("KEY_CONFIG_SINGLE", false);
        Bundle arguments2 = getArguments();
        // Group-level select-all is on unless turned off by argument or by single mode; the
        // overall select-all below follows the same rule.
        this.groupSelectAllEnabled = (arguments2 == null ? true : arguments2.getBoolean("KEY_CONFIG_GROUP_SELECT_ALL", true)) && !this.singleSelect;
        Bundle arguments3 = getArguments();
        this.selectAllEnabled = (arguments3 == null ? true : arguments3.getBoolean("KEY_CONFIG_SELECT_ALL", true)) && !this.singleSelect;
        Bundle arguments4 = getArguments();
        long[] longArray = arguments4 == null ? null : arguments4.getLongArray("KEY_CONFIG_SELECTED");
        List<Long> selectedList = longArray == null ? null : ArraysKt.toList(longArray);
        this.selectedIds = selectedList != null ? selectedList : new ArrayList<>();
        Bundle arguments5 = getArguments();
        // Read as 0 when the key is absent, which submitSelection then treats as a non-display
        // code unless CategoryTypeEnum says otherwise.
        this.displayCategoryCode = arguments5 == null ? null : Integer.valueOf(arguments5.getInt("key_display_category_code", 0));
        Bundle arguments6 = getArguments();
        this.addButtonHidden = arguments6 == null ? false : arguments6.getBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", false);
        Bundle arguments7 = getArguments();
        if (arguments7 != null) {
            z = arguments7.getBoolean("KEY_CONFIG_PARENT_SELECT", false);
        }
        this.parentSelectable = z;

    }

    @Override
    @NotNull
    protected DishCategoryManageViewModel obtainViewModel() {
        return ViewModelProviders.of(CategorySelectFragment.this)
                .get(DishCategoryManageViewModel.class);
    }

    /**
     * Receives the same list the ResultCallback got.
     */
    protected void onSelectionConfirmed(@Nullable List<Long> selected) {
        finishPage();
    }

    private final void onChildItemSelected(@Nullable CategoryNode child, CategoryNode parent) {
        if (child==null) return;
        if (singleSelect) {
            // The new node is selected before the old one is cleared; clicking the same node again
            // keeps it selected.
            child.setSelected(true);
            CategoryNode lastSelected = lastSingleSelected;
            if (lastSelected!=null && lastSelected!=child) lastSelected.setSelected(false);
            lastSingleSelected=child;
        }
        else {
            // In multi mode each click toggles the child.
            child.setSelected(!child.isSelected());
            // 父分类不可单独选择时，父分类的选中状态跟随子分类是否全部选中
            if (parent!=null && !parentSelectable && !ListUtils.isEmpty( parent.getChildren())) {

                // The parent becomes selected only when no child is unselected; for example
                // children [on, off] leave it off, and turning the second one on sets it on.
                CategoryNode unselected = null;
                for (CategoryNode item : parent.getChildren()) {
                    if (!item.isSelected()) {
                        unselected = item;
                        break;
                    }
                }
                if (unselected!=null) {
                    parent.setSelected(false);
                }
                else {
                    parent.setSelected(true);
                }
            }
        }

        // Counts and listeners are updated before the adapter redraws.
        updateTitleAndSelectAll(true);
        adapter.notifyDataSetChanged();
    }

    private final void onGroupItemSelected(CategoryNode group) {
        if (group==null) return;
        // Groups with children are not toggled here; the call still recounts and redraws.
        if (ListUtils.isEmpty(group.getChildren())) {
            if (singleSelect) {
                group.setSelected(true);
                CategoryNode lastSelected = lastSingleSelected;
                if (lastSelected!=null && lastSelected!=group) {
                    lastSelected.setSelected(false);
                }
                lastSingleSelected=group;
            }
            else {
                group.setSelected(!group.isSelected());
            }
        }
        updateTitleAndSelectAll(true);
        adapter.notifyDataSetChanged();
    }

    private final void updateTitleAndSelectAll(boolean isExpanded) {
        // In single mode the title, the box and all three listener callbacks are skipped.
        if (singleSelect) return;

        Pair<Integer, Integer> stats = countSelectionStats(adapter.getGroups());

        setTitle(ResourceUtils.format(R.string.ng_dish_select_category_n, stats.getSecond()));
        if (parentSelectable) {
            if (isExpanded) {
                // The flag is raised when the count of selected groups plus children is exactly
                // one short of all rows; with 2 groups and 3 children, 4 selected gives 1 + 4 = 5,
                // which equals the total.
                int selectedCount = 1 + countSelectedItems(adapter.getGroups());
                int totalCount = adapter.getTotalChildCount() + adapter.getGroupCount();
                if (selectedCount==totalCount) {
                    allGroupsSelected = true;
                }
            }

            // The box is checked when every group is selected and the leaf count equals children
            // plus groups minus the adapter's non-empty groups; for 2 groups, one with 3 children,
            // that target is 3 + 2 - 1 = 4.
            binding.selectAllCheckBox.setChecked((stats.getFirst().intValue()==adapter.getGroupCount()) && (stats.getSecond().intValue()==(adapter.getTotalChildCount() + adapter.getGroupCount() - adapter.getNonEmptyGroupCount())));

        }
        else {
            if (isExpanded) {
                // Same one-short rule for groups only: with 3 groups and 2 selected, 1 + 2 = 3
                // raises the flag.
                int groupSelectedCount = 1 + stats.getFirst().intValue();
                if (groupSelectedCount==adapter.getGroupCount()) {
                    allGroupsSelected = true;
                }
            }

            // Without parent selection, the box reflects only whether every group is selected.
            binding.selectAllCheckBox.setChecked(stats.getFirst().intValue()==adapter.getGroupCount());
        }

        CategoryUpdateListener listener = this.updateListener;
        if (listener!=null) {
            // Sends the second count from countSelectionStats, the same number shown in the title.
            listener.onSelectedCountChanged(this.groupIndex, stats.getSecond());
        }

        CategoryUpdateListener updateListener = this.updateListener;
        if (updateListener!=null) {
            // Leaf picks only: childless groups plus selected children, never a parent that has
            // children.
            updateListener.onLeafCategoriesChanged(this.groupIndex, collectSelectedCategories(adapter.getGroups()));
        }

        CategoryUpdateListener updateListener2 = this.updateListener;
        if (updateListener2!=null) {
            // Includes every selected group, whether or not it has children, plus selected
            // children.
            updateListener2.onSelectedCategoriesChanged(this.groupIndex, collectSelectedItems(adapter.getGroups()));
        }
    }

    private final void submitSelection() {
        int displayCode = NumberUtils.toInt(this.displayCategoryCode, 0);
        if (CategoryTypeEnum.Companion.isDisplayCategory(displayCode)) {
            // Display category codes load by that type; any other code, including the default 0,
            // loads the three fixed dish category types.
            getViewModel().loadCategoriesByType(displayCode, null);
        }
        else {
            ((DishCategoryManageViewModel)getViewModel()).loadCategoryList(null, CollectionsKt.mutableListOf(new Integer[]{
                    DishCategoryType.SPU_AND_COMBO.getType(),
                    DishCategoryType.SIDE.getType(),
                    DishCategoryType.BOX.getType()}));
        }

    }

    /**
     * A child's selection is decided by the caller and passed in here.
     */
    private final CategoryNode buildSubCategoryNode(DishCategoryTO subCategoryDish, boolean parentSelected) {
        CategoryNode child = new CategoryNode();
        child.setSelected(parentSelected);
        child.setName(subCategoryDish.getCategoryName());
        child.setId(subCategoryDish.categoryId);
        child.setFromOrg(subCategoryDish.isFormOrg());
        return child;
    }

    private final CategoryNode buildCategoryNode(DishCategoryTO dishCategoryDTO, List<Long> selectedIds) {
        CategoryNode node = new CategoryNode();
        // A null id list selects nothing.
        node.setSelected((selectedIds==null ? false : selectedIds.contains(dishCategoryDTO.categoryId)));
        node.setName(dishCategoryDTO.getCategoryName());
        node.setId(dishCategoryDTO.categoryId);
        node.setFromOrg(dishCategoryDTO.isFormOrg());

        if (dishCategoryDTO.hasSubCategory()) {
            List<DishCategoryTO> subCategories = dishCategoryDTO.subCategoryDto;

            List<CategoryNode> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subCategories, 10));
            for (DishCategoryTO subCategory : subCategories) {
                boolean isSubChecked;
                // With parent selection on, a child is checked only by its own id; otherwise a
                // selected parent checks all of its children.
                if (this.parentSelectable) {
                    isSubChecked = (selectedIds==null ? false : selectedIds.contains(subCategory.categoryId));
                }
                else {
                    if (node.isSelected()) {
                        isSubChecked = true;
                    }
                    else {
                        isSubChecked = (selectedIds==null ? false : selectedIds.contains(subCategory.categoryId));
                    }
                }
                children.add(buildSubCategoryNode(subCategory, isSubChecked));
            }

            node.setChildren(children);
        }
        return node;
    }

    private final List<CategoryNode> buildCategoryNodes(List<? extends DishCategoryTO> categories, List<Long> selectedIds) {
        List<? extends DishCategoryTO> source = categories;
        List<Long> selected = selectedIds;
        // 只有一个 0 时表示选中全部分类
        if (selected!=null && selected.size()==1 && selected.get(0).longValue()==0) {
            List<Long> selected2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator<? extends DishCategoryTO> iterator = source.iterator();
            while (iterator.hasNext()) {
                selected2.add(iterator.next().categoryId);
            }
            selected = selected2;
        }

        List<CategoryNode> parents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            parents.add(buildCategoryNode((DishCategoryTO)item, selected));
        }
        return parents;
    }

    /**
     * 统计选中数量：first 为选中的一级分类数，second 为选中的子分类及无子分类的一级分类数
     */
    @NotNull
    public final Pair<Integer, Integer> countSelectionStats(@Nullable List<CategoryNode> source) {
        int groupSelected = 0;
        int totalSelected = 0;
        if (source!=null) {
            for (CategoryNode item : source) {
                // Counts selected groups whatever their children are.
                if (item.isSelected()) groupSelected++;
                // A group with a non-null but empty child list adds nothing to the second count;
                // only a null list lets a selected group count as a leaf.
                if (item.getChildren()!=null) {
                    for (CategoryNode child : item.getChildren()) {
                        if (child.isSelected()) {
                            totalSelected++;
                        }
                    }
                }
                else {
                    if (item.isSelected()) {
                        totalSelected++;
                    }
                }
            }
        }
        return new Pair<>(groupSelected, totalSelected);
    }

    @NotNull
    public final List<Long> collectSelectedIds(@Nullable List<CategoryNode> data) {
        List<Long> result = new ArrayList<>();
        if (data!=null) {
            for (CategoryNode item : data) {
                // Selected parents with children are left out; their selected children are added
                // instead, so the result holds leaf ids only.
                if (item.isSelected()&&(item.getChildren()==null||item.getChildren().isEmpty())) {
                    result.add(item.getId());
                }
                if (item.getChildren()!=null) {
                    for (CategoryNode child : item.getChildren()) {
                        if (child.isSelected()) {
                            result.add(child.getId());
                        }
                    }
                }
            }
        }
        return result;
    }

    @NotNull
    public final List<SimpleCategory> collectSelectedItems(@Nullable List<CategoryNode> data) {
        List<SimpleCategory> result = new ArrayList<>();
        if (data!=null) {
            for (CategoryNode group : data) {
                // Unlike collectSelectedCategories, a selected parent is listed even when it has
                // children, alongside its selected children.
                if (group.isSelected()) {
                    String name = group.getName();
                    result.add(new SimpleCategory(group.getId(), name));
                }
                if (group.getChildren()!=null) {
                    for (CategoryNode child : group.getChildren()) {
                        if (child.isSelected()) {
                            String name = child.getName();
                            result.add(new SimpleCategory(child.getId(), name));
                        }
                    }
                }
            }
        }
        return result;
    }

    @NotNull
    public final List<SimpleCategory> collectSelectedCategories(@Nullable List<CategoryNode> data) {
        List<SimpleCategory> result = new ArrayList<>();
        if (data!=null) {
            for (CategoryNode item : data) {
                // Mirrors collectSelectedIds but keeps names as well, treating null and empty
                // child lists as leaves.
                if (item.isSelected()&&(item.getChildren()==null||item.getChildren().isEmpty())) {
                    String name = item.getName();
                    result.add(new SimpleCategory(item.getId(), name));
                }
                if (item.getChildren()!=null) {
                    for (CategoryNode child : item.getChildren()) {
                        if (child.isSelected()) {
                            String name = child.getName();
                            result.add(new SimpleCategory(child.getId(), name));
                        }
                    }
                }
            }
        }
        return result;
    }

    public final int countSelectedItems(@Nullable List<CategoryNode> data) {
        int total = 0;
        if (data!=null) {
            for (CategoryNode item : data) {
                // Groups and children count alike, so a selected parent with 2 selected children
                // adds 3.
                if (item.isSelected()) {
                    total++;
                }
                if (item.getChildren()!=null) {
                    for (CategoryNode child : item.getChildren()) {
                        if (child.isSelected()) {
                            total++;
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * 按指定的已选分类ID重建列表并刷新选中状态
     */
    public final void refreshSelection(@Nullable List<Long> selectedList) {

        // Builds from the last loaded list, so a call before any load leaves the list empty; a
        // list holding only 0 selects all top-level ids, as in buildCategoryNodes.
        List<CategoryNode> nodes = buildCategoryNodes(categories, selectedList);

        adapter.setGroups(nodes);
        updateTitleAndSelectAll(true);

        adapter.notifyDataSetChanged();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}

/*
 * Drives a two-pane menu screen: an expandable category list on the left and a dish RecyclerView
 * on the right, kept in step both ways. Clicking a category scrolls the dish list to the position
 * the view model's categoryPositions map gives for that category. Scrolling the dish list reads
 * the category id of the top visible dish and expands and checks the matching category. Subclasses
 * must call initBinding with the inflated layout first, because it builds both lists and then
 * attaches the view model observers that feed categories and items into the adapters. loadData
 * runs each time the fragment is added, and the DishSource provider falls back to a DishSourceBase
 * when none was set.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishMenuViewModel;

import java.util.List;

import unnamed.DishSourceBase;
import unnamed.Observer2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishcategory.CategoryAdapter;
import unnamed.CategoryPosition;
import unnamed.ItemListAdapter;
import unnamed.ListDividerDecoration;
import unnamed.DishMenuBinding;

public abstract class BaseDishMenuFragment<T extends BaseDishMenuViewModel> extends BaseBusinessFragment<T> {

    private static final String TAG = "BaseDishMenuFragment";

    /**
     * Set by initBinding; every view method here dereferences it, so nothing may touch the lists
     * before that call.
     */
    protected DishMenuBinding binding;

    protected CategoryAdapter groupAdapter;

    protected ItemListAdapter listAdapter;

    /**
     * Null until setProvider or the first getProvider call, which then creates a DishSourceBase.
     */
    private DishSource provider;

    /**
     * Puts the given adapter position at the very top of the dish list (offset 0), not just
     * somewhere on screen, so a category's first dish lines up with the top edge; does nothing
     * while no layout manager is attached.
     */
    private void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.dishRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Collapses every group except groupPosition, expands that one if needed, then checks flat row
     * groupPosition + childPosition + 1. That formula is a valid row only because all earlier
     * groups are collapsed by now: group 2, child 1 gives rows group0=0, group1=1, group2=2,
     * child0=3, child1=4, and 2 + 1 + 1 = 4.
     */
    private void selectPosition2(ExpandableListView expandableListView, int groupPosition, int childPosition) {
        ELog.debug(TAG, "selectPosition() called with: groupPosition = [" + groupPosition + "], childPosition = [" + childPosition + "]");

        for (int i = 0; i < expandableListView.getExpandableListAdapter().getGroupCount(); i++) {
            if (groupPosition != i) {
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                }
            }
        }
        if (!expandableListView.isGroupExpanded(groupPosition)) {
            // The second argument animates the expansion.
            expandableListView.expandGroup(groupPosition, true);
        }

        expandableListView.setItemChecked(groupPosition + childPosition + 1, true);
    }

    /**
     * Category id of the top visible dish on the previous scroll callback; starting at -1 lets the
     * first real id through the change check.
     */
    private long lastCategoryId = -1;

    /**
     * Runs on every scroll callback, so it exits early unless the category of the top visible item
     * differs from the last one seen.
     */
    private void onRecyclerScrolled(RecyclerView view) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int firstVisibleItemPosition = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
        RecyclerView.ViewHolder viewHolder = view.findViewHolderForAdapterPosition(firstVisibleItemPosition);

        // Holders of any other type, or no holder at all, leave the id at 0; that still counts as
        // a change and goes to findPosition.
        long categoryId = 0;
        if (viewHolder instanceof DishItemBinder.Holder) {
            categoryId = ((DishItemBinder.Holder) viewHolder).binding.getItem().getCategoryId();
        } else if (viewHolder instanceof CombineDishItemBinder.Holder) {
            categoryId = ((CombineDishItemBinder.Holder) viewHolder).binding.getItem().getCategoryId();
        }

        if (lastCategoryId == categoryId) {
            return;
        }

        lastCategoryId = categoryId;

        // The new id is remembered before this check, so a run of -1 items is skipped by the
        // equality test above without reaching this line again.
        if (categoryId == -1) {
            return;
        }

        // A null result, for example for id 0 from a row that is not a dish, leaves the left list
        // unchanged.
        CategoryPosition info = groupAdapter.findPosition(categoryId);
        ELog.debug(TAG, "onScrolled: " + lastCategoryId + " " + info);

        if (info != null) {
            selectPosition2(binding.categoryListView, info.groupPosition, info.childPosition);
        }
    }

    private void initView() {
        setTitle(getString(R.string.ng_dish_menu_title));
        initExpandableList();
        initRecyclerView();
    }

    private void initViewModel() {
        // Both observers are bound to this fragment's lifecycle, so updates stop once it is
        // destroyed.
        T viewModel = getViewModel();
        // 观察分类数据
        viewModel.categoryData.observe(this, new Observer2<CombineDishCategoryTO>() {
            @Override
            public void onChanged(@Nullable CombineDishCategoryTO data) {
                // Null or empty category data is ignored, so the categories already shown stay on
                // screen.
                if (data != null && !CollectionUtils2.isEmpty(data.categories)) {
                    groupAdapter.setCategories(data.categories);
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });

        // 观察总数据
        viewModel.dishItems.observe(this, new Observer2<List<Object>>() {
            @Override
            public void onChanged(@Nullable List<Object> data) {
                updateList(data);
            }
        });


    }

    /**
     * Called from onFragmentAdd; the observers in initViewModel pick up whatever the view model
     * then posts to categoryData and dishItems.
     */
    protected abstract void loadData();

    /**
     * Called once from initRecyclerView while initBinding runs; the returned adapter becomes
     * listAdapter.
     */
    protected abstract ItemListAdapter createAdapter();

    /**
     * Maps a category id to a dish list position through the view model's categoryPositions; an
     * unknown id is logged and falls back to 0, so the list jumps to the top instead of failing.
     */
    private int getPositionByCategoryId(long categoryId) {
        Integer position = getViewModel().categoryPositions.get(categoryId);
        if (position == null) {
            ELog.error(TAG, "无法获取到对应分类id的位置:" + categoryId);
            position = 0;
        }
        return position;
    }

    private void initExpandableList() {
        groupAdapter = new CategoryAdapter();

        // Both click listeners forward to the private handlers below, which return true to consume
        // the click.
        ExpandableListView.OnChildClickListener childClickListener = (parent, v, groupPosition, childPosition, id) -> onChildClicked(parent, v, groupPosition, childPosition, id);

        ExpandableListView.OnGroupClickListener groupClickListener = (parent, v, groupPosition, id) -> onGroupClicked(parent, v, groupPosition, id);

        binding.categoryListView.setOnGroupClickListener(groupClickListener);

        binding.categoryListView.setOnChildClickListener(childClickListener);

        // The collapse and expand listeners only log; checked state and scrolling are handled in
        // the click handlers and selectPosition2.
        binding.categoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ELog.debug(TAG, "onGroupCollapse() called with: groupPosition = [" + groupPosition + "]");
            }
        });

        binding.categoryListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                ELog.debug(TAG, "onGroupExpand() called with: groupPosition = [" + groupPosition + "]getCheckedItemPosition = [" +
                        binding.categoryListView.getCheckedItemPosition() + "]");
            }
        });

        // Removes the default expand arrow drawn beside each group.
        binding.categoryListView.setGroupIndicator(null);

        binding.categoryListView.setAdapter(groupAdapter);
    }

    private void initRecyclerView() {
        listAdapter = createAdapter();
        binding.dishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyDataSetChanged refreshes redraw at once instead of
        // animating.
        binding.dishRecyclerView.setItemAnimator(null);
        ListDividerDecoration divider = new ListDividerDecoration();
        binding.dishRecyclerView.addItemDecoration(divider);
        binding.dishRecyclerView.setAdapter(listAdapter);

        // 左右联动监听
        binding.dishRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 左侧列表分类子项点击
     */
    private boolean onChildClicked(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ELog.debug(TAG, "onChildClick() called with: groupPosition = [" + groupPosition + "], childPosition = [" + childPosition + "], id = [" + id + "]");
        // 设置选中位置
        int pos = groupPosition + childPosition + 1;
        // Checks the clicked child's flat row, then setSelectionFromTop places it half the list's
        // height down so it sits near the middle.
        parent.setItemChecked(pos, true);
        // 中间位置
        parent.setSelectionFromTop(pos, parent.getMeasuredHeight() / 2);
        // 列表滚动
        scrollToPosition(getPositionByCategoryId(groupAdapter.getChildId(groupPosition, childPosition)));
        // Returning true marks the click as handled, so the ExpandableListView applies no default
        // handling.
        return true;
    }

    /**
     * 左侧菜单分类第一级分类点击
     */
    private boolean onGroupClicked(ExpandableListView parent, View v, int groupPosition, long id) {
        ELog.debug(TAG, "onGroupClick() called with: groupPosition = [" + groupPosition + "], id = [" + id + "]");
        // A group with children selects and scrolls to its first child; a group without children
        // collapses every expanded group, checks its own row and scrolls to its own category.
        // Returning true in both branches suppresses the default expand or collapse toggle.
        int count = groupAdapter.getChildrenCount(groupPosition);
        if (count > 0) { // 有二级分类
            selectPosition2(parent, groupPosition, 0);
            scrollToPosition(getPositionByCategoryId(groupAdapter.getChildId(groupPosition, 0)));
            // groupPosition + 1 is the first child's row, because selectPosition2 has just
            // collapsed every earlier group.
            parent.setSelectionFromTop(groupPosition + 1, parent.getMeasuredHeight() / 2);
        } else {
            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                if (parent.isGroupExpanded(i)) {
                    binding.categoryListView.collapseGroup(i);
                }
            }
            // With every group collapsed, the group's flat row equals groupPosition.
            parent.setItemChecked(groupPosition, true);
            scrollToPosition(getPositionByCategoryId(groupAdapter.getGroupId(groupPosition)));
            parent.setSelectionFromTop(groupPosition, parent.getMeasuredHeight() / 2);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected void updateList(@Nullable List<Object> data) {
        // A null list is ignored, so the current dishes stay; otherwise all items are replaced and
        // fully redrawn.
        if (data != null) {
            listAdapter.setItems(data);
            listAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    public DishSource getProvider() {
        if (provider == null) {
            provider = new DishSourceBase();
        }
        return provider;
    }

    /**
     * Stores the binding, builds both lists (which calls createAdapter), then attaches the view
     * model observers; the observers come last so the adapters they fill already exist.
     */
    protected void initBinding(@NonNull DishMenuBinding binding) {
        this.binding = binding;
        initView();
        initViewModel();
    }

    private void initData() {
        loadData();
    }


    public void setProvider(DishSource provider) {
        this.provider = provider;
    }

    @Override
    public void onFragmentAdd() {
        initData();
    }

    @Override
    public void onFragmentRemove() {

    }
}

/*
 * Shows dish categories from DishCategoryManageViewModel as a two-level expandable list and
 * reports the category the user picks to a listener. Callers configure it through the setters
 * before the view is built: the id to preselect, whether the add layout shows, and an optional
 * confirm-button handler. onInitBusinessView wires up the list and starts observing. Each
 * non-empty category update refills the adapter, finds the preset id, expands that group and
 * highlights the entry. The add actions and the empty-state button open DishCategoryAddPage with
 * the current categories, gated by feature switch 10010.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.List;
import android.arch.lifecycle.ViewModelProviders;

public class DishCategorySelectFragment3 extends BaseStateFragment<DishCategoryManageViewModel> {

    /**
     * Group index of the entry matching categoryId, or -1 when nothing matches; locateSelection
     * rewrites it on every update.
     */
    private int selectedGroupPosition = -1;
    /**
     * Last category the user clicked. It stays null until a click and is never filled from
     * categoryId.
     */
    protected @Nullable
    DishCategoryTO selectedCategory;
    /**
     * Compared against each category id in locateSelection, so it takes effect on the next
     * category update after it is set.
     */
    protected long categoryId; // 初始状态id
    protected CategoryFragmentBinding bindView;
    private CategoryExpandableAdapter adapter;
    /**
     * Child index inside selectedGroupPosition, or -1 when the match is the group itself or
     * nothing matched.
     */
    private int selectedChildPosition = -1;
    private ValueConsumer<DishCategoryTO> categoryListener;
    /**
     * Replaces the default confirm-button handler only if it is set before onInitBusinessView,
     * which installs the default while this is still null.
     */
    private View.OnClickListener addClickListener;

    private boolean showAddButton = false;

    /**
     * Makes the child the adapter's selection and hands it to the listener. Returning false lets
     * the list view's own click handling still run.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                 int childPosition, long id) {
        long packedPos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        adapter.setSelectedPackedPosition(packedPos);
        DishCategoryTO category = (DishCategoryTO) adapter.getChild(groupPosition, childPosition);
        selectedCategory = category;
        if (categoryListener != null) {
            categoryListener.accept(category);
        }
        return false;
    }

    /**
     * Only a group with no children counts as a pickable category. For a group with children
     * nothing happens here, and returning false leaves the list view to expand or collapse it.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        long packedPos = ExpandableListView.getPackedPositionForGroup(groupPosition);
        if (adapter.getChildrenCount(groupPosition) == 0) {
            adapter.setSelectedPackedPosition(packedPos);
            DishCategoryTO category = (DishCategoryTO) adapter.getGroup(groupPosition);
            selectedCategory = category;
            if (categoryListener != null) {
                categoryListener.accept(category);
            }
        }
        return false;
    }

    /**
     * 用于找到外面设置的分类id的位置
     *
     * @param datas 分类列表
     */
    private void locateSelection(List<DishCategoryTO> datas) {
        // Both indices are reset first so a match from an earlier list never survives. The search
        // goes group by group, checking a group's own id before its children, and the first hit
        // ends it. Example: categoryId 7 with one group of id 3 whose children have ids 5 and 7
        // gives group 0, child 1. A null id counts as 0.
        selectedGroupPosition = -1;
        selectedChildPosition = -1;
        if (CollectionUtils6.isCollectionEmpty(datas)) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            DishCategoryTO dishCategory = datas.get(i);
            if (dishCategory == null) {
                continue;
            }
            if (NgBoxUtils.longOrDefault(dishCategory.getCategoryId(), 0L) == categoryId) {
                selectedGroupPosition = i;
                selectedChildPosition = -1;
                break;
            }
            List<DishCategoryTO> children = dishCategory.getSubCategoryDto();
            if (CollectionUtils6.isCollectionEmpty(children)) {
                continue;
            }
            for (int j = 0; j < children.size(); j++) {
                if (NgBoxUtils.longOrDefault(children.get(j).getCategoryId(), 0L) == categoryId) {
                    selectedGroupPosition = i;
                    selectedChildPosition = j;
                    return;
                }
            }
        }
    }

    private void openCategoryManage() {
        // Hands the view model's current category list to DishCategoryAddPage under the key
        // "categories".
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", getViewModel().getCategories());
        startPage(DishCategoryAddPage.class, bundle);
    }

    private void onNoticeButtonClick(View view) {
        // In status 2 the button reloads categories. In status 4 it opens the add page, but only
        // when feature switch 10010 is on; otherwise it does nothing.
        if (getStatus() == 2) {
            getViewModel().refreshCategories(null);
        } else if (getStatus() == 4) {
            // 4 is the empty-list state shown from initData
            if (!FeatureSwitch.getInstance().isEnabled(10010)) {
                return;
            }
            openCategoryManage();
        }
    }

    private void onAddButtonClick(View view) {
        // Default confirm-button action, gated by the same feature switch as the empty-state
        // button.
        if (!FeatureSwitch.getInstance().isEnabled(10010)) {
            return;
        }
        openCategoryManage();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getResources().getString(StringRes3.ng_dish_select_category));
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        // Inflated without attaching to container; its root is the view this method returns.
        bindView = CategoryFragmentBinding.inflate(inflater, container, false);
        String defaultText = getString(StringRes3.ng_dish_category_manage_add);
        // The default text is used when there are no arguments or they have no "buttonText".
        String addText = getArguments() != null ? getArguments().getString("buttonText", defaultText) : defaultText;
        bindView.confirmButton.setText(addText);
        // A handler supplied through setAddClickListener before this point wins; otherwise the
        // gated add action is installed.
        if (addClickListener == null) {
            addClickListener = view -> onAddButtonClick(view);
        }
        bindView.confirmButton.setOnClickListener(addClickListener);
        adapter = new CategoryExpandableAdapter();
        // Single choice mode; which row is highlighted is tracked through the adapter's packed
        // position.
        bindView.categoryListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        bindView.categoryListView.setAdapter(adapter);
        // Group and child indicators are removed and dividers get zero height, so any visual cue
        // comes from the adapter's rows.
        bindView.categoryListView.setGroupIndicator(null);
        bindView.categoryListView.setChildIndicator(null);
        bindView.categoryListView.setDividerHeight(0);
        bindView.categoryListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));
        bindView.categoryListView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        // setShowAddButton must be called before the view is built. This button opens the add page
        // behind the same feature-switch check.
        if (showAddButton) {
            bindView.addCategoryLayout.setVisibility(View.VISIBLE);
            bindView.addCategoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FeatureSwitch.getInstance().isEnabled(10010)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categories", getViewModel().getCategories());
                    startPage(DishCategoryAddPage.class, bundle);
                }
            });
        }

        // Runs after the adapter and list are set up, because the observer writes to both.
        initData();
        return bindView.getRoot();
    }

    private void initData() {
        getViewModel().categories.observe(this, new DataObserver<List<DishCategoryTO>>() {
            @Override
            public void onChanged(@Nullable List<DishCategoryTO> categoryDtoList) {
                // A null value is ignored and leaves the list as it was.
                if (categoryDtoList == null) {
                    return;
                }
                // An empty list switches to status 4 without touching the adapter, so the previous
                // categories stay in it.
                if (categoryDtoList.isEmpty()) {
                    showStatus(4);
                } else {
                    adapter.setCategories(categoryDtoList);
                    locateSelection(categoryDtoList);

                    // With no match nothing is expanded or highlighted.
                    if (selectedGroupPosition != -1) {
                        bindView.categoryListView.expandGroup(selectedGroupPosition);
                        // For a group-level match the child index is -1, so the child packed
                        // position is replaced by the group's own. Example: a match at group 2
                        // with no child uses getPackedPositionForGroup(2).
                        long packedPos = ExpandableListView.getPackedPositionForChild(selectedGroupPosition, selectedChildPosition);
                        if (selectedChildPosition == -1) {
                            packedPos = ExpandableListView.getPackedPositionForGroup(selectedGroupPosition);
                        }
                        adapter.setSelectedPackedPosition(packedPos);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    protected DishCategoryManageViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so its category data lives as long as the
        // fragment.
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        // Categories are reloaded each time the fragment is added, with null passed through to
        // refreshCategories.
        getViewModel().refreshCategories(null);
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected String getNoticeButtonText() {
        return getString(StringRes3.ng_dish_category_manage_add);
    }

    @Override
    protected String getNoticeText() {
        return getString(StringRes3.ng_dish_category_empty_note);
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    /**
     * Called with every category that becomes selected by a click; when this is null, clicks only
     * move the highlight.
     */
    public void setCategoryListener(ValueConsumer<DishCategoryTO> categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setAddClickListener(View.OnClickListener clickListener) {
        addClickListener = clickListener;
    }

    public void setCategoryId(long categoryId) {
        // Changing this after categories have loaded moves no highlight until the next category
        // update runs locateSelection.
        this.categoryId = categoryId;
    }
}

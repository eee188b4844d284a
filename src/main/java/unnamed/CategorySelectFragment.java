/*
 * Shows dish categories as a two-level expandable checklist and reports the picked category ids.
 * onInitBusinessView reads the arguments, builds the views and starts observing the view model,
 * and onFragmentAdd starts the load. Each load rebuilds the tree from the initial id selection.
 * Every click flips CategoryNode flags held by the adapter, then updateSelectAllState recomputes
 * the title, the select-all box and the listener callbacks from those flags. Confirm collects the
 * checked leaf ids for the callback. Two modes change the rules: singleSelect keeps one checked
 * node, and parentSelect stops children from inheriting their parent's check.
 */
package unnamed;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CategorySelectFragment extends BaseStateFragment<DishCategoryManageViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    private DishCategorySelectBinding binding;
    private CategorySelectAdapter<CategoryNode> adapter;
    @Nullable
    private ValueConsumer<List<Long>> selectionCallback;
    @Nullable
    private ItemChangeListener selectionListener;
    /**
     * Passed back as the first argument of every ItemChangeListener call, so a host with several
     * instances can tell which one reported.
     */
    private int index;
    /**
     * This and selectAllEnabled are forced to false by readArguments whenever singleSelect is on.
     */
    private boolean selectAllGroupEnabled = true;
    private boolean selectAllEnabled = true;
    private boolean parentSelect;
    private boolean singleSelect;
    // Set when the select-all box is about to be checked by an item change, so its listener skips selecting everything
    private boolean suppressNextChange;
    /**
     * In single mode, this is the node currently checked, so the next pick can uncheck it. Node
     * building also sets it, so the last checked node in build order wins.
     */
    @Nullable
    private CategoryNode lastSingleNode;
    @NotNull
    private List<Long> selectedIds = new ArrayList<>();
    @NotNull
    private List<DishCategoryTO> categories = new ArrayList<>();
    @Nullable
    private Integer displayCategoryCode;
    private boolean addButtonInvisible;

    /**
     * A null list is ignored. An empty list shows status 4, which onNoticeButtonClick treats as
     * the empty state, and leaves the adapter's old groups in place.
     */
    private void onCategoriesLoaded(List<DishCategoryTO> list) {
        if (list != null) {
            categories = list;
            if (list.isEmpty()) {
                showStatus(4);
            } else {
                List<CategoryNode> nodes = buildNodes(list, selectedIds);
                adapter.setGroups(nodes);
                updateSelectAllState(true);
            }
        }
    }

    /**
     * Does nothing when no leaf is checked, so the callback and onCategoriesSelected only ever
     * receive a non-empty list of leaf ids.
     */
    private void onConfirmClick(View view) {
        List<Long> ids = collectCategoryIds(adapter.getGroups());
        if (CollectionUtils7.isNullOrEmpty(ids)) {
            return;
        }
        ValueConsumer<List<Long>> callback = selectionCallback;
        if (callback != null) {
            callback.accept(ids);
        }
        onCategoriesSelected(ids);
    }

    /**
     * The listener hears every change, including ones caused by item toggles, because it runs
     * before the suppress check.
     */
    private void onSelectAllCheckedChange(CompoundButton button, boolean isChecked) {
        ItemChangeListener listener = selectionListener;
        if (listener != null) {
            listener.onSelectAllChanged(index, isChecked);
        }
        if (suppressNextChange) {
            suppressNextChange = false;
            return;
        }
        // A real select-all click applies to every item; the recount then passes false so no new
        // suppression is set.
        adapter.setAllChecked(isChecked);
        updateSelectAllState(false);
    }

    /**
     * Runs from the adapter's item-checked callback with a group position. It returns Unit to
     * satisfy the Kotlin Function1 signature.
     */
    private Unit expandGroupAt(int i) {
        binding.expandableList.expandGroup(i);
        updateSelectAllState(true);
        return Unit.INSTANCE;
    }

    /**
     * Passes the owning group along so the group's check can follow its children. Returning false
     * leaves the list's default click handling in place.
     */
    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Object child = adapter.getChild(groupPosition, childPosition);
        Object group = adapter.getGroup(groupPosition);
        if (child instanceof CategoryNode && group instanceof CategoryNode) {
            toggleNode((CategoryNode) child, (CategoryNode) group);
        }
        return false;
    }

    private boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        Object group = adapter.getGroup(groupPosition);
        if (group instanceof CategoryNode) {
            CategoryNode groupNode = (CategoryNode) group;
            // Only childless groups toggle from a group click, and never in parentSelect mode.
            if (CollectionUtils7.isNullOrEmpty(groupNode.getChildren()) && !parentSelect) {
                toggleGroup(groupNode);
            }
        }
        return false;
    }

    /**
     * Status 2 retries the load. Status 4 (no categories) opens another page.
     */
    private void onNoticeButtonClick(View view) {
        if (getStatus() == 2) {
            queryCategories();
            return;
        }
        if (getStatus() == 4) {
            PageNavigator.getInstance().navigate(10010);
        }
    }

    /**
     * Builds a child node with no children of its own. In single mode a checked child becomes
     * lastSingleNode.
     */
    private final CategoryNode createNode(DishCategoryTO dishCategoryTO, boolean z) {
        CategoryNode node = new CategoryNode();
        node.setChecked(z);
        if (z && singleSelect) {
            lastSingleNode = node;
        }
        node.setName(dishCategoryTO.getCategoryName());
        node.setId(dishCategoryTO.categoryId);
        node.setFormOrg(dishCategoryTO.isFormOrg());
        return node;
    }

    /**
     * A node is checked when its id is in the list. Example: list [5] and group 5 with children 6
     * and 7. Without parentSelect, 6 and 7 are checked through the parent; with parentSelect only
     * 5 is checked.
     */
    private final CategoryNode buildNode(DishCategoryTO dishCategoryTO, List<Long> list) {
        CategoryNode categoryNode = new CategoryNode();
        categoryNode.setChecked(list != null ? list.contains(dishCategoryTO.categoryId) : false);
        if (singleSelect && categoryNode.isChecked()) {
            lastSingleNode = categoryNode;
        }
        categoryNode.setName(dishCategoryTO.getCategoryName());
        categoryNode.setId(dishCategoryTO.categoryId);
        categoryNode.setFormOrg(dishCategoryTO.isFormOrg());
        if (dishCategoryTO.hasSubCategory()) {
            final List<DishCategoryTO> subList = dishCategoryTO.subCategoryDto;

            final ArrayList<CategoryNode> childList = new ArrayList<>(CollectionUtils5.capacityOf(subList, 10));
            for (final DishCategoryTO it : subList) {
                final boolean isChecked = parentSelect ? (list != null ? list.contains(it.categoryId) : false) : (categoryNode.isChecked() || (list != null ? list.contains(it.categoryId) : false));
                childList.add(createNode(it, isChecked));
            }
            categoryNode.setChildren(childList);
        }
        return categoryNode;
    }

    /**
     * Example for the [0] case, with A(1) holding 2 and 3, plus B(4). parentSelect yields
     * [1,2,3,4]; otherwise [1,4], and 2 and 3 still end up checked through their parent in
     * buildNode.
     */
    private final List<CategoryNode> buildNodes(List<? extends DishCategoryTO> newCategories, List<Long> list) {
        // A single id 0 stands for "all categories"
        if (list != null && list.size() == 1 && list.get(0).longValue() == 0L) {
            list = new ArrayList<>(CollectionUtils5.capacityOf(newCategories, 10));
            for (DishCategoryTO newCategory : newCategories) {
                list.add(newCategory.categoryId);
                if (parentSelect && newCategory.hasSubCategory()) {
                    for (DishCategoryTO sub : newCategory.subCategoryDto) {
                        list.add(sub.categoryId);
                    }
                }
            }
        }
        List<CategoryNode> categoryNodes = new ArrayList<>(CollectionUtils5.capacityOf(newCategories, 10));
        for (final DishCategoryTO item : newCategories) {
            CategoryNode node = buildNode(item, list);
            categoryNodes.add(node);
        }

        return categoryNodes;
    }

    /**
     * Counts checked groups and checked children together, so a checked group with checked
     * children counts more than once. The parentSelect branch compares this with children plus
     * groups.
     */
    public final int countSelected(@Nullable List<CategoryNode> list) {
        int count = 0;
        if (list != null) {
            for (CategoryNode categoryNode : list)
            {
                if (categoryNode.isChecked()) {
                    count++;
                }
                List<CategoryNode> children = categoryNode.getChildren();
                if (children != null) {
                    for (final CategoryNode child : children) {
                        if (child.isChecked()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * A missing bundle gives the defaults. A missing id array gives an empty list.
     * displayCategoryCode stays null only without a bundle, and becomes 0 when the key is absent.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        singleSelect = arguments != null ? arguments.getBoolean("KEY_CONFIG_SINGLE", false) : false;
        selectAllGroupEnabled = (arguments != null ? arguments.getBoolean("KEY_CONFIG_GROUP_SELECT_ALL", true) : true) && !singleSelect;
        selectAllEnabled = (arguments != null ? arguments.getBoolean("KEY_CONFIG_SELECT_ALL", true) : true) && !singleSelect;
        long[] selectedArray = arguments != null ? arguments.getLongArray("KEY_CONFIG_SELECTED") : null;
        List<Long> selectedList = selectedArray != null ? ArrayUtils.toList(selectedArray) : null;
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        selectedIds = selectedList;
        displayCategoryCode = arguments != null ? Integer.valueOf(arguments.getInt("key_display_category_code", 0)) : null;
        addButtonInvisible = arguments != null ? arguments.getBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", false) : false;
        parentSelect = arguments != null ? arguments.getBoolean("KEY_CONFIG_PARENT_SELECT", false) : false;
    }

    /**
     * In single mode a click always checks, so clicking the checked node keeps it. In multi mode
     * it flips the child, then syncs the parent unless parentSelect.
     */
    private final void toggleNode(CategoryNode categoryNode, CategoryNode categoryNode2) {
        if (categoryNode != null) {
            if (singleSelect) {
                categoryNode.setChecked(true);
                CategoryNode previous = lastSingleNode;
                if (previous != null && previous != categoryNode) {
                    previous.setChecked(false);
                }

                lastSingleNode = categoryNode;
            } else {
                categoryNode.setChecked(!categoryNode.isChecked());
                if (categoryNode2 != null && !parentSelect && !CollectionUtils7.isNullOrEmpty(categoryNode2.getChildren())) {
                    // The parent is checked only while none of its children is unchecked
                    List<CategoryNode> children = categoryNode2.getChildren();
                    CategoryNode uncheckedChild = null;
                    if (children != null) {
                        for (CategoryNode child : children) {
                            if (!child.isChecked()) {
                                uncheckedChild = child;
                                break;
                            }
                        }
                    }

                    if (uncheckedChild != null) {
                        categoryNode2.setChecked(false);
                    } else {
                        categoryNode2.setChecked(true);
                    }
                }
            }

            updateSelectAllState(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Groups with children keep their flag, but the counts and list still refresh.
     */
    private final void toggleGroup(CategoryNode categoryNode) {
        if (categoryNode != null) {
            if (CollectionUtils7.isNullOrEmpty(categoryNode.getChildren())) {
                if (singleSelect) {
                    categoryNode.setChecked(true);
                    CategoryNode previous = lastSingleNode;
                    if (previous != null && previous != categoryNode) {
                        previous.setChecked(false);
                    }

                    lastSingleNode = categoryNode;
                } else {
                    categoryNode.setChecked(!categoryNode.isChecked());
                }
            }

            updateSelectAllState(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skipped entirely in single mode, so the title keeps its initial text and the listener gets
     * no updates there. The title shows the checked-leaf count from countSelectionState.
     */
    private final void updateSelectAllState(boolean itemChanged) {
        if (singleSelect) {
            return;
        }
        final Pair<Integer, Integer> selectionState = countSelectionState(adapter.getGroups());
        final String formattedString = ResourceUtils3.getFormattedString(StringRes3.ng_dish_select_category_n, selectionState.getSecond());
        setTitle(formattedString);
        boolean allChecked = true;
        if (parentSelect) {
            if (itemChanged) {
                // Set when the box is checked but one item short of all, so the setChecked(false)
                // below fires the box listener; the flag stops that call from unchecking every
                // item.
                if (binding.selectAllCheckBox.isChecked() && countSelected(adapter.getGroups()) + 1 == adapter.getTotalChildCount() + adapter.getGroupCount()) {
                    suppressNextChange = true;
                }
            }

            CheckBox checkBox = binding.selectAllCheckBox;
            // Example: 3 groups, 2 of them with children, and 5 children in total. The box is
            // checked only with all 3 groups checked and 5 + 3 - 2 = 6 leaves checked.
            if (selectionState.getFirst().intValue() == adapter.getGroupCount()) {
                // Leaves are all children plus the groups that have no children
                if (selectionState.getSecond().intValue() != adapter.getTotalChildCount() + adapter.getGroupCount() - adapter.getNonEmptyGroupCount()) {
                    allChecked = false;
                }
            } else {
                allChecked = false;
            }
            checkBox.setChecked(allChecked);
        } else {
            // Same suppression as above, but counted in groups only.
            if (itemChanged && binding.selectAllCheckBox.isChecked() && selectionState.getFirst().intValue() + 1 == adapter.getGroupCount()) {
                suppressNextChange = true;
            }

            CheckBox checkBox = binding.selectAllCheckBox;
            // Outside parentSelect the box is checked exactly when every group is checked.
            checkBox.setChecked(selectionState.getFirst().intValue() != adapter.getGroupCount() ? false : allChecked);
        }

        // Sends three updates in turn: the checked-leaf count, the checked leaves, and every
        // checked node including groups with children.
        ItemChangeListener listener = selectionListener;
        if (listener != null) {
            listener.onItemMoved(index, selectionState.getSecond().intValue());
        }

        listener = selectionListener;
        if (listener != null) {
            listener.onItemsReplaced(index, collectLeafSelections(adapter.getGroups()));
        }

        listener = selectionListener;
        if (listener != null) {
            listener.onItemsInserted(index, collectSelectedItems(adapter.getGroups()));
        }
    }

    /**
     * A valid display code loads by category type. Otherwise it loads categories for the
     * SPU/combo, side and box product types.
     */
    private final void queryCategories() {
        int code = NgBoxUtils.intOrDefault(displayCategoryCode, 0);
        if (CategoryType.Companion.isValidCode(code)) {
            getViewModel().loadCategoriesByType(code, null);
        } else {
            getViewModel().loadCategoryList(null, CollectionUtils5.asList(new Integer[]{ProductType.SPU_AND_COMBO.getCode(), ProductType.SIDE.getCode(), ProductType.BOX.getCode()}));
        }
    }

    @Nullable
    protected final Integer getDisplayCategoryCode() {
        return displayCategoryCode;
    }

    /**
     * Setting the box fires its change listener, so this checks or unchecks every item unless a
     * suppression is pending.
     */
    public final void setSelectAllChecked(boolean checked) {
        binding.selectAllCheckBox.setChecked(checked);
    }

    public final boolean isSelectAllChecked() {
        return binding.selectAllCheckBox.isChecked();
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE.
     */
    protected final void setBottomViewVisible(boolean visible) {
        binding.bottomView.setVisibility(visible ? 0 : 8);
    }

    public final void setCategoryIndex(int categoryIndex) {
        index = categoryIndex;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        String text = getString(StringRes3.ng_dish_category_empty_note);
        return text;
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        String text;
        // An empty string is returned when the add button is hidden.
        if (!addButtonInvisible) {
            text = getString(StringRes3.ng_dish_category_manage_add);
        } else {
            text = "";
        }

        return text;
    }

    public final void setOnUpdateListener(@NotNull ItemChangeListener onUpdateListener) {
        selectionListener = onUpdateListener;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // readArguments must run before initView, which reads the mode flags and selectedIds. The
        // binding must exist before initView and initData use it.
        readArguments();
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        binding = DishCategorySelectBinding.inflate(inflater, container, false);
        initView();
        initData();
        onDataReady();
        View root = binding.getRoot();
        return root;
    }

    /**
     * Hook for subclasses, called after the views and observer are set up. It is empty here.
     */
    protected void onDataReady() {
    }

    /**
     * Default reaction to a confirmed selection is closing the page; subclasses may override it.
     */
    protected void onCategoriesSelected(@Nullable List<Long> list) {
        finishPage();
    }

    @Override
    @NotNull
    protected DishCategoryManageViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
        return (DishCategoryManageViewModel) viewModel;
    }

    protected void initView() {
        // The first title counts the argument ids before any [0] expansion, so "all" shows as 1.
        String formattedString = ResourceUtils3.getFormattedString(singleSelect ? StringRes3.ng_dish_select_category : StringRes3.ng_dish_select_category_n, selectedIds.size());
        setTitle(formattedString);

        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
        binding.selectAllCheckBox.setVisibility(selectAllEnabled ? 0 : 8);
        binding.selectAllCheckBox.setOnCheckedChangeListener((button, isChecked) -> onSelectAllCheckedChange(button, isChecked));
        adapter = new CategorySelectAdapter<>();
        adapter.setShowSelectAll(selectAllGroupEnabled);
        adapter.setShowCheckbox(parentSelect);
        adapter.setOnItemCheckedListener((Function1<Integer, Unit>) position -> expandGroupAt(position));
        // 1 is ListView.CHOICE_MODE_SINGLE.
        binding.expandableList.setChoiceMode(1);
        ExpandableListView listView = binding.expandableList;
        listView.setAdapter(adapter);
        binding.expandableList.setGroupIndicator(null);
        binding.expandableList.setChildIndicator(null);
        binding.expandableList.setDividerHeight(0);
        binding.expandableList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> onChildClick(parent, view, groupPosition, childPosition, id));
        binding.expandableList.setOnGroupClickListener((parent, view, groupPosition, id) -> onGroupClick(parent, view, groupPosition, id));
        binding.extraView.setVisibility(8);
    }

    /**
     * Tied to the fragment's lifecycle, so updates stop when it is destroyed.
     */
    protected void initData() {
        getViewModel().categories.observe(this, list -> onCategoriesLoaded(list));
    }

    @Override
    public void onFragmentAdd() {
        queryCategories();
    }

    /**
     * First is the number of checked groups. Second is the number of checked leaves: checked
     * children plus checked groups whose children list is null. A checked group with an empty,
     * non-null list adds nothing to the second count.
     */
    @NotNull
    public final Pair<Integer, Integer> countSelectionState(@Nullable List<CategoryNode> list) {
        int checkedGroups = 0;
        int checkedLeaves = 0;
        if (list != null) {
            for (CategoryNode group : list) {
                if (group.isChecked()) {
                    ++checkedGroups;
                }

                List<CategoryNode> children = group.getChildren();
                if (children != null) {
                    for (CategoryNode child : children) {
                        if (child.isChecked()) {
                            ++checkedLeaves;
                        }
                    }
                } else if (group.isChecked()) {
                    ++checkedLeaves;
                }
            }
        }

        return new Pair<>(checkedGroups, checkedLeaves);
    }

    /**
     * Returns checked children plus checked groups without children (null or empty list). Ids of
     * groups that have children are never included.
     */
    @NotNull
    public final List<Long> collectCategoryIds(@Nullable List<CategoryNode> list) {
        List<Long> ids = new ArrayList<>();
        if (list != null) {
            for (CategoryNode group : list) {
                if (group.isChecked()) {
                    List<CategoryNode> groupChildren = group.getChildren();
                    boolean leaf = groupChildren == null || groupChildren.isEmpty();
                    if (leaf) {
                        ids.add(Long.valueOf(group.getId()));
                    }
                }

                List<CategoryNode> children = group.getChildren();
                if (children != null) {
                    for (CategoryNode child : children) {
                        if (child.isChecked()) {
                            ids.add(Long.valueOf(child.getId()));
                        }
                    }
                }
            }
        }

        return ids;
    }

    /**
     * Unlike collectLeafSelections, this also includes checked groups that have children.
     */
    @NotNull
    public final List<SimpleCategory> collectSelectedItems(@Nullable List<CategoryNode> list) {
        List<SimpleCategory> items = new ArrayList<>();
        if (list != null) {
            for (CategoryNode group : list) {
                if (group.isChecked()) {
                    items.add(new SimpleCategory(Long.valueOf(group.getId()), group.getName()));
                }

                List<CategoryNode> children = group.getChildren();
                if (children != null) {
                    for (CategoryNode child : children) {
                        if (child.isChecked()) {
                            items.add(new SimpleCategory(Long.valueOf(child.getId()), child.getName()));
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * Returns the same nodes as collectCategoryIds, with names.
     */
    @NotNull
    public final List<SimpleCategory> collectLeafSelections(@Nullable List<CategoryNode> list) {
        List<SimpleCategory> items = new ArrayList<>();
        if (list != null) {
            for (CategoryNode group : list) {
                if (group.isChecked()) {
                    List<CategoryNode> groupChildren = group.getChildren();
                    boolean leaf = groupChildren == null || groupChildren.isEmpty();
                    if (leaf) {
                        items.add(new SimpleCategory(Long.valueOf(group.getId()), group.getName()));
                    }
                }

                List<CategoryNode> children = group.getChildren();
                if (children != null) {
                    for (CategoryNode child : children) {
                        if (child.isChecked()) {
                            items.add(new SimpleCategory(Long.valueOf(child.getId()), child.getName()));
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * Rebuilds from the last loaded categories. Null leaves everything unchecked, and [0] selects
     * all, as in buildNodes.
     */
    public final void resetSelection(@Nullable List<Long> ids) {
        adapter.setGroups(buildNodes(categories, ids));
        updateSelectAllState(true);
        adapter.notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Lets the user pick one dish category from a two-level expandable list, then either applies it to
 * selected dishes or hands it back to a caller. Categories load through the view model when the
 * fragment is added or the notice button is pressed, and both paths add banquet and SPU type
 * filters when entryPage is 1. Each emitted list is shown, and the category matching categoryId is
 * expanded and preselected. Clicks update both the adapter's packed selection and
 * selectedCategory. On confirm, the banquet entry returns selectedCategory through the callback,
 * while other entries read the id from the packed selection and call updateCategory with
 * selectedSpuIds.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateCategoryViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.Arrays;
import java.util.List;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import android.arch.lifecycle.ViewModelProviders;

public class DishCategorySelectFragment2 extends BaseDishBatchFragment<UpdateCategoryViewModel> {

    private CategoryExpandableAdapter adapter;
    private CategoryFragmentBinding binding;
    private DishCategoryTO selectedCategory;
    /**
     * finishWithCategory calls this directly, so setCallback must run before a banquet confirm.
     */
    private ValueConsumer<DishCategoryTO> callback;
    /**
     * Set through setCategoryId and compared against every emitted category list to choose the
     * preselection. A value that matches no category leaves nothing preselected.
     */
    private long categoryId;
    //代表从哪个入口进入，1为宴会
    private int entryPage = 0;

    /**
     * Decodes the adapter's packed selection into an id. A selected group 3 yields getGroupId(3),
     * and child 2 of group 1 yields getChildId(1, 2). Any other packed type yields -1, which
     * confirmSelectCategory treats as no selection.
     */
    private long getSelectedPackedId() {
        long selectedPackedPosition = adapter.getSelectedPackedPosition();
        if (ExpandableListView.getPackedPositionType(selectedPackedPosition) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int parentId = ExpandableListView.getPackedPositionGroup(selectedPackedPosition);
            return adapter.getGroupId(parentId);
        } else if (ExpandableListView.getPackedPositionType(selectedPackedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int pid = ExpandableListView.getPackedPositionGroup(selectedPackedPosition);
            int ccid = ExpandableListView.getPackedPositionChild(selectedPackedPosition);
            return adapter.getChildId(pid, ccid);
        } else {
            return -1L;
        }
    }

    private void onConfirmClick(View view) {

        if (entryPage == 1) {//宴会
            submitSelection();
        } else {
            confirmSelectCategory();
        }


    }

    /**
     * Written by locateCategory, with -1 meaning no match; initData reads them right after.
     */
    private int groupPosition = -1;
    private int childPosition = -1;

    /**
     * Passed as the second and third arguments of fetchCategories only for the banquet entry;
     * other entries pass null for both.
     */
    private List<Integer> banquetTypes = Arrays.asList(ProductType.BANQUET.getCode());
    private List<Integer> spuTypes = Arrays.asList(ProductType.SPU_AND_COMBO.getCode(), ProductType.SIDE.getCode(), ProductType.BOX.getCode());


    /**
     * Returning false leaves the list's default click handling in place after the selection is
     * recorded.
     */
    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        long expandedPackedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        adapter.setSelectedPackedPosition(expandedPackedPosition);
        // Child clicks and clicks on a group without children set selectedCategory.
        selectedCategory = (DishCategoryTO) adapter.getChild(groupPosition, childPosition);
        return false;
    }

    /**
     * Only a group with no children is selectable. Clicking a group that has children changes
     * nothing here and returns false, so the list expands or collapses it as usual.
     */
    private boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        long expandedPackedPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
        if (adapter.getChildrenCount(groupPosition) == 0) {
            adapter.setSelectedPackedPosition(expandedPackedPosition);
            selectedCategory = (DishCategoryTO) adapter.getGroup(groupPosition);
        }
        return false;
    }

    /**
     * Reloads with the same filters that onFragmentAdd uses for the current entry page.
     */
    private void onNoticeClick(View view) {
        if (entryPage == 1) { //宴会需要传宴会类型
            getViewModel().fetchCategories(null, banquetTypes, spuTypes);
        } else {
            getViewModel().fetchCategories(null, null, null);
        }

    }

    /**
     * Reads the id from the adapter's packed selection, not from selectedCategory. A missing
     * selection shows a toast and sends nothing.
     */
    private void confirmSelectCategory() {
        long categoryId = getSelectedPackedId();
        if (categoryId == -1) {
            showToast(getString(StringRes3.ng_please_select_category));
            return;
        }
        getViewModel().updateCategory(selectedSpuIds, categoryId);
    }

    private void locateCategory(List<DishCategoryTO> content) {
        // The first match wins, and a group is checked before its children. A null category id
        // compares as 0. When nothing matches, both positions are -1.
        groupPosition = -1;
        childPosition = -1;
        if (CollectionUtils6.isCollectionEmpty(content)) {
            return;
        }
        // For example, with categoryId 7 and a first group of id 3 whose first child has id 7, the
        // result is group 0 and child 0.
        for (int i = 0; i < content.size(); i++) {
            DishCategoryTO categoryTO = content.get(i);
            if (categoryTO == null) {
                continue;
            }
            if (NgBoxUtils.longOrDefault(categoryTO.getCategoryId(), 0L) == categoryId) {
                this.groupPosition = i;
                this.childPosition = -1;
                return;
            }
            List<DishCategoryTO> subCategoryDto = categoryTO.getSubCategoryDto();
            if (CollectionUtils6.isCollectionEmpty(subCategoryDto)) {
                continue;
            }
            for (int j = 0; j < subCategoryDto.size(); j++) {
                if (NgBoxUtils.longOrDefault(subCategoryDto.get(j).getCategoryId(), 0L) == categoryId) {
                    this.groupPosition = i;
                    this.childPosition = j;
                    return;
                }
            }
        }
    }

    private void submitSelection() {
        // Set by a click or by the preselection made in initData.
        if (selectedCategory == null) {
            showToast(getString(StringRes3.ng_please_select_category));
            return;
        }
        finishWithCategory(selectedCategory);
    }

    /**
     * The page is finished before the callback receives the category.
     */
    private void finishWithCategory(DishCategoryTO item) {
        finishPage();
        callback.accept(item);
    }

    @Override
    public void onFragmentAdd() {
        if (entryPage == 1) { //宴会需要传宴会类型和spu类型
            getViewModel().fetchCategories(null, banquetTypes, spuTypes);
        } else {
            getViewModel().fetchCategories(null, null, null);
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = CategoryFragmentBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        entryPage = arguments.getInt("key_entry_page", 0);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        setTitle(getResources().getString(StringRes3.ng_dish_select_category));

        adapter = new CategoryExpandableAdapter();

        // Single choice mode lets the list mark one row, and clearing the indicators and divider
        // leaves the row layouts to draw everything.
        binding.categoryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.categoryListView.setAdapter(adapter);
        binding.categoryListView.setGroupIndicator(null);
        binding.categoryListView.setChildIndicator(null);
        binding.categoryListView.setDividerHeight(0);
        binding.categoryListView.setOnChildClickListener(this::onChildClick);
        binding.categoryListView.setOnGroupClickListener(this::onGroupClick);

        setNoticeButtonListener(this::onNoticeClick);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active. Each non-null list replaces the adapter's data and recomputes the preselection.
        getViewModel().categories.observe(this, new DataObserver<List<DishCategoryTO>>() {
            @Override
            public void onChanged(@Nullable List<DishCategoryTO> dishCategoryTOS) {
                if (dishCategoryTOS == null) {
                    return;
                }
                adapter.setCategories(dishCategoryTOS);
                locateCategory(dishCategoryTOS);
                if (groupPosition == -1) {
                    return;
                }
                // The matching group is expanded so that a preselected child is visible.
                binding.categoryListView.expandGroup(groupPosition);
                // 初始化数据的时候设置选中目标分类
                long cpos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
                long gpos = ExpandableListView.getPackedPositionForGroup(groupPosition);
                // A group match (childPosition -1) selects the group's packed position, and a
                // child match selects the child's. For example, group 2 with child -1 selects
                // group 2 itself, and the cpos value is ignored in that case.
                adapter.setSelectedPackedPosition(childPosition == -1 ? gpos : cpos);
                selectedCategory = (DishCategoryTO) (childPosition == -1
                        ? adapter.getGroup(groupPosition) : adapter.getChild(groupPosition, childPosition));
            }
        });
    }

    @NonNull
    @Override
    protected UpdateCategoryViewModel obtainViewModel() {
        // Scoped to this fragment, so the categories and update state live as long as it does.
        return ViewModelProviders.of(this).get(UpdateCategoryViewModel.class);
    }

    public void setCallback(ValueConsumer<DishCategoryTO> callback) {
        this.callback = callback;
    }

    /**
     * Must be set before a category list arrives, because locateCategory compares against it on
     * every emission.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010125";
    }

}

/*
 * Shows categories in a two-level expandable list and lets the user pick one, in one of two modes
 * chosen by the key_entry_page argument. In mode 1 it loads categories with two type lists passed
 * to the view model and hands the chosen DishCategoryTO to the callback from setSelectListener. In
 * every other mode it loads with no filters and asks the view model to move spuIds into the chosen
 * category id. Each time the category LiveData changes, the list is refilled and the id from
 * setSelectedCategoryId is found, expanded and marked selected. Clicks update both the adapter's
 * selected packed position and selectedCategory.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.changecategory;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchOperationBaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateCategoryViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;

import java.util.Arrays;
import java.util.List;

import unnamed.Observer2;
import unnamed.CategoryFragmentBinding;
import unnamed.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.CategoryListAdapter;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class DishCategorySelectFragment extends BatchOperationBaseFragment<UpdateCategoryViewModel> {

    private CategoryFragmentBinding binding;
    private CategoryListAdapter adapter;
    private ResultCallback<DishCategoryTO> callback;
    /**
     * Read from the arguments in onInitBusinessView; 1 selects the mode that returns a category,
     * and any other value selects the update mode.
     */
    private int entryPage = 0;
    private DishCategoryTO selectedCategory;
    /**
     * Preselected id set through setSelectedCategoryId; it defaults to 0.
     */
    private long selectedCategoryId;
    /**
     * -1 in either index means no match, and a match on a group keeps selectedChildIndex at -1.
     */
    private int selectedGroupIndex = -1;
    private int selectedChildIndex = -1;
    /**
     * Passed as the second and third arguments of loadCategories only in mode 1; other modes pass
     * null for both.
     */
    private List<Integer> banquetTypes = Arrays.asList(new Integer[]{DishCategoryType.BANQUET.getType()});
    private List<Integer> comboTypes = Arrays.asList(new Integer[]{DishCategoryType.SPU_AND_COMBO.getType(),
            DishCategoryType.SIDE.getType(), DishCategoryType.BOX.getType()});

    // 通知按钮点击，重新加载分类
    private void onNoticeButtonClick(View view) {
        // Reloads with the same arguments as onFragmentAdd, so a retry shows the same set.
        if (entryPage == 1) {
            getViewModel().loadCategories(null, banquetTypes, comboTypes);
        } else {
            getViewModel().loadCategories(null, null, null);
        }
    }

    private void requestCategorySelection() {
        // -1 from getSelectedCategoryId means nothing is selected in the adapter.
        long categoryId = getSelectedCategoryId();
        // 必须要选分类
        if (categoryId == -1) {
            showToast(getString(R.string.ng_please_select_category));
            return;
        }
        // This mode reads the adapter's selection, not selectedCategory.
        getViewModel().updateCategory(spuIds, categoryId);
    }

    private void locateSelection(List<DishCategoryTO> data) {
        // Reset first so that a match from earlier data doesn't survive new data.
        selectedGroupIndex = -1;
        selectedChildIndex = -1;
        if (CollectionUtils2.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            DishCategoryTO group = data.get(i);
            if (group == null) {
                continue;
            }
            // Each group is checked before its children, so if a group and a child share the id,
            // the group wins; ids are converted with 0 passed as the fallback.
            if (NumberUtils.toLong(group.getCategoryId(), 0L) == selectedCategoryId) {
                selectedGroupIndex = i;
                selectedChildIndex = -1;
                return;
            }
            List<DishCategoryTO> items = group.getSubCategoryDto();
            if (!CollectionUtils2.isEmpty(items)) {
                for (int k = 0; k < items.size(); k++) {
                    DishCategoryTO item = items.get(k);
                    if (NumberUtils.toLong(item.getCategoryId(), 0L) == selectedCategoryId) {
                        selectedGroupIndex = i;
                        selectedChildIndex = k;
                        return;
                    }
                }
            }
        }
    }
    private void confirmSelectedCategory() {
        DishCategoryTO categoryTO = selectedCategory;
        if (null == categoryTO) {
            showToast(getString(R.string.ng_please_select_category));
            return;
        }
        finishWithCategory(categoryTO);
    }

    private void finishWithCategory(DishCategoryTO category) {
        // The page is closed before the result is delivered; setSelectListener must have been
        // called before confirming in mode 1.
        finishPage();
        callback.onResult(category);
    }

    private long getSelectedCategoryId() {
        // Decodes the packed position: a group gives the adapter's group id, a child gives its
        // child id, and any other type, such as no selection, gives -1.
        long packedPosition = adapter.getSelectedPackedPosition();
        if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            return adapter.getGroupId(groupPosition);
        } else if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            return adapter.getChildId(groupPosition, childPosition);
        }
        return -1;
    }
    private void onConfirmClick(View view) {
        // Mode 1 returns the chosen category object; other modes send the update request.
        if (entryPage == 1) {
            confirmSelectedCategory();
        } else {
            requestCategorySelection();
        }
    }

    private boolean onChildSelected(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Packs the group and child into one long, the same form getSelectedCategoryId decodes.
        long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        adapter.setSelectedPackedPosition(packedPosition);
        // selectedCategory is set from clicks and from the preselection. It is what entry page 1 returns.
        selectedCategory = (DishCategoryTO) adapter.getChild(groupPosition, childPosition);
        // Returning false leaves the click unconsumed, so the list's own handling still runs.
        return false;
    }

    // 组选中，没有子分类时才选中该组
    private boolean onGroupSelected(ExpandableListView parent, View v, int groupPosition, long id) {
        long packedPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
        // A group with children only expands or collapses; a group without children becomes the
        // selection.
        if (adapter.getChildrenCount(groupPosition) == 0) {
            adapter.setSelectedPackedPosition(packedPosition);
            selectedCategory = (DishCategoryTO) adapter.getGroup(groupPosition);
        }
        return false;
    }

    // 预加载一些数据
    @Override
    public void onFragmentAdd() {
        // entryPage is read in onInitBusinessView, so the mode used here depends on that having
        // run first.
        if (entryPage == 1) {
            getViewModel().loadCategories(null,banquetTypes,comboTypes);
        } else {
            getViewModel().loadCategories(null,null,null);
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        super.onInitBusinessView(inflater, rootView);
        binding = CategoryFragmentBinding.inflate(inflater, rootView, false);
        // Defaults to 0, the update mode, when the argument is absent.
        entryPage = getArguments().getInt("key_entry_page",0);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        setTitle(getResources().getString(R.string.ng_dish_select_category));
        adapter = new CategoryListAdapter();
        // Single choice lets only one row be checked at a time.
        binding.categoryListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        binding.categoryListView.setAdapter(adapter);
        binding.categoryListView.setGroupIndicator(null);
        binding.categoryListView.setChildIndicator(null);
        binding.categoryListView.setDividerHeight(0);
        binding.categoryListView.setOnChildClickListener(this::onChildSelected);
        binding.categoryListView.setOnGroupClickListener(this::onGroupSelected);
        setNoticeButtonListener(this::onNoticeButtonClick);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        getViewModel().categoryList.observe(this, new Observer2<List<DishCategoryTO>>() {
            @Override
            public void onChanged(@Nullable List<DishCategoryTO> data) {
                if (null != data) {
                    adapter.setData(data);
                    locateSelection(data);
                    if (selectedGroupIndex == -1) {
                        return;
                    }
                    // Expands the matched group so a selected child is visible.
                    binding.categoryListView.expandGroup(selectedGroupIndex);
                    // 设置选中态
                    long packedPosition = ExpandableListView.getPackedPositionForChild(selectedGroupIndex, selectedChildIndex);
                    if (selectedChildIndex == -1) {
                        packedPosition = ExpandableListView.getPackedPositionForGroup(selectedGroupIndex);
                    }
                    adapter.setSelectedPackedPosition(packedPosition);
                    // Setting this here means mode 1 can confirm the preselected category without
                    // a click.
                    selectedCategory = selectedChildIndex == -1
                            ? (DishCategoryTO) adapter.getGroup(selectedGroupIndex)
                            : (DishCategoryTO) adapter.getChild(selectedGroupIndex, selectedChildIndex);
                }
            }
        });
    }

    @NonNull
    @Override
    protected UpdateCategoryViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateCategoryViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010125";
    }

    public void setSelectListener(ResultCallback<DishCategoryTO> callback) {
        this.callback = callback;
    }

    /**
     * Only read when category data next reaches the observer, so it affects the highlight only if
     * set before then.
     */
    public void setSelectedCategoryId(long selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }
}

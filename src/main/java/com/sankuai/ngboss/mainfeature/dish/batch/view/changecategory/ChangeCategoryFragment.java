/*
 * Lets the user pick one dish category from a two-level list and then either returns it or applies
 * it to the dishes chosen for a batch edit. The integer argument "key_entry_page" chooses the
 * mode. With 1, categories load with the banquet and non-banquet scope lists, and confirming
 * passes selectedCategory to the callback. Any other value loads unfiltered and sends the selected
 * id with selectedSpuIds to updateCategory. Each time categories arrive, the observer fills the
 * adapter, finds categoryId, expands its group and selects it. Group and child clicks update both
 * the adapter's packed selection and selectedCategory.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.changecategory;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.databinding.CategoryPageBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateCategoryViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishScopeType;
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback;

import java.util.Arrays;
import java.util.List;

public class ChangeCategoryFragment extends BaseDishBatchFragment {

  private CategoryExpandableAdapter categoryAdapter;
  private CategoryPageBinding binding;

  //需要预选的分类ID
  private long categoryId;
  //已选分类
  private DishCategoryTO selectedCategory;
  /**
   * Read from the "key_entry_page" argument; 1 selects the return-to-caller mode and every other
   * value selects the submit mode.
   */
  private int entryPage = 0;
  private CategorySelectCallback<DishCategoryTO> callback;

  /**
   * Set by locateCategoryPosition; -1 in groupPosition means no match, and -1 in childPosition
   * means the group itself matched.
   */
  private int groupPosition = -1;
  private int childPosition = -1;
  /**
   * Scope type lists passed to loadCategories only when entryPage is 1, both on first load and on
   * retry.
   */
  private List<Integer> banquetParameterTypes = Arrays.asList(DishScopeType.BANQUET.getType());
  private List<Integer> nonBanquetParameterTypes = Arrays
      .asList(DishScopeType.SPU_AND_COMBO.getType(), DishScopeType.SIDE.getType(),
          DishScopeType.BOX.getType());

  @Override
  protected BaseViewModel obtainViewModel() {
    return createCategoryViewModel();
  }

  @Override
  protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
    super.onInitBusinessView(inflater, container);
    binding = CategoryPageBinding.inflate(inflater, container, false);
    // getArguments() must be non-null here, otherwise this line throws NullPointerException.
    entryPage = getArguments().getInt("key_entry_page", 0);
    binding.confirmButton.setOnClickListener(this::onConfirmClick);
    setTitle(getResources().getString(R.string.ng_dish_select_category));
    categoryAdapter = new CategoryExpandableAdapter();
    // The check marks are drawn from the adapter's own selectedPosition, not from the list's
    // checked state.
    binding.categoryList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
    binding.categoryList.setAdapter(categoryAdapter);
    // The default indicators and dividers are removed because the row layouts draw their own arrow
    // and divider views.
    binding.categoryList.setGroupIndicator(null);
    binding.categoryList.setChildIndicator(null);
    binding.categoryList.setDividerHeight(0);
    binding.categoryList.setOnChildClickListener(this::onChildClick);
    binding.categoryList.setOnGroupClickListener(this::onGroupClick);
    setNoticeButtonListener(this::onRetryClick);
    observeCategories();
    return binding.getRoot();
  }

  private void onConfirmClick(View view) {
    if (entryPage == 1) {
      confirmSelectedCategory();
    } else {
      submitCategory();
    }
  }

  private boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
      int childPosition, long id) {
    long selectPosition = ExpandableListView
        .getPackedPositionForChild(groupPosition, childPosition);
    categoryAdapter.setSelectedPosition(selectPosition);
    this.selectedCategory = (DishCategoryTO) categoryAdapter
        .getChild(groupPosition, childPosition);
    // Returning false leaves the ExpandableListView's default click handling in place.
    return false;
  }

  private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    // A group with children is not selectable, so clicking it only expands or collapses. A leaf
    // group's selection is stored in the adapter and in selectedCategory.
    long selectPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
    if (categoryAdapter.getChildrenCount(groupPosition) == 0) {
      categoryAdapter.setSelectedPosition(selectPosition);
      this.selectedCategory = (DishCategoryTO) categoryAdapter.getGroup(groupPosition);
    }
    // Returning false lets the list expand or collapse a group that has children.
    return false;
  }

  private void onRetryClick(View view) {
    if (entryPage == 1) {
      ((UpdateCategoryViewModel) getViewModel())
          .loadCategories(null, banquetParameterTypes, nonBanquetParameterTypes);
    } else {
      ((UpdateCategoryViewModel) getViewModel()).loadCategories((Integer) null, null, null);
    }
  }

  private void observeCategories() {
    ((UpdateCategoryViewModel) getViewModel()).categories
        .observe(this, new Observer<List<DishCategoryTO>>() {
          @Override
          public void onChanged(List<DishCategoryTO> categories) {
            if (categories != null) {
              categoryAdapter.setCategories(categories);
              // Example: if categoryId is the id of the second sub-category of the first group,
              // groupPosition is 0 and childPosition is 1; group 0 is expanded and child (0,1)
              // becomes the selection.
              locateCategoryPosition(categories);
              if (groupPosition == -1) {
                return;
              }
              binding.categoryList.expandGroup(groupPosition);
              long selection = ExpandableListView
                  .getPackedPositionForChild(groupPosition, childPosition);
              // A childPosition of -1 means the group itself matched, so the group's packed
              // position replaces the child one.
              if (childPosition == -1) {
                selection = ExpandableListView.getPackedPositionForGroup(groupPosition);
              }
              // The adapter's selection is what getSelectedCategoryId reads, and selectedCategory
              // is what confirmSelectedCategory returns.
              categoryAdapter.setSelectedPosition(selection);
              selectedCategory = childPosition == -1
                  ? (DishCategoryTO) categoryAdapter.getGroup(groupPosition)
                  : (DishCategoryTO) categoryAdapter.getChild(groupPosition, childPosition);
            }
          }
        });
  }

  @Override
  public void onFragmentAdd() {
    if (entryPage == 1) {
      ((UpdateCategoryViewModel) getViewModel())
          .loadCategories(null, banquetParameterTypes, nonBanquetParameterTypes);
    } else {
      ((UpdateCategoryViewModel) getViewModel()).loadCategories((Integer) null, null, null);
    }
  }

  //点击确认回传已选分类
  private void confirmSelectedCategory() {
    // selectedCategory is set only by a click or by a preselect match in the observer.
    if (selectedCategory == null) {
      showToast(this.getString(R.string.ng_please_select_category));
      return;
    }
    this.finishWith(selectedCategory);
  }

  //提交所选分类
  private void submitCategory() {
    long id = getSelectedCategoryId();
    // getSelectedCategoryId returns -1 when the adapter's selection is neither a group nor a
    // child.
    if (id == -1) {
      showToast(this.getString(R.string.ng_please_select_category));
      return;
    }

    ((UpdateCategoryViewModel) getViewModel()).updateCategory(super.selectedSpuIds, id);
  }

  /**
   * Decodes the adapter's packed selection and reads the id from the adapter's category at that
   * position, so the result follows the current list contents.
   */
  private long getSelectedCategoryId() {
    long selectPosition = categoryAdapter.getSelectedPosition();
    if (ExpandableListView.getPackedPositionType(selectPosition) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
      int groupPosition = ExpandableListView.getPackedPositionGroup(selectPosition);
      return categoryAdapter.getGroupId(groupPosition);
    } else if (ExpandableListView.getPackedPositionType(selectPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
      int groupPosition = ExpandableListView.getPackedPositionGroup(selectPosition);
      int childPosition = ExpandableListView.getPackedPositionChild(selectPosition);
      return categoryAdapter.getChildId(groupPosition, childPosition);
    } else {
      return -1;
    }
  }

  protected UpdateCategoryViewModel createCategoryViewModel() {
    return ViewModelProviders.of(this).get(UpdateCategoryViewModel.class);
  }

  public void setCategorySelectCallback(CategorySelectCallback<DishCategoryTO> callback) {
    this.callback = callback;
  }

  /**
   * The page is finished before the callback runs. The callback must have been set through
   * setCategorySelectCallback, otherwise onConfirm throws NullPointerException.
   */
  private void finishWith(DishCategoryTO category) {
    finishPage();
    callback.onConfirm(category);
  }

  /**
   * The first match wins, and a group is tested before its own children. Without a match,
   * groupPosition and childPosition are -1.
   */
  private void locateCategoryPosition(List<DishCategoryTO> categories) {
    this.groupPosition = -1;
    this.childPosition = -1;
    if (CollectionUtils2.isEmpty(categories)) {
      return;
    }
    for (int i = 0; i < categories.size(); i++) {
      DishCategoryTO category = categories.get(i);
      if (category == null) {
        continue;
      }
      // A null category id is compared as 0L.
      if (NumberUtils.valueOrDefault(category.getCategoryId(), 0L) == categoryId) {
        this.groupPosition = i;
        this.childPosition = -1;
        return;
      }
      List<DishCategoryTO> subCategories = category.getSubCategoryDto();
      if (CollectionUtils2.isEmpty(subCategories)) {
        continue;
      }
      for (int j = 0; j < subCategories.size(); j++) {
        DishCategoryTO subCategory = subCategories.get(j);
        if (NumberUtils.valueOrDefault(subCategory.getCategoryId(), 0L) == categoryId) {
          this.groupPosition = i;
          this.childPosition = j;
          return;
        }
      }
    }
  }

  /**
   * It takes effect only if it is set before categories arrive, because the lookup runs only in
   * the categories observer.
   */
  public void setCategoryId(long id) {
    this.categoryId = id;
  }

  @Override
  protected String getPageCid() {
    return "c_eco_ng010125";
  }
}

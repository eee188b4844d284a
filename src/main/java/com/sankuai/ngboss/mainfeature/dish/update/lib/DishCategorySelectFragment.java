/*
 * Shows dish categories as a two-level expandable list and reports the one the user taps. The view
 * model loads categories when the fragment is added. observeCategories receives each list, fills
 * the adapter, and uses highlightSelectedCategory to find selectedCategoryId so it can expand and
 * highlight that row. Tapping a child, or a group without children, marks it selected and passes
 * it to confirmCallback. The add listener and the manage flag are read only in onInitBusinessView,
 * so they must be set before the view is built. The preselected id is read on the next list
 * update.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.databinding.CategoryPageBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.view.changecategory.CategoryExpandableAdapter;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryEditPage;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

import java.util.List;

public class DishCategorySelectFragment extends BaseStateFragment {
    protected CategoryPageBinding binding;
    private CategoryExpandableAdapter categoryAdapter;

    /**
     * Id to preselect, compared with the categories on each list update; the tap handlers here
     * never change it.
     */
    protected long selectedCategoryId;
    /**
     * Last tapped category, set by the click handlers and not by the preselection.
     */
    protected DishCategoryTO selectedCategory;

    private CategorySelectCallback<DishCategoryTO> confirmCallback;
    private View.OnClickListener addClickListener;
    /**
     * Position of the preselected id found by highlightSelectedCategory: -1 for the group means no
     * match, and -1 for the child means the group itself matched.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    private boolean showManageButton = false;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.setTitle(getResources().getString(R.string.ng_dish_select_category));
        // What the notice button does depends on the status shown; see onNoticeButtonClick.
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        binding = CategoryPageBinding.inflate(layoutInflater, viewGroup, false);
        String text = getString(R.string.ng_dish_category_manage_add);
        // Any arguments bundle replaces the default label with its buttonText value. If that key
        // is absent, the default label stays.
        if (getArguments() != null) {
            text = getArguments().getString("buttonText", text);
        }
        binding.addButton.setText(text);
        // A listener given through setAddClickListener before the view is built is kept; otherwise
        // the permission-checked onAddClick is used.
        if (addClickListener == null) {
            addClickListener = view -> onAddClick(view);
        }
        binding.addButton.setOnClickListener(addClickListener);

        categoryAdapter = new CategoryExpandableAdapter();
        binding.categoryList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        binding.categoryList.setAdapter(categoryAdapter);
        binding.categoryList.setGroupIndicator(null);
        binding.categoryList.setChildIndicator(null);
        binding.categoryList.setDividerHeight(0);
        binding.categoryList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));


        binding.categoryList.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        // The manage button changes only when showManageButton was set before the view is built.
        // Its click opens the edit page with the view model's current categories under the
        // categories key.
        if (showManageButton) {
            binding.manageButton.setVisibility(View.VISIBLE);
            binding.manageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categories", ((DishCategoryManageViewModel) getViewModel()).getCategories());
                    startPage(DishCategoryEditPage.class, bundle);
                }
            });
        }

        observeCategories();

        return binding.f();
    }

    /**
     * Status 2 reloads the categories. Status 4, which the observer sets for an empty list, opens
     * category management, but only with permission 10010. Any other status does nothing.
     */
    private void onNoticeButtonClick(View view) {
        if (getStatus() == 2) {
            ((DishCategoryManageViewModel) getViewModel()).loadCategories(null);
        } else if (getStatus() == 4) {
            if (!PermissionManager.getInstance().hasPermission(10010)) {
                return;
            }
            openCategoryManage();
        }
    }

    private void onAddClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10010)) {
            return;
        }
        openCategoryManage();
    }

    private boolean onChildClick(ExpandableListView parent, View v,
                                 int groupPosition, int childPosition, long id) {
        // Packs group and child into one long, so the adapter can track a single selected row at
        // either level.
        long selectPosition = ExpandableListView
                .getPackedPositionForChild(groupPosition, childPosition);
        categoryAdapter.setSelectedPosition(selectPosition);
        selectedCategory = (DishCategoryTO) categoryAdapter.getChild(groupPosition, childPosition);
        if (confirmCallback != null) {
            confirmCallback.onConfirm(selectedCategory);
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still runs its own
        // handling.
        return false;
    }

    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                 long id) {
        long selectPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
        // Only a childless group counts as a selection; a group with children just expands or
        // collapses through the default handling, because false is returned.
        if (categoryAdapter.getChildrenCount(groupPosition) == 0) {
            categoryAdapter.setSelectedPosition(selectPosition);
            selectedCategory = (DishCategoryTO) categoryAdapter.getGroup(groupPosition);
            if (confirmCallback != null) {
                confirmCallback.onConfirm(selectedCategory);
            }
        }
        return false;
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_category_empty_note);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_category_manage_add);
    }

    private void observeCategories() {
        ((DishCategoryManageViewModel) getViewModel()).categories.a(this,
                new Observer<List<DishCategoryTO>>() {
                    @Override
                    public void onChanged(List<DishCategoryTO> dishCategoryTOS) {
                        // A null list is ignored and the current screen stays as it is; an empty
                        // list switches to status 4.
                        if (dishCategoryTOS == null) {
                            return;
                        }
                        if (dishCategoryTOS.isEmpty()) {
                            showStatus(4);
                        } else {
                            categoryAdapter.setCategories(dishCategoryTOS);
                            highlightSelectedCategory(dishCategoryTOS);
                            // -1 means the preselected id was not in this list, so this update
                            // expands and highlights nothing.
                            if (selectedGroup == -1) {
                                return;
                            }
                            binding.categoryList.expandGroup(selectedGroup);
                            long selectPosition = ExpandableListView
                                    .getPackedPositionForChild(selectedGroup, selectedChild);
                            // The child position is packed first; when the match was the group
                            // itself, that position is replaced with the group's own packed
                            // position.
                            if (selectedChild == -1) {
                                selectPosition = ExpandableListView
                                        .getPackedPositionForGroup(selectedGroup);
                            }
                            categoryAdapter.setSelectedPosition(selectPosition);
                        }
                    }
                });
    }

    /**
     * Finds selectedCategoryId, checking each group before its children; the first match wins.
     * Null ids compare as 0, so selectedCategoryId 0 matches a category without an id. With no
     * match, selectedGroup and selectedChild are reset to -1.
     */
    private void highlightSelectedCategory(List<DishCategoryTO> categories) {
        selectedGroup = -1;
        selectedChild = -1;
        if (CollectionUtils2.isEmpty(categories)) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            DishCategoryTO category = categories.get(i);
            // Null groups are skipped, but the index i still counts them.
            if (category == null) {
                continue;
            }
            // Example: selectedCategoryId 12 and the list [A(id 5, children [B(id 12)])]. A does
            // not match, then child B does, giving group 0 and child 0.
            if (NumberUtils.nullToDefault(category.getCategoryId(), 0L) == selectedCategoryId) {
                selectedGroup = i;
                selectedChild = -1;
                return;
            } else {
                List<DishCategoryTO> subCategories = category.getSubCategoryDto();
                if (!CollectionUtils2.isEmpty(subCategories)) {
                    for (int j = 0; j < subCategories.size(); j++) {
                        if (NumberUtils.nullToDefault(subCategories.get(j).getCategoryId(), 0L)
                                == selectedCategoryId) {
                            selectedGroup = i;
                            selectedChild = j;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads with a null argument, the same call the status-2 retry makes.
     */
    @Override
    public void onFragmentAdd() {
        ((DishCategoryManageViewModel) getViewModel()).loadCategories(null);
    }

    public void setShowManageButton(boolean showManageButton) {
        this.showManageButton = showManageButton;
    }

    /**
     * Passes the view model's current category list to the edit page under the categories key.
     */
    private void openCategoryManage() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories",
                ((DishCategoryManageViewModel) getViewModel()).getCategories());
        startPage(DishCategoryEditPage.class, bundle);
    }

    /**
     * ViewModelProviders scopes the view model to this fragment. Subclasses may override this, but
     * must still return a DishCategoryManageViewModel because the casts elsewhere depend on it.
     */
    protected DishCategoryManageViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    public void setConfirmCallback(
            CategorySelectCallback<DishCategoryTO> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setAddClickListener(
            View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Takes effect on the next category update, when highlightSelectedCategory reads it.
     */
    public void setSelectedCategoryId(long selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    @Override
    public void onFragmentRemove() {

    }
}

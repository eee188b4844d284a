/*
 * Shows a two-level expandable list of dish categories, lets the user multi-select groups or
 * sub-categories, and returns the chosen category objects through a callback. Loading starts in
 * onFragmentAdd, and the view model then pushes the list to the observer registered in initData.
 * That observer fills the adapter and preselects any ids given through setCategoryIds by mapping
 * them to group/child positions. On confirm, the adapter's selected packed positions are turned
 * back into DishCategoryTO objects from the view model's list and passed to the listener.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryAddFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChangeCategoryAdapter;
import unnamed.CategoryFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.GroupChildPosition;
import unnamed.ResultCallback;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public final class LibMultiCatgoryFragment extends BaseStateFragment<DishCategoryManageViewModel> {

    /**
     * Rebuilt from scratch on each confirm press and handed to categoryListener as the result.
     */
    @NotNull
    private ArrayList<DishCategoryTO> selectedCategories = new ArrayList<>();

    /**
     * Ids to preselect when data arrives; an empty list means nothing is preselected.
     */
    @NotNull
    private List<Long> categoryIds = new ArrayList<>();

    /**
     * Keyed by category id, so duplicate ids in categoryIds collapse into one entry. It is filled
     * by mapCategoryPositions and read by the observer to expand groups and toggle their
     * selection.
     */
    @NotNull
    private HashMap<Long, GroupChildPosition> positionsByCategoryId = new HashMap<>();

    /**
     * Created in onInitBusinessView; every use checks it and throws if it is still unset.
     */
    private ChangeCategoryAdapter changeCategoryAdapter;

    /**
     * While null, the confirm button does nothing.
     */
    @Nullable
    private ResultCallback<List<DishCategoryTO>> categoryListener;

    protected CategoryFragmentBinding binding;

    // Maps each preselected category id to its group/child position; a child of -1 means the group itself.
    private final void mapCategoryPositions(List<? extends DishCategoryTO> categories) {
        if (CollectionUtils2.isEmpty(categories)) {
            return;
        }
        if (CollectionUtils2.isEmpty(this.categoryIds)) {
            return;
        }
        int size = this.categoryIds.size();
        // The outer loop runs over the preselected ids and the inner loop over the top-level
        // groups.
        for (int x = 0; x < size; x++) {
            Intrinsics.checkNotNull(categories);
            int size2 = categories.size();
            for (int y = 0; y < size2; y++) {
                long itemCategory = this.categoryIds.get(x).longValue();
                DishCategoryTO dishCategoryTO = categories.get(y);
                Long l = dishCategoryTO.categoryId;
                // A group-level hit stops the scan over the remaining groups for this id. For
                // example, ids [7] with group 0 having id 7 gives 7 -> (0, -1).
                if (l != null && l.longValue() == itemCategory) {
                    this.positionsByCategoryId.put(Long.valueOf(itemCategory), new GroupChildPosition(y, -1));
                    break;
                }
                // A child hit does not break, so scanning continues, and a later match for the
                // same id replaces the entry through put. For example, id 9 as child 1 of group 2
                // gives 9 -> (2, 1).
                if (!CollectionUtils2.isEmpty(dishCategoryTO.subCategoryDto)) {
                    int size3 = dishCategoryTO.subCategoryDto.size();
                    for (int z = 0; z < size3; z++) {
                        DishCategoryTO dishCategoryTO2 = dishCategoryTO.subCategoryDto.get(z);
                        Long categoryId = dishCategoryTO2.categoryId;
                        if (categoryId != null && categoryId.longValue() == itemCategory) {
                            this.positionsByCategoryId.put(Long.valueOf(itemCategory), new GroupChildPosition(y, z));
                        }
                    }
                }

            }
        }


    }

    private final void openAddCategoryPage() {
        Bundle bundle = new Bundle();
        // Passes the view model's full category list to the add page under the "categories" key.
        bundle.putParcelableArrayList("categories", getViewModel().getAllCategories());
        startPage(DishCategoryAddFragment.class, bundle);
    }

    @Override
    public void onFragmentAdd() {
        // Loads only the SPU_AND_COMBO, SIDE and BOX category types.
        List<Integer> operationTypes = CollectionUtils.listOf(new Integer[]{DishCategoryType.SPU_AND_COMBO.getType(), DishCategoryType.SIDE.getType(), DishCategoryType.BOX.getType()});
        getViewModel().loadCategories(null, 2, 2, operationTypes, true);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTitle(getResources().getString(R.string.ng_dish_select_category));
        // What the notice button does depends on the current status. Status 4 is the one the
        // observer sets for an empty list, and there the add page opens only if the permission
        // check passes; otherwise the click is silently ignored.
        setNoticeButtonListener(view -> {
            if (getStatus() == 2) {
                List<Integer> operationTypes = CollectionUtils.listOf(new Integer[]{DishCategoryType.SPU_AND_COMBO.getType(), DishCategoryType.SIDE.getType(), DishCategoryType.BOX.getType()});
                getViewModel().refreshCategories(null, operationTypes);
            } else if (getStatus() == 4) {
                if (!PermissionManager.getInstance().hasPermission(10010)) {
                    return;
                }
                openAddCategoryPage();
            }
        });
        // The binding has to be set before any getBinding call below, because getBinding throws
        // while it is unset.
        setBinding(CategoryFragmentBinding.inflate(inflater, viewGroup, false));
        getBinding().confirmButton.setOnClickListener(view -> {
            if (this.categoryListener != null) {
                ChangeCategoryAdapter changeCategoryAdapter = this.changeCategoryAdapter;
                if (changeCategoryAdapter == null) {
                    // This call throws, so the null assignment after it is never reached; the same
                    // pattern repeats below.
                    Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                    changeCategoryAdapter = null;
                }
                // The list is reset first so that repeated confirm presses do not accumulate
                // earlier selections.
                this.selectedCategories = new ArrayList<>();
                selectPackedPositions(changeCategoryAdapter.getSelectedPositions());
                ResultCallback<List<DishCategoryTO>> resultCallback = this.categoryListener;
                Intrinsics.checkNotNull(resultCallback);
                resultCallback.onResult(this.selectedCategories);
            }
        });
        this.changeCategoryAdapter = new ChangeCategoryAdapter();
        getBinding().categoryList.setAdapter(this.changeCategoryAdapter);
        getBinding().categoryList.setGroupIndicator(null);
        getBinding().categoryList.setChildIndicator(null);
        getBinding().categoryList.setDividerHeight(0);
        // Toggles the clicked child's packed position; returning false leaves the click to the
        // list's default handling.
        getBinding().categoryList.setOnChildClickListener((ExpandableListView.OnChildClickListener) (expandableListView, view, groupPosition, childPosition, l) -> {
            long pos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            ChangeCategoryAdapter changeCategoryAdapter = this.changeCategoryAdapter;
            if (changeCategoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                changeCategoryAdapter = null;
            }
            changeCategoryAdapter.toggleSelection(pos);
            return false;
        });
        getBinding().categoryList.setOnGroupClickListener((ExpandableListView.OnGroupClickListener) (expandableListView, view, groupPosition, l) -> {
            long pos = ExpandableListView.getPackedPositionForGroup(groupPosition);
            ChangeCategoryAdapter changeCategoryAdapter = this.changeCategoryAdapter;
            if (changeCategoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                changeCategoryAdapter = null;
            }
            // Only groups with no children toggle on click. Groups with children still expand or
            // collapse, because the listener returns false.
            if (changeCategoryAdapter.getChildrenCount(groupPosition) == 0) {
                ChangeCategoryAdapter changeCategoryAdapter2 = this.changeCategoryAdapter;
                if (changeCategoryAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                    changeCategoryAdapter2 = null;
                }
                changeCategoryAdapter2.toggleSelection(pos);
            }
            return false;
        });
        // 8 is View.GONE.
        getBinding().extraLayout.setVisibility(8);
        // Runs after the adapter exists, because the observer writes into it.
        initData();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private final void initData() {
        // Observes with the fragment as lifecycle owner, so callbacks stop once the fragment is
        // destroyed.
        getViewModel().categoryList.observe(this, new Observer<List<DishCategoryTO>>() {
            @Override
            public void onChanged(List<DishCategoryTO> dishCategoryTOS) {
                // A null value is ignored, while an empty list switches to status 4, the empty
                // state whose notice button opens the add page.
                if (dishCategoryTOS == null) {
                    return;
                }
                if (dishCategoryTOS.isEmpty()) {
                    LibMultiCatgoryFragment.this.showStatus(4);
                    return;
                }
                ChangeCategoryAdapter changeCategoryAdapter = LibMultiCatgoryFragment.this.changeCategoryAdapter;
                if (changeCategoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                    changeCategoryAdapter = null;
                }
                // The data is set before positions are mapped, so the mapped indexes refer to the
                // list now in the adapter.
                changeCategoryAdapter.setData(dishCategoryTOS);
                LibMultiCatgoryFragment.this.mapCategoryPositions(dishCategoryTOS);
                // With no preselected ids there is nothing to expand or select.
                if (LibMultiCatgoryFragment.this.categoryIds.size() == 0) {
                    return;
                }
                for (Map.Entry<Long, GroupChildPosition> entry : LibMultiCatgoryFragment.this.positionsByCategoryId.entrySet()) {
                    // The group is expanded for every entry, including entries that select the
                    // whole group.
                    LibMultiCatgoryFragment.this.getBinding().categoryList.expandGroup(entry.getValue().getGroupPosition());
                    long pos = ExpandableListView.getPackedPositionForChild(entry.getValue().getGroupPosition(), entry.getValue().getChildPosition());
                    long childPos = entry.getValue().getChildPosition();
                    // A child of -1 marks a whole-group selection, so the group's packed position
                    // replaces the child one. For example, (3, -1) packs as group 3, while (3, 2)
                    // stays a child position.
                    if (childPos == -1) {
                        pos = ExpandableListView.getPackedPositionForGroup(entry.getValue().getGroupPosition());
                    }
                    ChangeCategoryAdapter changeCategoryAdapter2 = LibMultiCatgoryFragment.this.changeCategoryAdapter;
                    if (changeCategoryAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                        changeCategoryAdapter2 = null;
                    }
                    // Selection is toggled, not set, and each map entry is toggled once per
                    // callback.
                    changeCategoryAdapter2.toggleSelection(pos);
                }
            }
        });
    }

    /**
     * Receives the selected categories each time confirm is pressed.
     */
    public final void setCategoryListener(@NotNull ResultCallback<List<DishCategoryTO>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.categoryListener = listener;
    }

    /**
     * Keeps the caller's list itself. It must be set before categories arrive, because mapping
     * happens in the observer.
     */
    public final void setCategoryIds(@NotNull List<Long> categoryIds) {
        Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
        this.categoryIds = categoryIds;
    }

    /**
     * Packed type 1 is a child and type 0 is a group; any other type is skipped. Indexes go into
     * the view model's getAllCategories, so the adapter's group/child order must match that list.
     * For example, a packed child (1, 0) adds subCategoryDto[0] of group 1. Results are appended,
     * and the caller clears the list first.
     */
    public final void selectPackedPositions(@NotNull ArrayList<Long> packedDatas) {
        Intrinsics.checkNotNullParameter(packedDatas, "packedDatas");
        Iterator<Long> iterator = packedDatas.iterator();
        while (iterator.hasNext()) {
            long pos = iterator.next().longValue();
            if (ExpandableListView.getPackedPositionType(pos) == 1) {
                int groupPos = ExpandableListView.getPackedPositionGroup(pos);
                int childPos = ExpandableListView.getPackedPositionChild(pos);
                List<DishCategoryTO> list = this.selectedCategories;
                List<DishCategoryTO> r = getViewModel().getAllCategories();
                list.add(r.get(groupPos).subCategoryDto.get(childPos));
            } else if (ExpandableListView.getPackedPositionType(pos) == 0) {
                int groupPos2 = ExpandableListView.getPackedPositionGroup(pos);
                List<DishCategoryTO> r2 = getViewModel().getAllCategories();
                this.selectedCategories.add(r2.get(groupPos2));
            }
        }
    }

    @Override
    @NotNull
    protected DishCategoryManageViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        ViewModel viewModel = ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DishCategoryManageViewModel) viewModel;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        // Text shown with the empty state.
        String string = getString(R.string.ng_dish_category_empty_note);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        // Label of the notice button, which opens the add page when the list is empty.
        String string = getString(R.string.ng_dish_category_manage_add);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @NotNull
    protected final CategoryFragmentBinding getBinding() {
        // Throws if called before setBinding, that is, before onInitBusinessView has inflated the
        // layout.
        CategoryFragmentBinding categoryFragmentBinding = this.binding;
        if (categoryFragmentBinding != null) {
            return categoryFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    protected final void setBinding(@NotNull CategoryFragmentBinding categoryFragmentBinding) {
        // Rejects a null binding.
        Intrinsics.checkNotNullParameter(categoryFragmentBinding, "<set-?>");
        this.binding = categoryFragmentBinding;
    }
}

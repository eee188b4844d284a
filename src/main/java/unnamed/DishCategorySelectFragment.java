/*
 * Lets the user pick dish categories from a two-level expandable list and passes the chosen
 * categories to a callback when they confirm. onFragmentAdd asks the view model for categories,
 * and the observer set up in initData fills the adapter each time the list is emitted. On each
 * emission, the observer finds where the ids given to setCategoryIds sit in the list, expands
 * those groups and toggles those rows. Row clicks toggle packed positions inside the adapter.
 * Confirm turns the adapter's packed positions back into category objects by indexing the view
 * model's current list, so that list and the adapter contents must stay in step.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishCategorySelectFragment extends BaseStateFragment<DishCategoryManageViewModel> {
    protected CategoryFragmentBinding binding;
    private MultiChangeCategoryAdapter changeCategoryAdapter;

    private @Nullable ValueConsumer<List<DishCategoryTO>> callback;

    /**
     * Refilled from scratch on every confirm and then handed to the callback.
     */
    private @NotNull ArrayList<DishCategoryTO> selectedCategories = new ArrayList<>();
    /**
     * Category ids to preselect. The observer reads this list each time categories arrive, so ids
     * set after an emission take effect only on the next one.
     */
    private @NotNull List<Long> categoryIds = new ArrayList<>();

    /**
     * Maps a preselected category id to its group and child index in the latest list. Entries are
     * overwritten per id and are never removed here.
     */
    private @NotNull HashMap<Long, CategoryPosition> selectedPositions = new HashMap<>();

    // Records the group/child position of every preselected category id; child is -1 for a group match
    private final void computeSelectedPositions(List<? extends DishCategoryTO> categories) {
        // If either the category list or the preselected ids are empty, nothing is recorded.
        if (CollectionUtils6.isCollectionEmpty(categories)) {
            return;
        } else if (CollectionUtils6.isCollectionEmpty(this.categoryIds)) {
            return;
        } else {
            int categoryIdSize = this.categoryIds.size();

            for(int i = 0; i < categoryIdSize; ++i) {
                int categoriesSize = categories.size();

                for(int j = 0; j < categoriesSize; ++j) {
                    long categoryId = ((Number)this.categoryIds.get(i)).longValue();
                    DishCategoryTO category = (DishCategoryTO)categories.get(j);
                    Long groupCategoryId = category.categoryId;
                    // A group match breaks out of the group scan for this id, so that group's
                    // children and any later groups are not checked.
                    if (groupCategoryId != null && groupCategoryId.longValue() == categoryId) {
                        this.selectedPositions.put(categoryId, new CategoryPosition(j, -1));
                        break;
                    }

                    // Child matches do not break, so the last matching child wins. Example: if id
                    // 7 is child 2 of group 0, it is recorded as (0, 2).
                    if (!CollectionUtils6.isCollectionEmpty(category.subCategoryDto)) {
                        int subCategoriesSize = category.subCategoryDto.size();

                        for(int k = 0; k < subCategoriesSize; ++k) {
                            Long subCategoryId = ((DishCategoryTO) category.subCategoryDto.get(k)).categoryId;
                            if (subCategoryId != null && subCategoryId.longValue() == categoryId) {
                                this.selectedPositions.put(categoryId, new CategoryPosition(j, k));
                            }
                        }
                    }
                }
            }

        }
    }


    private final void openAddCategoryPage() {
        Bundle bundle = new Bundle();
        // Passes the current category list to the add page under the "categories" key.
        bundle.putParcelableArrayList("categories", ((DishCategoryManageViewModel) this.getViewModel()).getCategories());
        this.startPage(DishCategoryAddPage.class, bundle);
    }

    @Override
    public void onFragmentAdd() {
        DishCategoryManageViewModel viewModel = (DishCategoryManageViewModel) this.getViewModel();
        // Limits the query to three product type codes. The other arguments are passed through to
        // the view model unchanged.
        List list = CollectionUtils5.asList(new Integer[]{ProductType.SPU_AND_COMBO.getCode(), ProductType.SIDE.getCode(), ProductType.BOX.getCode()});
        viewModel.queryCategories(null, 2, 2, list, true);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.setTitle(this.getResources().getString(StringRes3.ng_dish_select_category));
        // The notice button depends on the current status. STATE_ERROR reloads with the same
        // product type filter. STATE_EMPTY_WITH_DEFINED, which initData sets for an empty list,
        // opens the add page, but only while feature switch 10010 is enabled.
        this.setNoticeButtonListener(it -> {
            if (DishCategorySelectFragment.this.getStatus() == STATE_ERROR) {
                List list = CollectionUtils5.asList(new Integer[]{ProductType.SPU_AND_COMBO.getCode(), ProductType.SIDE.getCode(), ProductType.BOX.getCode()});
                ((DishCategoryManageViewModel) DishCategorySelectFragment.this.getViewModel()).loadCategoryList(null, list);
            } else if (DishCategorySelectFragment.this.getStatus() == STATE_EMPTY_WITH_DEFINED) {
                if (!FeatureSwitch.getInstance().isEnabled(10010)) {
                    return;
                }
                DishCategorySelectFragment.this.openAddCategoryPage();
            }
        });
        // The binding must be set first, because every later getBinding call throws until it is.
        this.setBinding(CategoryFragmentBinding.inflate(inflater, container, false));
        this.getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Without a callback, confirm does nothing.
                if (DishCategorySelectFragment.this.callback != null) {
                    MultiChangeCategoryAdapter adapter = DishCategorySelectFragment.this.changeCategoryAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                    }
                    // selectedCategories starts empty on each confirm, so only the current
                    // selection is passed on.
                    DishCategorySelectFragment.this.selectedCategories = new ArrayList<>();
                    // Converts the adapter's selected packed positions into category objects,
                    // appending them to the list that was just reset.
                    DishCategorySelectFragment.this.addSelectedCategories(adapter.getSelectedIds());
                    ValueConsumer<List<DishCategoryTO>> currentCallback = DishCategorySelectFragment.this.callback;
                    Intrinsics.checkNotNull(currentCallback);
                    currentCallback.accept(DishCategorySelectFragment.this.selectedCategories);
                }

            }
        });
        // The adapter has to exist before setAdapter here and before initData, because the
        // observer writes into it.
        this.changeCategoryAdapter = new MultiChangeCategoryAdapter();
        ExpandableListView listView = this.getBinding().categoryListView;
        MultiChangeCategoryAdapter adapter = this.changeCategoryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
        }

        listView.setAdapter(adapter);
        this.getBinding().categoryListView.setGroupIndicator(null);
        this.getBinding().categoryListView.setChildIndicator(null);
        this.getBinding().categoryListView.setDividerHeight(0);
        this.getBinding().categoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Packs the group and child indexes into one long, the same form that
                // addSelectedCategories decodes.
                long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
                MultiChangeCategoryAdapter adapter = DishCategorySelectFragment.this.changeCategoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                }
                adapter.toggleSelection(packedPosition);
                // Returning false leaves the list's default click handling in place.
                return false;
            }
        });
        this.getBinding().categoryListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
                MultiChangeCategoryAdapter adapter = DishCategorySelectFragment.this.changeCategoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                }
                // Only a group with no children is selectable itself. A group that has children
                // just expands or collapses through the default handling.
                if (adapter.getChildrenCount(groupPosition) == 0) {
                    adapter.toggleSelection(packedPosition);
                }

                return false;
            }
        });
        // The add-category row is always hidden on this screen.
        this.getBinding().addCategoryLayout.setVisibility(View.GONE);
        // Runs after the binding and adapter exist, so the observer can safely use both.
        this.initData();
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Decodes each packed position and looks it up in the view model's current list, not the
     * adapter's. Type 1 is a child (the group's subCategoryDto entry) and type 0 is a group. Other
     * types are skipped. Results are appended, and nothing is cleared here.
     */
    public final void addSelectedCategories(@NotNull ArrayList<Long> packedDatas) {
        Intrinsics.checkNotNullParameter(packedDatas, "packedDatas");
        Iterator<Long> it = packedDatas.iterator();

        while (it.hasNext()) {
            long packedPosition = ((Number) it.next()).longValue();
            if (ExpandableListView.getPackedPositionType(packedPosition) == 1) {
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
                this.selectedCategories.add((DishCategoryTO) ((DishCategoryTO) (((DishCategoryManageViewModel) this.getViewModel()).getCategories().get(groupPosition)).subCategoryDto.get(childPosition)));
            } else if (ExpandableListView.getPackedPositionType(packedPosition) == 0) {
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                this.selectedCategories.add((DishCategoryTO) ((DishCategoryTO) ((DishCategoryManageViewModel) this.getViewModel()).getCategories().get(groupPosition)));
            }
        }

    }

    private final void initData() {
        ((DishCategoryManageViewModel) this.getViewModel()).categories.observe(this, categories -> {
            // A null emission is ignored. An empty list shows the empty state, whose notice button
            // can open the add page.
            if (categories != null) {
                if (categories.isEmpty()) {
                    DishCategorySelectFragment.this.showStatus(STATE_EMPTY_WITH_DEFINED);
                } else {
                    MultiChangeCategoryAdapter adapter = DishCategorySelectFragment.this.changeCategoryAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                    }
                    adapter.setCategories(categories);
                    DishCategorySelectFragment.this.computeSelectedPositions(categories);
                    // With no preselected ids there is nothing to expand or mark.
                    if (DishCategorySelectFragment.this.categoryIds.size() == 0) {
                        return;
                    }

                    Iterator<Map.Entry<Long, CategoryPosition>> iterator = DishCategorySelectFragment.this.selectedPositions.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<Long, CategoryPosition> entry = iterator.next();
                        // Expands the group first so that a preselected child is visible.
                        DishCategorySelectFragment.this.getBinding().categoryListView.expandGroup(entry.getValue().groupPosition);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(entry.getValue().groupPosition, entry.getValue().childPosition);
                        // A child index of -1 marks a group match, so the group's packed position
                        // is used instead.
                        if (entry.getValue().childPosition == -1) {
                            packedPosition = ExpandableListView.getPackedPositionForGroup(entry.getValue().groupPosition);
                        }

                        MultiChangeCategoryAdapter selectionAdapter = DishCategorySelectFragment.this.changeCategoryAdapter;
                        if (selectionAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChangeCategoryAdapter");
                        }
                        // Uses the same toggle as a click, so the row's final state depends on
                        // what the adapter already holds.
                        selectionAdapter.toggleSelection(packedPosition);
                    }
                }
            }

        });
    }

    public final void setCallback(@NotNull ValueConsumer<List<DishCategoryTO>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.callback = listener;
    }

    /**
     * Keeps the given list itself. Call this before categories are emitted so that preselection
     * applies.
     */
    public final void setCategoryIds(@NotNull List<Long> categoryIds) {
        Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
        this.categoryIds = categoryIds;
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        // Label of the notice button that the empty state shows.
        String text = this.getString(StringRes3.ng_dish_category_manage_add);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        // Message the empty state shows.
        String text = this.getString(StringRes3.ng_dish_category_empty_note);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

    @NotNull
    protected final CategoryFragmentBinding getBinding() {
        CategoryFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return currentBinding;
    }

    protected final void setBinding(@NotNull CategoryFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    @NotNull
    protected DishCategoryManageViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so its category list lives as long as the
        // fragment.
        DishCategoryManageViewModel viewModel = ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }
}

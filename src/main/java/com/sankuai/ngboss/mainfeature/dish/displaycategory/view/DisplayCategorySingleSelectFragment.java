/*
 * Shows the categories of one group as a single-select list and passes the chosen item to a
 * caller-supplied callback before closing. The group code and the preselected category code come
 * from the arguments, are written back on save and are restored afterwards, with -1 meaning unset.
 * When the fragment is added it asks the view model for the group's categories. The observer fills
 * the shared SelectState, preselects the matching category and refreshes NGSelectView. A click
 * hands the current selection to selectCallback and then finishes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryListItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategorySingleSelectViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Callback2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DisplayCategorySingleSelectBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SelectListenerDefaults;
import unnamed.SelectState;
import unnamed.Selectable;
import kotlin.Unit;

public final class DisplayCategorySingleSelectFragment extends BaseStateFragment<DisplayCategorySingleSelectViewModel> implements NGSelectView.OnItemClickListener {

    /**
     * Has no members other than its constructors.
     */
    public static final Companion Companion = new Companion(null);
    private DisplayCategorySingleSelectBinding binding;
    /**
     * While it stays -1, loadCategories sends no request.
     */
    private long groupCode = -1;
    /**
     * Used only to preselect an item. If no categoryId equals it, nothing is preselected.
     */
    private long selectedCode = -1;

    @NotNull
    private final SelectState<DisplayCategoryListItem> selectAdapter = new SelectState<>();

    @Nullable
    private Callback2<? super DisplayCategoryListItem, Unit> selectCallback;

    /**
     * Long click, multi-select and item-selected all defer to the listener's default
     * implementations.
     */
    @Override
    public void onItemLongClick(int i) {
        SelectListenerDefaults.onItemLongClick(this, i);
    }

    @Override
    public boolean isMultiSelect() {
        return SelectListenerDefaults.isMultiSelect(this);
    }

    @Override
    public void onItemSelected(int i) {
        SelectListenerDefaults.onItemSelected(this, i);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public final void setSelectCallback(@Nullable Callback2<? super DisplayCategoryListItem, Unit> callback) {
        this.selectCallback = callback;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // These use the same keys as the arguments, so a restored state carries the same codes.
        outState.putLong("_categoryGroupCode", this.groupCode);
        outState.putLong("_categorySelectedCode", this.selectedCode);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // Bundle.getLong without a default returns 0 when the key is missing, not -1.
            this.groupCode = bundle.getLong("_categoryGroupCode");
            this.selectedCode = bundle.getLong("_categorySelectedCode");
        }
    }

    @Override
    public void onItemClick(int i) {
        // Ignores index i and passes the SelectState's current selection.
        // checkNotNullExpressionValue throws if nothing is selected. The page finishes whether or
        // not a callback is set.
        Callback2<? super DisplayCategoryListItem, Unit> callback = this.selectCallback;
        if (callback != null) {
            Selectable selectedItem = this.selectAdapter.getSelectedItem();
            Intrinsics.checkNotNullExpressionValue(selectedItem, "getSelectedItem(...)");
            ((Callback2) callback).invoke(selectedItem);
        }
        finishPage();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        loadCategories();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DisplayCategorySingleSelectBinding inflated = DisplayCategorySingleSelectBinding.inflate(inflater, viewGroup, false);
        this.binding = inflated;
        DisplayCategorySingleSelectBinding rootBinding = null;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        inflated.Z(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument defaults to -1, which blocks loading for the group and leaves
            // nothing preselected.
            this.groupCode = arguments.getLong("_categoryGroupCode", -1L);
            this.selectedCode = arguments.getLong("_categorySelectedCode", -1L);
        }
        setNoticeButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DisplayCategorySingleSelectFragment.onNoticeClick(DisplayCategorySingleSelectFragment.this, view);
            }
        });
        setTitle(getString(R.string.ng_dish_category_select_parent));
        DisplayCategorySingleSelectBinding selectBinding = this.binding;
        if (selectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            selectBinding = null;
        }
        // This fragment is the item listener, so clicks reach onItemClick above.
        selectBinding.selectView.setOnItemClickListener(this);
        ((DisplayCategorySingleSelectViewModel) getViewModel()).getCategoryList().observe(this, list -> onListLoaded(this, list));
        DisplayCategorySingleSelectBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            rootBinding = currentBinding;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * A null or empty list only sets status 3 and leaves the list view unchanged. Otherwise it
     * sets status 1, loads the data and preselects the first item whose categoryId equals
     * selectedCode. For example, with selectedCode 12 and ids 5, 12 and 30, the second item is
     * selected. A null id never matches.
     */
    private static final void onListLoaded(DisplayCategorySingleSelectFragment fragment, List<DisplayCategoryListItem> list) {
        Object obj;
        if (CollectionUtils2.isEmpty(list)) {
            fragment.showStatus(3);
            return;
        }
        fragment.showStatus(1);
        fragment.selectAdapter.setData(list);
        SelectState<DisplayCategoryListItem> selectState = fragment.selectAdapter;
        if (list != null) {
            Iterator<DisplayCategoryListItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                Long categoryId = ((DisplayCategoryListItem) obj).getCategoryId();
                long selected = fragment.selectedCode;
                if (categoryId != null && categoryId.longValue() == selected) {
                    break;
                }
            }
        } else {
            obj = null;
        }
        selectState.setSelectedItem((DisplayCategoryListItem) obj);
        DisplayCategorySingleSelectBinding selectBinding = fragment.binding;
        DisplayCategorySingleSelectBinding refreshBinding = null;
        if (selectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            selectBinding = null;
        }
        // The state is reattached and then refresh is called, so the view redraws with the new
        // data and selection.
        selectBinding.selectView.setSelectState(fragment.selectAdapter);
        DisplayCategorySingleSelectBinding currentBinding = fragment.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            refreshBinding = currentBinding;
        }
        refreshBinding.selectView.refresh();
    }

    private final void loadCategories() {
        long code = this.groupCode;
        // With no group code, no request is sent and the screen keeps its current status.
        if (code != -1) {
            ((DisplayCategorySingleSelectViewModel) getViewModel()).loadCategories(code);
        }
    }

    private static final void onNoticeClick(DisplayCategorySingleSelectFragment fragment, View view) {
        fragment.loadCategories();
    }

    @Override
    @NotNull
    protected DisplayCategorySingleSelectViewModel obtainViewModel() {
        // Scoped to this fragment by ViewModelProviders.of(this).
        ViewModel viewModel = ViewModelProviders.of(this).get(DisplayCategorySingleSelectViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DisplayCategorySingleSelectViewModel) viewModel;
    }
}

/*
 * Lets the user reorder one category's banquet menus and saves the new order. The menus arrive as
 * JSON under the "MENUS" argument and are parsed into MenuSortItem values. They are set on the
 * view model's menu list, whose observer pushes them into the sort view. On confirm, the current
 * list becomes a BanquetMenuSortRequest with 1-based positions, which is handed to the view
 * model's saveSort.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuSortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MenuSortItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BanquetMenuManageSortBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.JsonUtils;
import unnamed.SortCallbackHelper;

public final class BanquetMenuManageSortFragment extends BaseStateFragment<BanquetMenuSortViewModel> {
    @NotNull
    public static final BanquetMenuManageSortFragment.Companion Companion = new BanquetMenuManageSortFragment.Companion(null);

    private BanquetMenuManageSortBinding binding;


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.binding = BanquetMenuManageSortBinding.inflate(layoutInflater, viewGroup, false);
        setTitle("宴会套餐排序");
        BanquetMenuManageSortBinding bd = this.binding;
        if (bd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            bd = null;
        }
        bd.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortConfirm() {
                // Uses whatever the view model's menu list holds at confirm time; a null value
                // saves nothing.
                List<MenuSortItem> item = (List) viewModelOf(BanquetMenuManageSortFragment.this).getMenuList().getValue();
                if (item != null) {
                    List<BanquetMenuSortRequest.BanquetSortItem> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(item, 10));
                    // Positions are 1-based. For example, items A, B, C become (A.id, 1), (B.id,
                    // 2), (C.id, 3).
                    int index = 0;
                    for (Object menu : item) {
                        int sortIndex = index + 1;
                        // Throws through CollectionUtils if the running index overflows past
                        // Integer.MAX_VALUE items.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                        }
                        BanquetMenuSortRequest.BanquetSortItem sortItem = new BanquetMenuSortRequest.BanquetSortItem(((MenuSortItem) menu).getId(), sortIndex);
                        list.add(sortItem);
                        index = sortIndex;
                    }

                    // An empty list becomes null, so no request is sent for zero items.
                    if (list.isEmpty()) {
                        list = null;
                    }

                    if (list != null) {
                        viewModelOf(BanquetMenuManageSortFragment.this).saveSort(new BanquetMenuSortRequest(list));
                    }
                }
            }

            @Override
            public void onSortItemEvent(String text, int position) {
                // Item events are delegated to the shared helper.
                SortCallbackHelper.onSortItemEvent(this, text, position);
            }
        });

        // Registered before the argument value is set, so the parsed list reaches the sort view
        // through this observer once the fragment is active.
        getViewModel().getMenuList().observe(this, data -> {
            BanquetMenuManageSortBinding sortBinding = this.binding;
            if (sortBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                sortBinding = null;
            }
            sortBinding.sortView.setData(data);
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "MENUS" parses the empty string; with no bundle at all, the list is
            // left unset.
            this.getViewModel().getMenuList().setValue(
                    (List) JsonUtils.fromJson(bundle.getString("MENUS", ""), JsonUtils.listTypeOf(MenuSortItem.class)));
        }

        BanquetMenuManageSortBinding sortBinding = this.binding;
        if (sortBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            sortBinding = null;
        }
        View root = sortBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Static accessor that the anonymous sort listener uses to reach this fragment's view model.
     */
    public static final BanquetMenuSortViewModel viewModelOf(BanquetMenuManageSortFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    @NotNull
    protected BanquetMenuSortViewModel obtainViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuSortViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BanquetMenuSortViewModel) viewModel;
    }
}

/*
 * Shows a list of SKUs in a sort view for reordering. On confirm it closes itself and runs a
 * callback supplied by the caller. The caller must pass the SKUs through setSkuList before the
 * view is built, because onInitBusinessView reads skuList only once. It uses a plain
 * StateViewModel and loads nothing itself.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BanquetMenuSortBinding;
import kotlin.jvm.functions.Function0;
import unnamed.SortCallbackHelper;

public final class BanquetMenuSortFragment extends BaseStateFragment<StateViewModel> {

    /**
     * Runs after finishPage on confirm; if it is null, confirm only closes the page.
     */
    @Nullable
    private Function0<Unit> sortCallback;

    /**
     * Handed to the sort view once in onInitBusinessView; a later setSkuList call does not update
     * a view that is already built.
     */
    @Nullable
    private List<SkuTO> skuList;
    private BanquetMenuSortBinding binding;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        binding = BanquetMenuSortBinding.inflate(layoutInflater, viewGroup, false);
        // The right title button is hidden; confirmation comes from the sort view's own listener.
        setRightVisibility(false);
        setTitle("菜单排序");
        BanquetMenuSortBinding banquetMenuSortBinding = binding;
        if (banquetMenuSortBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            banquetMenuSortBinding = null;
        }
        // Makes the sort view's hint visible.
        banquetMenuSortBinding.sortView.getBinding().hintView.setVisibility(View.VISIBLE);
        BanquetMenuSortBinding banquetMenuSortBinding2 = binding;
        if (banquetMenuSortBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            banquetMenuSortBinding2 = null;
        }
        banquetMenuSortBinding2.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortConfirm() {
                finishPage();
                // The callback is read through the getter at confirm time, so a callback set after
                // the view is built is still used.
                Function0<Unit> sortCallback2 = getSortCallback();
                if (sortCallback2 != null) {
                    sortCallback2.invoke();
                }
            }

            @Override
            public void onSortItemEvent(String text, int position) {
                // Item events are delegated to the shared helper.
                SortCallbackHelper.onSortItemEvent(this, text, position);
            }
        });
        BanquetMenuSortBinding banquetMenuSortBinding3 = null;
        BanquetMenuSortBinding bd = this.binding;
        if (bd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            bd = null;
        }
        bd.sortView.setData(skuList);
        BanquetMenuSortBinding banquetMenuSortBinding4 = binding;
        if (banquetMenuSortBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            banquetMenuSortBinding3 = banquetMenuSortBinding4;
        }
        View root = banquetMenuSortBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * 排序完成后的回调
     */
    @Nullable
    public final Function0<Unit> getSortCallback() {
        return sortCallback;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (StateViewModel) viewModel;
    }

    /**
     * Must be called before the view is created to have any effect on what is shown.
     */
    public final void setSkuList(@Nullable List<SkuTO> list) {
        skuList = list;
    }

    /**
     * 设置排序完成后的回调
     */
    public final void setSortCallback(@Nullable Function0<Unit> callback) {
        sortCallback = callback;
    }

    @Override
    public void onFragmentAdd() {}

    @Override
    public void onFragmentRemove() {}
}

/*
 * Shows the dish categories passed in through the fragment arguments as a sortable list and
 * submits their new order through the view model. The arguments seed the view model's categories
 * LiveData, which the fragment observes to fill the sort view. Tapping sort submits ranks, either
 * for one display group or in general, depending on the stored display category code. A failed
 * sort result opens a dialog whose retry button submits again the same way.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.ResultState;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategorySortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 菜品分类的排序界面
 */

public class DishCategorySortFragment extends BaseStateFragment<DishCategorySortViewModel> {

    private DishCategorySortFragmentBinding binding;
    /**
     * Stays 0 when there are no arguments or no "key_display_category_code" entry;
     * reloadCategories reads it to choose which submit call runs.
     */
    private int displayCategoryCode = 0;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010119";
    }

    @Override
    @NonNull
    protected DishCategorySortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategorySortViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        binding = DishCategorySortFragmentBinding.inflate(inflater, container, false);
        // Setting the lifecycle owner lets LiveData used by the binding update with this
        // fragment's lifecycle.
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_dish_category_manage_sort));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The value is set before the observer below is attached, and LiveData still delivers
            // its latest value to that observer once the fragment is active.
            getViewModel().getCategories().setValue((List) bundle.getParcelableArrayList("categories"));
            getViewModel().setCategoryType(bundle.getInt("categories_type"));
            displayCategoryCode = bundle.getInt("key_display_category_code", 0);
        }
        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortTapped() {
                // A sort tap submits the current ranks. onSortChanged is empty, so single moves
                // are not sent on their own.
                DishCategorySortFragment.this.reloadCategories();
            }

            @Override
            public void onSortChanged(String id, int rank) {
            }
        });
        getViewModel().getCategories().observe(this, DishCategorySortFragment.this::showCategories);
        getViewModel().getSortResult().observe(this, DishCategorySortFragment.this::onSortResult);
    }


    private void showCategories(List sortedEntities) {
        binding.sortView.setData(sortedEntities);
    }

    private void onSortResult(ResultState message) {
        // A null result is ignored, and a successful one shows nothing; only a failure opens the
        // dialog.
        if (message == null) return;
        if (!message.isSuccess()) {
            showErrorDialog(message);
        }
    }

    private void showErrorDialog(ResultState message) {
        ConfirmDialog2.builder()
                .setParams(message.getMessage())
                .setCancelText(getString(R.string.ng_cancel))
                .setConfirmText(getString(R.string.ng_dish_sort_retry))
                .setCancelListener(DishCategorySortFragment::dismissDialog)
                .setConfirmListener(this::onRetryRequested)
                .build(getContext())
                .show();
    }

    private static void dismissDialog(@NonNull Dialog dialog) {
        dialog.dismiss();
    }

    private void onRetryRequested(@NonNull Dialog dialog) {
        // Dismissing first keeps the old dialog from staying under any new one that a second
        // failure would open.
        dialog.dismiss();
        reloadCategories();
    }

    private void reloadCategories() {
        // When the code counts as a display category, ranks go to submitRankForGroup for that
        // group; otherwise the general submitRank is used.
        if (CategoryType.helper.isDisplayCategory(displayCategoryCode)) {
            getViewModel().submitRankForGroup(NgBoxUtils.intOrDefault(displayCategoryCode, 0));
        } else {
            getViewModel().submitRank();
        }
    }
}

/*
 * Reorders one kind of dish parameter, chosen by the type code in the arguments. readArguments
 * copies the title, code, category id, group name, items and tag type into the fragment and its
 * view model, and gives the items to the sort view. When the user confirms, onSortTapped calls the
 * view model's sort method for that type. Results arrive through the messages LiveData, and a
 * disabled message opens a dialog whose retry button runs the same sort again. The type code also
 * selects the page id used for tracking.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishParamSortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.DishParamSortFragmentBinding;
import unnamed.FlagMessage;

public class DishParamSortFragment extends BaseStateFragment<DishParamSortViewModel> implements NGSortView.OnSortListener {

    private DishParamSortFragmentBinding binding;
    private int dishTypeCode;
    /**
     * Ensures the messages observer is registered at most once, even if the view is created again.
     */
    private boolean resultObserved;

    @NonNull
    @Override
    protected DishParamSortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishParamSortViewModel.class);
    }

    @Override
    protected String getPageCid() {
        String pageCid;
        // Types without their own id here fall back to the base class page id.
        switch (DishTypeEnum.findByType(dishTypeCode)) {
            case DISH_UNIT:
                pageCid = "c_eco_ng010140";
                break;
            case DISH_METHOD_CATEGORY:
                pageCid = "c_eco_ng010159";
                break;
            case DISH_TAG:
                pageCid = "c_eco_ng010150";
                break;
            case DISH_SIDE:
                pageCid = "c_eco_ng010167";
                break;
            case DISH_SPEC:
                pageCid = "c_eco_ng010145";
                break;
            case DISH_METHOD_SORT:
                pageCid = "c_eco_ng010164";
                break;
            case DISH_SIDE_LABEL_SORT:
                pageCid = "c_eco_ng010172";
                break;
            case DISH_LUNCH_BOX:
                pageCid = "c_eco_ng010155";
                break;
            default:
                pageCid = super.getPageCid();
                break;
        }
        return pageCid;
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishParamSortFragmentBinding.inflate(inflater, container, false);
        // readArguments must run after binding is assigned, because it fills binding.sortView.
        binding.setLifecycleOwner(this);
        readArguments();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            setTitle(data.getString("title"));
            dishTypeCode = data.getInt("code");
            // Missing keys take the Bundle defaults: 0 for code and id, null for name and items.
            getViewModel().categoryId = data.getLong("id");
            getViewModel().groupName = data.getString("name");
            getViewModel().items = data.getParcelableArrayList("data");
            // The tag type defaults to the sales tag type when the caller leaves it out, as
            // DishMethodCategoryFragment does.
            getViewModel().attrType = data.getInt("tag_type", DishTagType.SALES_TAG.getType());
            // The sort view receives the view model's list, which onSortTapped later checks and
            // sorts.
            binding.sortView.setData(getViewModel().items);
            binding.sortView.setOnSortListener(this);
        }
        // Runs even when there are no arguments, so sort results are observed in either case.
        if (!resultObserved) {
            resultObserved = true;
            getViewModel().messages.observe(this, this::handleSortResult);
        }
    }

    private void handleSortResult(FlagMessage result) {
        if (result == null) {
            return;
        }
        // Enabled messages are ignored; only a disabled one opens the error dialog.
        if (!result.isEnabled()) {
            showSortError(result);
        }
    }

    private void showSortError(FlagMessage result) {
        DialogBuilder.create()
                .setMessage(result.getMessage())
                .setCancelText(getString(R.string.ng_cancel))
                .setConfirmText(getString(R.string.ng_dish_sort_retry))
                .setOnCancelClick(Dialog::dismiss)
                .setOnConfirmClick(this::retrySort)
                .build(getContext())
                .show();
    }

    private void retrySort(Dialog dialog) {
        dialog.dismiss();
        // Retry closes the dialog and repeats the whole sort for the current type.
        onSortTapped();
    }

    @Override
    public void onSortTapped() {
        // An empty or missing list logs a warning and sends nothing.
        if (CollectionUtils2.isEmpty(getViewModel().items)) {
            ELog.warn("DishParamSortFragment", "排序列表为空");
            return;
        }
        switch (DishTypeEnum.findByType(dishTypeCode)) {
            // An unknown code only logs a warning. DISH_METHOD_CATEGORY, the code
            // DishMethodCategoryFragment passes, leads to sortMethodCategories.
            case UNKNOW:
                ELog.warn("DishParamSortFragment", "无效的code");
                break;
            case DISH_UNIT:
                getViewModel().sortUnits();
                break;
            case DISH_TAG:
                getViewModel().sortTags();
                break;
            case DISH_SIDE:
                getViewModel().sortSides();
                break;
            case DISH_SPEC:
                getViewModel().sortSpecs();
                break;
            case DISH_LUNCH_BOX:
                getViewModel().sortLunchBoxes();
                break;
            case DISH_METHOD_CATEGORY:
                getViewModel().sortMethodCategories();
                break;
            case DISH_METHOD_SORT:
                getViewModel().sortMethods();
                break;
            case DISH_SIDE_LABEL_SORT:
                getViewModel().sortDishCategories();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSortChanged(String source, int code) {
        // Nothing to do: the sort view reorders the list itself, and onSortTapped sends it.
    }
}

/*
 * Base detail screen for one dish parameter category: it reads the category name, id and belong
 * type from its arguments, binds them into a BaseDishParameterViewModel, and lists the category
 * contents through a ParamsListAdapter. Category deletion runs through confirm dialogs that call
 * removeCategory on the view model, and the view model's removeResult and refreshEvent streams
 * drive follow-up dialogs, page finish or detail reloads. Dish linking opens DishSelectFragmentV2,
 * receives the chosen dishes through onDishSelected, confirms them and passes them to the view
 * model as SpuItem objects. Subclasses supply the delete, spec, add and initData actions.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.DishParamDetailBinding;
import unnamed.DishParamsFilter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback;
import unnamed.ParamsListAdapter;

/**
 * 菜品参数类目详情
 */
public abstract class BaseDishParamDetailFragment<T extends BaseDishParameterViewModel>
        extends BaseStateFragment<T> implements ParamsListAdapter.ItemActionListener, DishSelectCallback {
    public DishParamDetailBinding binding;
    public ParamsListAdapter adapter;
    /**
     * Stays null unless a subclass assigns it, and is handed as-is to startPage when the dish
     * selection page opens.
     */
    protected Bundle extras = null;
    public int belongType;
    public String categoryName;
    public long categoryId;
    public DishSelectFragmentV2 dishSelectFragment;
    /**
     * Set just before the selection page opens so that the next onResume skips one detail refresh;
     * onResume then clears it.
     */
    public boolean selectingDishes;
    /**
     * String resource formatted with the selected dish count and the category name to build the
     * link confirmation text, so a subclass must set it before dishes are selected.
     */
    public int linkPromptResId;
    /**
     * Rebuilt from scratch on each confirmed link and handed to linkDishes.
     */
    public List<SpuItem> selectedSpuItems = new ArrayList<>();

    public abstract void onDeleteClick(View v);

    public abstract void onSpecClick(View v);

    public abstract void onAddClick(View v);

    public abstract void initData();

    @Override
    @NonNull protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishParamDetailBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel((T) getViewModel());
        binding.setFragment(this);
        // Arguments are read before initView so that belongType is known when the right button's
        // visibility is decided and categoryId is set before initData runs.
        readArguments();
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setNoticeButtonListener(v -> onNoticeClick(v));
        setRightText(getString(R.string.ng_dish_delete_prompt_text));
        // The delete button shows for every belong type except the code 2.
        setRightVisibility(belongType != 2);
        setRightClickListener(view -> {
            showDeleteSpecDialog(view);
        });
        adapter = new ParamsListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        binding.bottomLayout.addButton.setOnClickListener(v -> onRightClick(v));
        // A null removal result means the category is gone and the page finishes; a non-null
        // result means the server returned a description that the user must confirm before
        // removeCategory is sent again.
        getViewModel().removeResult.observe(this, this::showRemoveDialog);
        ((T) getViewModel()).refreshEvent.observe(this, this::handleRefresh);
        initData();
    }

    private void onNoticeClick(View v) {
        ((T) getViewModel()).refreshDetail(categoryId);
    }

    private void onRightClick(View v) {
        onAddClick(v);
    }

    /**
     * Without arguments the fields keep their defaults: categoryId is 0, belongType is 0 and
     * categoryName is null.
     */
    private void readArguments() {
        Bundle bundle = null;
        if (getArguments() == null) {
            return;
        } else {
            bundle = getArguments();
        }
        categoryName = bundle.getString("name");
        categoryId = bundle.getLong("mId");
        belongType = bundle.getInt("getBelong");
        getViewModel().categoryName.setValue(categoryName);
        // The view model's head-quarters flag is true only when belongType equals the
        // HEAD_QUARTERS code.
        getViewModel().isHeadQuarters.setValue(belongType == BelongTypeEnum.HEAD_QUARTERS.getCode());
    }

    private void showDeleteSpecDialog(View view) {
        DialogBuilder.builder().setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setContent(getString(R.string.ng_dish_delete_spec_text))
                .setOnConfirmListener(this::confirmDeleteSpec)
                .build(getActivity())
                .show();
    }


    private void confirmDeleteSpec(Dialog dialog) {
        dialog.dismiss();
        ((T) getViewModel()).removeCategory(categoryId, categoryName);
    }

    /**
     * For example, if the first removeCategory call returns a result whose description is a
     * warning text, that text is shown, and Confirm repeats the same removeCategory call; a later
     * null result then finishes the page.
     */
    private void showRemoveDialog(RemoveCategoryResultTO removeCategoryResultTO) {
        if (removeCategoryResultTO != null) {
            DialogBuilder builder = DialogBuilder.builder()
                    .setContent(removeCategoryResultTO.getDescription())
                    .setCancelText(getString(R.string.ng_cancel))
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setOnConfirmListener(this::onRemoveCategoryConfirmed);
            builder.build(getActivity()).show();
        } else {
            postFinishPage();
        }
    }

    /**
     * The dialog is dismissed before the second removal request is sent.
     */
    private void onRemoveCategoryConfirmed(Dialog d) {
        if (d != null) {
            d.dismiss();
        }
        getViewModel().removeCategory(categoryId, categoryName);
    }

    /**
     * Only a true event triggers reloading the detail for the current categoryId.
     */
    private void handleRefresh(Boolean bNeedRefresh) {
        if (bNeedRefresh) {
            getViewModel().refreshDetail(categoryId);
        }
    }

    /**
     * The filter starts from an empty id list, so the selection page opens with nothing
     * pre-selected and with no filter applied.
     */
    public void openDishSelect(View view) {
        selectingDishes = true;
        List<Long> selectedDishes = new ArrayList<>();
        LinkedDishFilter linkedDishFilter = new LinkedDishFilter(selectedDishes);
        dishSelectFragment = startPage(DishSelectFragmentV2.class, extras);
        dishSelectFragment.setFilterConfig(linkedDishFilter);
        dishSelectFragment.setDishSelectedListener(this);
    }

    class LinkedDishFilter extends DishParamsFilter {
        List<Long> dishIds;

        LinkedDishFilter(List<Long> dishIds) {
            this.dishIds = dishIds;
        }

        @Override
        public List<Long> getSelectedIds() {
            return dishIds;
        }

        @Override
        public DishFilterType getFilterType() {
            return DishFilterType.NO_FILTER;
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        getViewModel().categoryName.setValue(categoryName);
    }

    @Override
    public void onDishSelected(List<DishItemVO> itemVOList) {
        // An empty or null result only shows a toast; nothing is sent to the view model.
        if (CollectionUtils2.isEmpty(itemVOList)) {
            showToast(getString(R.string.ng_dish_category_link_none_prompt_text));
            return;
        } else {
            // For example, with 3 dishes chosen for category "Spicy", the prompt resource is
            // formatted with 3 and "Spicy".
            showLinkDishConfirm(getString(linkPromptResId, itemVOList.size(), categoryName), itemVOList);
        }
    }

    private void showLinkDishConfirm(String title, List<DishItemVO> list) {
        DialogBuilder.builder()
                .setContent(title)
                .setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setOnCancelListener(it -> ((Dialog) it).dismiss())
                .setOnConfirmListener(it -> onLinkedDishesConfirmed(list, (Dialog) it))
                .build(getContext()).show();
    }

    /**
     * The list is cleared before the empty check, so an empty confirmation also leaves no stale
     * items from the previous link.
     */
    private void onLinkedDishesConfirmed(List list, Dialog d) {
        selectedSpuItems.clear();
        d.dismiss();
        if (CollectionUtils2.isEmpty(list)) {
            ELog.debug("BaseDishParamDetailFragment", "取到的关联菜品数据为空");
            return;
        }

        // Only the name and spu id of each chosen dish are carried into the request, in the order
        // the selection page returned them.
        for (DishItemVO itemVO : (List<DishItemVO>) list) {
            SpuItem spuItem = new SpuItem();
            spuItem.setSpuName(itemVO.getName());
            spuItem.setSpuId(itemVO.getSpuId());
            selectedSpuItems.add(spuItem);
        }
        // 调用viewmodel接口保存数据
        getViewModel().linkDishes(selectedSpuItems, categoryId, categoryName, dishSelectFragment);
    }
    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {

    }

    /**
     * The first resume after returning from dish selection skips the reload, and every other
     * resume reloads the detail for categoryId.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!selectingDishes) {
            ((T) getViewModel()).refreshDetail(categoryId);
        } else {
            selectingDishes = false;
        }
    }
}

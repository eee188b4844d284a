/*
 * Detail screen for one side-item category. It observes the ViewModel's side list and switches
 * between a status-2 view, an empty view and the filled list, keeping the last non-empty list in
 * sideItems. Each action handler, except onItemEditClick, first checks a permission and returns
 * silently without it. The edit, add and sort actions then launch
 * DishParamsCategoryManagerActivity, where the int under "code" picks the screen and the other
 * extras carry the category or item.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideCategoryEditViewModel;

import java.util.ArrayList;

import unnamed.Observer2;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.ParamsItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class DishSideDetailFragment extends BaseDishParamDetailFragment<DishSideCategoryEditViewModel> {

    /**
     * Holds the last non-empty list from the ViewModel and is handed to the sort screen; a null or
     * empty emission leaves the previous contents in place.
     */
    private ArrayList<DishSideTO> sideItems = new ArrayList<>();

    @Override
    protected String getPageCid() {
        return "c_eco_ng010168";
    }

    @Override
    public void onSpecClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10081)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010434_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceUtils.getString(R.string.ng_dish_side_category_edit_prompt_text));
        bundle.putString("action", "edit");
        // Packs the fragment's current category id, name and belong type so the edit screen opens
        // on this category.
        DishSideCategoryVO categoryTO = new DishSideCategoryVO();
        categoryTO.setCategoryId(categoryId);
        categoryTO.setCategoryName(categoryName);
        categoryTO.setBelongType(belongType);
        bundle.putParcelable("dishRelated", categoryTO);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_EDIT.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDishSelect(View view) {
        if (!PermissionManager.getInstance().hasPermission(10083)) {
            return;
        }
        // A fresh bundle is assigned before delegating to super, so only the permission key from
        // this call is carried.
        extras = new Bundle();
        extras.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SIDESPUS_PERMISSION.getKey());
        super.openDishSelect(view);
    }

    @Override
    public void onDeleteClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10085)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Despite the hook's name, this opens the side-item sort screen with the cached list and
        // this category's id and name.
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_LABEL_SORT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_side_label_sort_prompt_text));
        // ArrayList is Serializable, so the cached items can go into the bundle as they are.
        bundle.putSerializable("data", sideItems);
        bundle.putLong("id", categoryId);
        bundle.putString("name", categoryName);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @NonNull
    @Override
    protected DishSideCategoryEditViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSideCategoryEditViewModel.class);
    }

    @Override
    public void initData() {
        binding.addText.setText(getString(R.string.ng_dish_side_add_prompt_text));
        linkPromptResId = R.string.ng_dish_side_category_link_prompt_text;
        getViewModel().sideList.observe(this, new Observer2<ArrayList<DishSideTO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DishSideTO> sideTOS) {
                // A null list hides the right action and shows status 2, separate from the
                // empty-list case below.
                if (sideTOS == null) {
                    setRightVisibility(false);
                    showStatus(2);
                } else if (CollectionUtils2.isEmpty(sideTOS)) {
                    // belongType 2 hides the right action in both the empty and the filled state.
                    setRightVisibility(belongType!=2);
                    ELog.info("DishSideDetailFragment", "获取到分组下加料为空");
                    showStatus(1);
                    // In the empty state only the empty container is shown; the header, footer and
                    // list are hidden so no old rows remain visible.
                    binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
                    binding.emptyView.emptyTitle.setText(getString(R.string.ng_dish_side_no_prompt_text));
                    binding.emptyView.emptyAction.setText(getString(R.string.ng_dish_side_add_prompt_text));
                    binding.emptyView.emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
                    binding.listFooter.setVisibility(View.GONE);
                    binding.listHeader.setVisibility(View.GONE);
                    binding.listView.setVisibility(View.GONE);
                } else {
                    setRightVisibility(belongType!=2);
                    showStatus(1);
                    // The list is cached before it goes to the adapter so a later sort request
                    // sends the same items that are shown.
                    sideItems = sideTOS;
                    binding.listView.setVisibility(View.VISIBLE);
                    binding.emptyView.emptyContainer.setVisibility(View.GONE);
                    binding.listHeader.setVisibility(View.VISIBLE);
                    binding.listFooter.setVisibility(View.VISIBLE);
                    adapter.setItems(sideItems);
                }
            }
        });
    }

    @Override
    public void onItemEditClick(ParamsItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_side_edit_prompt_text));
        bundle.putString("action", "edit");
        // The row item must really be a DishSideTO; any other ParamsItem makes this cast throw.
        bundle.putSerializable("iDishRelated", (DishSideTO) item);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_LABEL_EDIT.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void onAddClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10076)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_side_new_prompt_text));
        bundle.putString("action", "add");
        // A new item is seeded with this category's id and name as its group and org type 1, so
        // the editor creates it inside this group.
        DishSideTO bean = new DishSideTO();
        bean.setGroupId(categoryId);
        bean.setGroupName(categoryName);
        bean.setOrgType(1);
        bundle.putSerializable("iDishRelated", bean);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_LABEL_EDIT.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

/*
 * Shows the practice methods inside one method category and opens the screens that change them.
 * initData observes the view model's method list. A null list shows the error status (2). An empty
 * list, or one holding only the id-0 placeholder, shows the embedded empty view. Any other list
 * fills the adapter and is kept for sorting. The category fields come from the base class, and
 * each navigation builds a Bundle for DishParamsCategoryManagerActivity. The "code" value in that
 * Bundle selects the screen: category edit, method sort, or method add and edit.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.EventTracker;
import unnamed.Observer2;
import unnamed.ParamsItem;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishMethodCategoryDetailFragment extends BaseDishParamDetailFragment<DishMethodViewModel> {

    /**
     * Replaced only when a non-empty list arrives; the sort page receives whatever it last held.
     */
    private ArrayList<DishMethodVo> methodList = new ArrayList<>();
    @NonNull
    @Override
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010160";
    }

    @Override
    public void onSpecClick(View view) {
        // Without permission 10068 the category edit page is not opened and nothing is tracked.
        if (!PermissionManager.getInstance().hasPermission(10068)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010429_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceUtils.getString(R.string.ng_dish_method_category_edit_prompt_text));
        bundle.putString("action", "edit");
        // Rebuilds the category from the id, name and owner held by the base class, without a
        // server round trip.
        DishMethodCategoryVO categoryVO = new DishMethodCategoryVO();
        categoryVO.setId(categoryId);
        categoryVO.setName(categoryName);
        categoryVO.setBelong(belongType);
        bundle.putParcelable("dishRelated", categoryVO);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_METHOD_CATEGORY_MANAGER.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDishSelect(View view) {
        if (!PermissionManager.getInstance().hasPermission(10070)) {
            return;
        }
        // A new extras Bundle is set on each call, carrying the batch-methods permission key,
        // before the base class opens the dish picker.
        extras = new Bundle();
        extras.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_METHODS_PERMISSION.getKey());
        super.openDishSelect(view);
    }

    @Override
    public void onDeleteClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10072)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_METHOD_SORT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_method_sort_prompt_text));
        bundle.putParcelableArrayList("data", methodList);
        bundle.putLong("id", categoryId);
        bundle.putString("name", categoryName);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initData() {
        binding.addButton.setText(getString(R.string.ng_dish_method_add_prompt_text));
        linkPromptResId = R.string.ng_dish_method_category_link_prompt_text;
        getViewModel().methods.observe(this, new Observer2<ArrayList<DishMethodVo>>() {
            @Override
            public void onChanged(ArrayList<DishMethodVo> items) {
                // A null list hides the right button and shows the error status (2).
                if (items == null) {
                    setRightVisibility(false);
                    showStatus(2);
                } else {
                    // For example, a single method with id 0 takes the empty branch, while a
                    // single method with id 5 is listed.
                    if (CollectionUtils2.isEmpty(items) || (items.size() == 1 && items.get(0).getMethodId() == 0L)) {
                        // 只有一条 id 为 0 的做法时视为分组下做法的占位，展示空页面
                        setRightVisibility(belongType != 2);
                        ELog.info("DishMethodCategoryDetailFragment", "获取到分组下做法为空");
                        showStatus(1);
                        // The status is set to content (1), but the embedded empty view is shown
                        // while the header, list and footer are hidden.
                        binding.emptyView.container.setVisibility(View.VISIBLE);
                        binding.emptyView.titleText.setText(DishMethodCategoryDetailFragment.this.getString(R.string.ng_dish_method_no_prompt_text));
                        binding.emptyView.actionButton.setText(DishMethodCategoryDetailFragment.this.getString(R.string.ng_dish_method_add_prompt_text));
                        binding.emptyView.iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
                        binding.contentList.setVisibility(View.GONE);
                        binding.contentHeader.setVisibility(View.GONE);
                        binding.contentFooter.setVisibility(View.GONE);

                    } else {
                        // In both non-null branches the right button shows unless the category's
                        // owner type is 2.
                        setRightVisibility(belongType != 2);
                        showStatus(1);
                        // The observed list itself is kept and handed to the adapter and, later,
                        // to the sort page.
                        methodList = items;

                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.contentHeader.setVisibility(View.VISIBLE);
                        binding.contentList.setVisibility(View.VISIBLE);
                        binding.contentFooter.setVisibility(View.VISIBLE);
                        adapter.setData(methodList);
                    }
                }
            }
        });
    }

    @Override
    public void onParamsItemClick(ParamsItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", DishMethodCategoryDetailFragment.this.getString(R.string.ng_dish_method_edit_prompt_text));
        bundle.putString("action", "edit");
        // The clicked item is cast to DishMethodVo, so this adapter's items must be methods.
        bundle.putParcelable("iDishRelated", (DishMethodVo) item);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_METHOD_MANAGER.getCode());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onAddClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10063)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_method_new_prompt_text));
        bundle.putString("action", "add");
        // The new method is prefilled with this category as its parent and an owner value of 1.
        DishMethodVo vo = new DishMethodVo();
        vo.setParentName(categoryName);
        vo.setParentId(categoryId);
        vo.setBelong(1);
        bundle.putParcelable("iDishRelated", vo);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_METHOD_MANAGER.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

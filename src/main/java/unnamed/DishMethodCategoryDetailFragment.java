/*
 * Shows the dish methods that belong to one method group and launches
 * DishParamsCategoryManagerActivity for each action on that group. initData observes the view
 * model's methodList and switches between three display states: a null list, an empty group, or a
 * filled list handed to the adapter. Each click handler builds a Bundle whose "code" entry picks
 * the manager page to open. The handlers rely on mId, name and getBelong, which describe the
 * current group and are inherited from the base class. The last non-empty list is kept in
 * dishMethods so the sort page can receive it.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryManagerActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishMethodCategoryDetailFragment extends BaseDishParamDetailFragment<DishMethodViewModel> {
    /**
     * Reassigned only when a non-empty update arrives. A null or empty emission leaves the
     * previous list in place, and that list is what onLinkClick sends to the sort page.
     */
    private ArrayList<DishMethodVo> dishMethods = new ArrayList<>();

    @Override
    public void onCancelClick(View v) {
        // Returns without logging or navigating unless this feature switch is on. Most handlers
        // here follow the same guard pattern with their own switch number.
        if (!FeatureSwitch.getInstance().isEnabled(10068)) return;
        StatisticTracker.logClick("b_eco_ng010429_mc",
                this.getPageCid());
        Bundle arg = new Bundle();
        arg.putString("title", ResourceUtils.getString(StringRes3.ng_dish_method_category_edit_prompt_text));
        arg.putString("action", "edit");
        // The category object carries this group's id, name and getBelong value, so the manager
        // page opens in edit mode for the group currently shown.
        DishMethodCategoryVO dishMethodCategoryVO = new DishMethodCategoryVO();
        dishMethodCategoryVO.setMethodGroupId(this.mId);
        dishMethodCategoryVO.setMethodGroupName(name);
        dishMethodCategoryVO.setGroupOrgType(getBelong);
        arg.putParcelable("dishRelated", dishMethodCategoryVO);
        Intent i = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        // "code" selects which page DishParamsCategoryManagerActivity displays. Here it is the
        // category manager.
        arg.putInt("code", DishPageType.DISH_METHOD_CATEGORY_MANAGER.getCode());
        i.putExtras(arg);
        this.startActivity(i);
    }

    @Override
    public void onAddLinkClick(View view) {
        if (!FeatureSwitch.getInstance().isEnabled(10070)) return;
        // pageArgs is replaced with a fresh Bundle that holds only the batch-methods permission
        // key. This happens before the base class handler runs.
        pageArgs = new Bundle();
        pageArgs.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_METHODS_PERMISSION.getKey());
        super.onAddLinkClick(view);
    }

    @Override
    public void onLinkClick(View v) {
        if (!FeatureSwitch.getInstance().isEnabled(10072)) return;
        Bundle arg = new Bundle();
        arg.putInt("code", DishPageType.DISH_METHOD_SORT.getCode());
        arg.putString("title", getString(StringRes3.ng_dish_method_sort_prompt_text));

        // The sort page receives the group id and name plus dishMethods, the list from the most
        // recent non-empty update.
        arg.putParcelableArrayList("data", dishMethods);
        arg.putLong("id", mId);
        arg.putString("name", name);
        Intent i = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        i.putExtras(arg);
        this.startActivity(i);
    }

    @Override
    public void initData() {
        mBinding.addButton.setText(getString(StringRes3.ng_dish_method_add_prompt_text));
        titleId = StringRes3.ng_dish_method_category_link_prompt_text;
        // The observer is bound to this fragment's lifecycle. Each emission reapplies one of three
        // states from scratch, so no state carries over between emissions except dishMethods.
        getViewModel().methodList.observe(this, new DataObserver<ArrayList<DishMethodVo>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DishMethodVo> dishMethodList) {
                // A null emission hides the right-side control and calls showStatus(2). It leaves
                // every layout visibility untouched.
                if (dishMethodList == null) {
                    setRightVisibility(false);
                    showStatus(2);
                    return;
                }
                // A single entry with id 0 counts as an empty group
                if (CollectionUtils6.isCollectionEmpty(dishMethodList) || (dishMethodList.size() == 1 && dishMethodList.get(0).getMethodId() == 0)) {
                    // In both non-null branches, the right-side control is shown unless getBelong
                    // equals 2.
                    setRightVisibility(getBelong != 2);
                    ELog.debug("DishMethodCategoryDetailFragment", "获取到分组下做法为空");
                    showStatus(1);
                    // The empty state reuses the title bar container as a placeholder, with the
                    // no-method text, an add button and the empty image. The footer, list and
                    // emptyContainer are all hidden.
                    mBinding.titleBar.container.setVisibility(View.VISIBLE);
                    mBinding.titleBar.titleView.setText(getString(StringRes3.ng_dish_method_no_prompt_text));
                    mBinding.titleBar.button.setText(getString(StringRes3.ng_dish_method_add_prompt_text));
                    mBinding.titleBar.imageView.setImageDrawable(getResources().getDrawable(DrawableRes3.ng_state_empty));

                    mBinding.footer.setVisibility(View.GONE);
                    mBinding.methodList.setVisibility(View.GONE);
                    mBinding.emptyContainer.setVisibility(View.GONE);
                } else {
                    setRightVisibility(getBelong != 2);
                    showStatus(1);
                    // The same list reference is stored for the sort page and given to the
                    // adapter.
                    dishMethods = dishMethodList;
                    mBinding.titleBar.container.setVisibility(View.GONE);
                    mBinding.methodList.setVisibility(View.VISIBLE);
                    mBinding.footer.setVisibility(View.VISIBLE);
                    mBinding.emptyContainer.setVisibility(View.VISIBLE);
                    mAdapter.setItems(dishMethods);
                }
            }
        });
    }

    @Override
    public void onDishClick(FieldLabelInfo info) {
        Intent i;
        Bundle arg = new Bundle();
        arg.putString("title", getString(StringRes3.ng_dish_method_edit_prompt_text));
        arg.putString("action", "edit");
        arg.putParcelable("iDishRelated", (DishMethodVo) info);
        i = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        arg.putInt("code", DishPageType.DISH_METHOD_MANAGER.getCode());
        i.putExtras(arg);
        this.startActivity(i);
    }

    @Override
    public void onDeleteClick(View v) {
        if (!FeatureSwitch.getInstance().isEnabled(10063)) return;
        Bundle arg = new Bundle();
        arg.putString("title", getString(StringRes3.ng_dish_method_new_prompt_text));
        arg.putString("action", "add");
        DishMethodVo dishMethodVo = new DishMethodVo();
        dishMethodVo.setMethodGroupName(name);
        dishMethodVo.setMethodGroupId(mId);
        dishMethodVo.setOrgType(1);
        arg.putParcelable("iDishRelated", dishMethodVo);

        Intent i = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        arg.putInt("code", DishPageType.DISH_METHOD_MANAGER.getCode());
        i.putExtras(arg);
        this.startActivity(i);
    }

    @NonNull
    @Override
    protected DishMethodViewModel obtainViewModel() {
        // The ViewModel is scoped to this fragment, so repeated calls return the same instance for
        // the fragment's lifetime.
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    protected String getPageCid() {
        // Page id passed to StatisticTracker.logClick in onCancelClick.
        return "c_eco_ng010160";
    }
}

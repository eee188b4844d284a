/*
 * Shows the side items of one side-item category and opens DishParamsCategoryManagerActivity for
 * the follow-up pages. initData observes the view model's sideListData and switches the layout
 * among a failure state, an empty prompt and the item list, keeping the latest non-empty list in
 * sideItems. Each navigation handler fills a Bundle with a DishPageType code, a title and the
 * category or item data, then starts that activity. The click handlers other than onDishClick act
 * only when FeatureSwitch reports their numeric id enabled. The view model comes from
 * ViewModelProviders, scoped to this fragment.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryManagerActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideCategoryEditViewModel;

import java.util.ArrayList;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;

public class DishSideCategoryEditFragment2 extends BaseDishParamDetailFragment<DishSideCategoryEditViewModel> {

    /**
     * Starts empty and is replaced only in the non-empty branch of the sideListData observer;
     * onLinkClick sends it as the data to sort.
     */
    private ArrayList<DishSideTO> sideItems = new ArrayList<>();

    @Override
    public void onCancelClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10081)) {
            Analytics3.logClick("b_eco_ng010434_mc", getPageCid());

            // Opens the category edit page, passing the current category id, name and getBelong as
            // a DishSideCategoryVO under dishRelated.
            Bundle bundle = new Bundle();
            bundle.putString("title", ResourceUtils.getString(StringRes3.ng_dish_side_category_edit_prompt_text));
            bundle.putString("action", "edit");
            DishSideCategoryVO tmp = new DishSideCategoryVO();
            tmp.setCategoryId(mId);
            tmp.setName(name);
            tmp.setOrgType(getBelong);
            bundle.putParcelable("dishRelated", tmp);
            Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
            // The page code has to be in the bundle before putExtras copies the bundle's entries
            // into the intent.
            bundle.putInt("code", DishPageType.DISH_SIDE_EDIT.getCode());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onAddLinkClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10083)) {
            // A fresh pageArgs holding the side-item batch permission key is set before the
            // superclass handler runs, so that handler finds it in place.
            pageArgs = new Bundle();
            pageArgs.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_SIDESPUS_PERMISSION.getKey());
            super.onAddLinkClick(view);
        }
    }

    @Override
    public void onLinkClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10085)) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", DishPageType.DISH_SIDE_LABEL_SORT.getCode());
            bundle.putString("title", getString(StringRes3.ng_dish_side_label_sort_prompt_text));
            // sideItems is an ArrayList, so it goes in as a Serializable; the sort page receives
            // whatever list the observer last stored.
            bundle.putSerializable("data", sideItems);
            bundle.putLong("id", mId);
            bundle.putString("name", name);
            Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        mBinding.addButton.setText(getString(StringRes3.ng_dish_side_add_prompt_text));
        titleId = StringRes3.ng_dish_side_category_link_prompt_text;

        getViewModel().sideListData.observe(this, new DataObserver<ArrayList<DishSideTO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DishSideTO> dishSideTOList) {
                // A null list takes the status-2 path with the right view hidden; an empty list
                // and a filled list both use status 1.
                if (dishSideTOList == null) {
                    setRightVisibility(false);
                    showStatus(2);
                } else if (CollectionUtils6.isCollectionEmpty(dishSideTOList)) {
                    // The right view is shown unless getBelong equals 2; the filled branch uses
                    // the same rule.
                    setRightVisibility(getBelong != 2);
                    ELog.debug("DishSideDetailFragment", "获取到分组下加料为空");
                    showStatus(1);
                    // In the empty case the title bar becomes a no-items prompt with an add button
                    // and the empty-state image, while the list, footer and emptyContainer are
                    // hidden; the filled branch reverses each of these.
                    mBinding.titleBar.container.setVisibility(View.VISIBLE);
                    mBinding.titleBar.titleView.setText(getString(StringRes3.ng_dish_side_no_prompt_text));
                    mBinding.titleBar.button.setText(getString(StringRes3.ng_dish_side_add_prompt_text));
                    mBinding.titleBar.imageView.setImageDrawable(getResources().getDrawable(DrawableRes3.ng_state_empty));
                    mBinding.emptyContainer.setVisibility(View.GONE);
                    mBinding.footer.setVisibility(View.GONE);
                    mBinding.methodList.setVisibility(View.GONE);
                } else {
                    setRightVisibility(getBelong != 2);
                    showStatus(1);
                    // Stored before the adapter gets it, so onLinkClick sends the same list that
                    // is on screen.
                    sideItems = dishSideTOList;

                    mBinding.methodList.setVisibility(View.VISIBLE);
                    mBinding.titleBar.container.setVisibility(View.GONE);
                    mBinding.footer.setVisibility(View.VISIBLE);
                    mBinding.emptyContainer.setVisibility(View.VISIBLE);

                    mAdapter.setItems(sideItems);
                }
            }
        });
    }

    @Override
    public void onDishClick(FieldLabelInfo fieldLabelInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(StringRes3.ng_dish_side_edit_prompt_text));
        bundle.putString("action", "edit");
        // The cast assumes the clicked item is a DishSideTO, as every item handed to mAdapter in
        // initData is; any other FieldLabelInfo throws ClassCastException.
        bundle.putSerializable("iDishRelated", (DishSideTO) fieldLabelInfo);
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishPageType.DISH_SIDE_LABEL_EDIT.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10076)) {
            Bundle bundle = new Bundle();
            // Opens the add page for a new side item pre-filled with this category's id and name
            // and org type 1, sent under iDishRelated with the same page code as the edit page in
            // onDishClick.
            bundle.putString("title", getString(StringRes3.ng_dish_side_new_prompt_text));
            bundle.putString("action", "add");
            DishSideTO tmp = new DishSideTO();
            tmp.setGroupId(mId);
            tmp.setGroupName(name);
            tmp.setOrgType(1);
            bundle.putSerializable("iDishRelated", tmp);
            Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
            bundle.putInt("code", DishPageType.DISH_SIDE_LABEL_EDIT.getCode());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    protected DishSideCategoryEditViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSideCategoryEditViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010168";
    }

}

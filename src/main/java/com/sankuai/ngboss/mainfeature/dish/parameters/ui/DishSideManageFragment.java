/*
 * Top-level side-item management list. Each onResume reloads data, and each non-empty load is
 * shown as a DishSideListData header item followed by its categories. The sale switch writes the
 * ViewModel's saleEnabled LiveData, whose observer sends an update request only when the value
 * differs from the local copy. showStatus records the status so the notice button either opens
 * add-category (status 4) or reloads (status 2).
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SideSaleSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideManageViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.RelatedBgBinding;
import unnamed.EventTracker;
import unnamed.SideCategoryViewBinder;
import kotlin.Unit;
import unnamed.SideItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.DishSideListData;
import unnamed.ParamsItem;
import unnamed.PageCidResolver;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.ParamsActionListener;

public class DishSideManageFragment extends BaseStateFragment<DishSideManageViewModel>
        implements ParamsActionListener {
    private RelatedBgBinding binding;
    /**
     * Mirrors the last status passed to showStatus, starting at 1; onNoticeButtonClick branches on
     * it.
     */
    private int currentStatus = 1;
    /**
     * Categories from the latest non-empty load, passed to the sort screen; an empty load does not
     * replace them.
     */
    private ArrayList<DishSideCategoryVO> sideCategories;

    /**
     * Last known sale setting, from loaded data or from the switch; comparing against it keeps
     * identical values from sending a second update request.
     */
    private boolean saleEnabled;

    private MultiTypeAdapter adapter;

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView, which sets its adapter and then calls initData,
        // so the observers are registered after the adapter is built.
        binding = RelatedBgBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setListener(this);
        initView();
        return binding.getRoot();
    }

    private void initData() {
        getViewModel().sideListData.observe(this, data -> showSideCategories(data));
        getViewModel().saleEnabled.observe(this, enabled -> onSaleSettingChanged(enabled));
    }

    private void initView() {
        setTitle(getString(R.string.ng_dish_supplement_prompt_text));
        setNoticeButtonListener(view ->onNoticeButtonClick(view));
        setRightVisibility(false);
        SideCategoryViewBinder sideCategoryBinder = new SideCategoryViewBinder();
        SideItemViewBinder sideItemBinder = new SideItemViewBinder();
        sideItemBinder.setOnItemClickListener(vj -> onItemClick(vj));
        sideCategoryBinder.setOnSaleSwitchListener(b -> onSaleSwitchToggled(b));
        adapter = new MultiTypeAdapter();
        // Items are matched to binders by class: the header object goes to the category binder
        // with the sale switch, and ParamsItem rows go to the item binder.
        adapter.h(DishSideListData.class, sideCategoryBinder);
        adapter.h(ParamsItem.class, sideItemBinder);
        binding.recyclerView.setAdapter(adapter);
        initData();
    }

    private void showSideCategories(DishSideListData data) {
        // With no categories only the status changes to 4, which makes the notice button open
        // add-category; the adapter's items and the cached fields are not touched.
        if (CollectionUtils2.isEmpty(data.getCategories())) {
            showStatus(4);
        } else {
            showStatus(1);
            sideCategories = data.getCategories();
            // Taking the loaded value here means an observer emission with the same value does not
            // send an update.
            saleEnabled = data.isSaleEnabled();
            List<Object> list = new ArrayList<>();
            // The data object itself is the first item, so the header binder can read the sale
            // flag from it.
            list.add(data);
            list.addAll(sideCategories);
            adapter.j(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void onSaleSettingChanged(Boolean enabled) {
        // Example: saleEnabled false and the switch turned on sends 1; turning it back off sends
        // 2; a repeat of the same value sends nothing.
        if (enabled != saleEnabled) {
            saleEnabled = enabled;
            UpdateBusinessSettingTO businessSettingTO = new UpdateBusinessSettingTO(new BusinessSettingReq(null, new SideSaleSetting(enabled ? 1 : 2)));
            getViewModel().updateBusinessSetting(businessSettingTO);
        }
    }

    @Override
    public void onAddCategoryClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10074)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010432_mc", getPageCid());
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_EDIT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_side_category_add_prompt_text));
        bundle.putString("action", "add");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCategorySortClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10084)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010433_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_SIDE.getCode());
        bundle.putString("title", getString(R.string.ng_dish_side_category_sort_prompt_text));
        // Passes the categories from the latest non-empty load.
        bundle.putParcelableArrayList("data", sideCategories);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the launched add, edit or sort screens
        // appear on return.
        getViewModel().loadData();
    }


    @NonNull
    @Override
    protected DishSideManageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSideManageViewModel.class);
    }

    /**
     * Opens the category detail screen for the tapped row, using the row's parent name, parent id
     * and belong value as the category.
     */
    public void openItemDetail(ParamsItem vj) {
        EventTracker.trackClick("b_eco_ng010436_mc", getPageCid());
        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_SIDE_DETAIL.getCode());
        bundle.putString("name", vj.getParentName());
        bundle.putLong("mId", vj.getParentId());
        bundle.putInt("getBelong", vj.getBelong());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showStatus(int statusFlag) {
        super.showStatus(statusFlag);
        // Recorded after super so the notice button acts on the status last shown.
        currentStatus = statusFlag;
    }

    private Unit onItemClick(ParamsItem vj) {
        openItemDetail(vj);
        return null;
    }

    private void onNoticeButtonClick(View view) {
        // Any other status makes the notice button do nothing.
        if (currentStatus == 4) {
            onAddCategoryClick(view);
        } else if (currentStatus == 2) {
            getViewModel().loadData();
        }
    }

    private Unit onSaleSwitchToggled(Boolean b) {
        EventTracker.trackClick("b_eco_z6xg05cz_mc", getPageCid());
        // Setting the LiveData triggers onSaleSettingChanged through the observer, and that is
        // where the update request is sent.
        getViewModel().saleEnabled.setValue(b);
        return null;
    }

    @Override
    public String getSortPromptText() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    @Override
    public String getAddCategoryPromptText() {
        return getString(R.string.ng_dish_add_supplement_category_prompt_text);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_supplement_category_prompt_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_supplement_category_no_prompt_text);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010165";
    }

    @Override
    public String getPageName() {
        return PageCidResolver.getPageName(this);
    }
}

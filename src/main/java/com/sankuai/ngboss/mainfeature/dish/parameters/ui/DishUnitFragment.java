/*
 * Lists dish portion units and sends add, edit and sort actions to other pages. onFragmentAdd and
 * the notice button call loadUnits. The view model's unitList feeds onUnitsLoaded, which either
 * fills the adapter and keeps the list for the sort page, or switches to an empty state whose
 * button opens the add page. A top tip appears when the current version lacks weight-unit support.
 * Add and sort each check a permission id both when their label is built and when they are
 * clicked.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R$layout;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishUnitVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishUnitViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.PageCidResolver;
import unnamed.ParamsActionListener;
import unnamed.ParamsItem;
import unnamed.ParamsListAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RelatedBgBinding;
import unnamed.VersionManager;

/**
 * 份量单位列表页
 */

public class DishUnitFragment extends BaseStateFragment<DishUnitViewModel>
        implements ParamsActionListener, ParamsListAdapter.ItemActionListener {
    private RelatedBgBinding binding;
    /**
     * Holds the list from the last non-empty load; the sort page gets this exact list.
     */
    private ArrayList<DishUnitVO> units;
    private ParamsListAdapter adapter;

    private void initView() {
        setTitle(getString(R.string.ng_dish_unit_prompt_text));
        // The tip is visible only when the WEIGHT_UNIT version check fails, but its text is set
        // either way.
        setTopTipsVisibility(!VersionManager.Companion.getInstance().isSupported(VersionEnum.WEIGHT_UNIT));
        setTopTips(getString(R.string.ng_dish_unit_low_version_note));
        setRightVisibility(false);
        adapter = new ParamsListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        // The notice button starts as a retry; showEmptyState later swaps it for the add action.
        setNoticeButtonListener(this::onRetryClick);

        initData();
    }

    /**
     * Returns silently without permission 10048, the id getAddText also checks. The add editor
     * gets only a title, the add mode and a hidden right button, with no id or unit name.
     */
    private void openAddPage() {
        if (!PermissionManager.getInstance().hasPermission(10048)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010405_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_unit_prompt_text));
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        startPage(DishUnitManagerFragment.class, bundle);
    }

    /**
     * An empty result switches to the empty state and leaves units and the adapter as they were.
     */
    private void onUnitsLoaded(ArrayList<DishUnitVO> result) {
        if (result.size() == 0) {
            showEmptyState();
            return;
        }
        showStatus(1);
        this.units = result;
        adapter.setData(result);
    }

    /**
     * Rewires the notice button from retry to add, so an empty page offers to create the first
     * unit.
     */
    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(R.string.ng_dish_unit_no_prompt_text));
        setNoticeButtonListener(this::onEmptyAddClick);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RelatedBgBinding.bind(inflater.inflate(R$layout.ng_dish_related_bg, container, false));
        binding.setLifecycleOwner(this);
        binding.setActionListener(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public String resolvePageCid() {
        return PageCidResolver.resolve(this);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_unit_prompt_text);
    }

    /**
     * Needs permission 10053, the id getSortText also checks. The sort page gets the dish-unit
     * code and the list from the last non-empty load.
     */
    @Override
    public void onSortClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10053)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010407_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_UNIT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_unit_sort_prompt_text));
        bundle.putParcelableArrayList("data", this.units);
        startPage(DishParamSortFragment.class, bundle);
    }

    /**
     * Casts the clicked row to DishUnitVO and opens the editor in edit mode, passing the row's
     * parent id as "id" and its current name as "unit".
     */
    @Override
    public void onItemClick(ParamsItem item) {
        EventTracker.trackClick("b_eco_ng010406_mc", getPageCid());
        DishUnitVO data = (DishUnitVO) item;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_edit_unit_prompt_text));
        bundle.putString("action", "edit");
        bundle.putLong("id", item.getParentId());
        bundle.putString("unit", data.getUnitName());
        startPage(DishUnitManagerFragment.class, bundle);
    }

    private void initData() {
        getViewModel().unitList.observe(this, this::onUnitsLoaded);
    }

    private void onRetryClick(View view) {
        getViewModel().loadUnits();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010137";
    }

    private void onEmptyAddClick(View view) {
        openAddPage();
    }

    @Override
    public void onAddClick(View view) {
        openAddPage();
    }

    @Override
    public String getSortText() {
        // An empty label is returned when the permission check fails, and the same holds for
        // getAddText below.
        return PermissionManager.getInstance().checkPermission(10053, false) ? getString(R.string.ng_dish_sort_prompt_text) : "";
    }

    @Override
    public String getAddText() {
        return PermissionManager.getInstance().checkPermission(10048, false)
                ? getString(R.string.ng_dish_add_unit_prompt_text) : "";
    }

    @Override
    public void onFragmentRemove() {

    }

    /**
     * Each add calls loadUnits again, and the result reaches onUnitsLoaded through the observer
     * set in initData.
     */
    @Override
    public void onFragmentAdd() {
        getViewModel().loadUnits();
    }

    @NonNull
    @Override
    protected DishUnitViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishUnitViewModel.class);
    }
}

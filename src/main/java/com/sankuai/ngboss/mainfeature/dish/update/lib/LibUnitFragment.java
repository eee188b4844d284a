/*
 * Lists dish units from UpdateUnitViewModel in a CommandCallback adapter and returns the tapped
 * unit to the caller. fetchUnits runs when the fragment is added and again on retry. The units
 * observer either shows the empty state or fills the adapter and marks selectedUnit with
 * setSelected. The static handleItemClick is the entry to the private selectUnitAt, which passes
 * the unit at that position to the listener and closes the page. The add button and the
 * empty-state button both open the unit manager in add mode, behind a permission check.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateUnitViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;
import unnamed.DishUnitManagerFragment;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.NgLibUnitFragmentBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;
import unnamed.CommandCallback;
import unnamed.UnitItemClickListener;

public class LibUnitFragment extends BaseStateFragment<UpdateUnitViewModel> {

    private NgLibUnitFragmentBinding binding;
    private CommandCallback<DishUnitTO> adapter;
    private ResultCallback<DishUnitTO> listener;

    /**
     * Applied only in onUnitsLoaded after data arrives, never in initView, so it may be set at any
     * time before a load completes.
     */
    private DishUnitTO selectedUnit;

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_unit_prompt_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_no_add_unit);
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().fetchUnits();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected @NonNull UpdateUnitViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateUnitViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        binding = NgLibUnitFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.ng_dish_batch_select_unit_title));
        setNoticeButtonListener(this::onNoticeButtonClick);
        // No preselection is made here; selectedUnit is marked only after setData in
        // onUnitsLoaded.
        adapter = new CommandCallback<>();
        binding.selectView.setSelectState(adapter);
        binding.selectView.setOnItemClickListener(new UnitItemClickListener(this));
        binding.button.setOnClickListener(this::onAddButtonClick);
        // The lifecycle-bound observer runs onUnitsLoaded for every fetch, including retries.
        getViewModel().units.observe(this, this::onUnitsLoaded);
    }

    public void setSelectedUnit(DishUnitTO unit) {
        this.selectedUnit = unit;
    }

    /**
     * Chooses between adding a unit and refetching, based on the current status.
     */
    private void onNoticeButtonClick(View ignore) {
        // status 4 is the empty state
        if (getStatus() == 4) {
            openAddUnitPage();
        } else {
            getViewModel().fetchUnits();
        }
    }

    private void onAddButtonClick(View ignore) {
        openAddUnitPage();
    }

    /**
     * 选中单位
     *
     * @param adapterPosition 列表位置
     */
    private void selectUnitAt(int adapterPosition) {
        // Calls the listener directly, so setListener must have been called before any row is
        // tapped; adapterPosition must index the loaded list.
        listener.onResult(adapter.getData().get(adapterPosition));
        finishPage();
    }

    private void onUnitsLoaded(List<DishUnitTO> list) {
        // On an empty list the adapter keeps its previous data and only the empty state is shown.
        if (CollectionUtils2.isEmpty(list)) {
            showStatus(4);
        } else {
            adapter.setData(list);
            if (selectedUnit != null) {
                adapter.setSelected(selectedUnit);
            }
            binding.selectView.refreshData();
        }
    }

    private void openAddUnitPage() {
        // Without permission 10048 the add button and the notice button do nothing.
        if (!PermissionManager.getInstance().hasPermission(10048)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only action, title and link_dish are passed here, with no org type or systemDefault.
        bundle.putString("action", "add");
        bundle.putString("title", getString(R.string.ng_dish_add_unit_prompt_text));
        bundle.putBoolean("link_dish", false);
        // The cast lets a listener be attached to the started DishUnitManagerFragment.
        DishUnitManagerFragment fragment = (DishUnitManagerFragment) startPage(DishUnitManagerFragment.class,
                bundle);
        fragment.setListener((DishUnitTagTO to) -> {
        });
    }

    public void setListener(ResultCallback<DishUnitTO> listener) {
        this.listener = listener;
    }

    public static void handleItemClick(LibUnitFragment fragment, int adapterPosition) {
        fragment.selectUnitAt(adapterPosition);
    }
}

/*
 * Lets the user pick one unit from a fetched list and apply it to the dishes already chosen for
 * the batch (the inherited selectedSpuIds). Units are requested when the fragment is added and
 * again from the notice button. Each list that arrives through the view model's units observer
 * either shows an empty status or replaces the adapter's items after clearing the binder's
 * selection. Submit reads the selection held by UnitBinder, so initView must have run before any
 * click is handled.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateunit;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateUnitViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;

import java.util.List;

import unnamed.SpaceItemDecoration;
import unnamed.UnitBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.UpdateUnitBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * @describe 修改单位
 */
public class UpdateUnitFragment extends BaseDishBatchFragment<UpdateUnitViewModel> {

    /**
     * Assigned in onInitBusinessView before initView runs, because initView reads its recycler
     * view and submit button.
     */
    private UpdateUnitBinding binding;
    /**
     * Holds the user's current choice, which is read on submit; it is created in initView, so it
     * is null until the view is built.
     */
    private UnitBinder unitBinder;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010132";
    }

    @NonNull
    @Override
    protected UpdateUnitViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateUnitViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // The result does not come back here; it arrives later through the units observer
        // registered in initView.
        getViewModel().fetchUnits();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = UpdateUnitBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        initView();
        return binding.getRoot();
    }

    private void onNoticeClick(View view) {
        getViewModel().fetchUnits();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.ng_dish_batch_select_unit_title));
        // The notice button reruns the same fetch, and its result goes through the same observer.
        setNoticeButtonListener(this::onNoticeClick);
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        unitBinder = new UnitBinder();

        adapter.register(DishUnitTO.class, unitBinder);
        binding.unitRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, a full list replacement is redrawn without change animations.
        binding.unitRecyclerView.setItemAnimator(null);
        binding.unitRecyclerView.setAdapter(adapter);
        binding.unitRecyclerView.addItemDecoration(SpaceItemDecoration.create(requireContext(),getResources().getDimensionPixelSize(R.dimen.ng_px30),0));
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // The observer is bound to this fragment's lifecycle, and every new list goes through
        // onUnitsLoaded.
        getViewModel().units.observe(this, unitList -> onUnitsLoaded(adapter, unitList));
    }

    private void onSubmitClick(View view) {
        // Integer.MIN_VALUE marks that no unit has been selected yet
        if (unitBinder.getSelectedId().longValue() == -2147483648L) {
            showToast(getString(R.string.ng_please_select_unit));
            return;
        }
        // Sends the chosen unit id together with the dish ids chosen earlier in the batch flow.
        getViewModel().updateUnit(unitBinder.getSelectedId(), selectedSpuIds);
    }

    private void onUnitsLoaded(MultiTypeAdapter adapter, List<DishUnitTO> unitList) {
        if (CollectionUtils2.isEmpty(unitList)) {
            // A null or empty list shows status 3 and leaves the adapter's current items as they
            // are.
            showStatus(3);
        } else {
            // The old choice is dropped before the new list is shown, so an id from the previous
            // list is not sent with the new one.
            unitBinder.clearSelection();
            adapter.setItems(unitList);
            // The whole list is redrawn because its items were replaced at once, not changed one
            // by one.
            adapter.notifyDataSetChanged();
        }
    }
}

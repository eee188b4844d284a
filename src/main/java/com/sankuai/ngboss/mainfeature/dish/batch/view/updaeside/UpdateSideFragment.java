/*
 * Edits the side settings shared by the dishes whose ids are in spuIds. The starting selection
 * comes from the "SELECTED_SIDES" argument and goes into the view model's selectedSides. The view
 * model's items LiveData then drives a list made of a header, section titles and side rows. The
 * header opens SelectSideFragment, and its result is written back into selectedSides. Save checks
 * the count limit and the selection, then sends an UpdateSideTO through updateSides.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchOperationBaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;

import me.drakeet.multitype.Items;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.NumberHelper;
import unnamed.SideHeaderBinder;
import unnamed.SideTitleBinder;
import unnamed.TextHelper;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.UpdateSideBinding;

/**
 * 修改加料
 */
public class UpdateSideFragment extends BatchOperationBaseFragment<SelectSidesViewModel> {
    private UpdateSideBinding binding;
    protected SideAdapter sideAdapter;
    protected SideHeaderBinder headerAdapter;
    /**
     * Each row type gets its own binder: DishSideTO rows, String section titles and the
     * FakeHeaderVO header.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    protected void initView() {
        binding.saveButton.setOnClickListener(this::onConfirmButtonClick);
        sideAdapter = new SideAdapter();
        // The header binder receives the view model and the click handler that opens the side
        // picker.
        headerAdapter = new SideHeaderBinder(this::onSelectSideClick, getViewModel());
        sideAdapter.setOnRemoveListener(this::onSideRemoved);
        adapter.register(DishSideTO.class, sideAdapter);
        adapter.register(String.class, new SideTitleBinder());
        adapter.register(FakeHeaderVO.class, headerAdapter);
        binding.sideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sideRecyclerView.setAdapter(adapter);
        binding.sideRecyclerView.setHasFixedSize(true);
        // The list changes only through this observer. Removals and new selections go to the view
        // model, which presumably republishes items.
        getViewModel().items.observe(this, this::setItems);
        Bundle bundle = getArguments();
        ArrayList<DishSideTO> selected = new ArrayList<>();
        // A missing bundle or list leaves the selection empty rather than null. Setting the value
        // below is what starts the first render.
        if (bundle != null && bundle.getParcelableArrayList("SELECTED_SIDES") != null) {
            selected.addAll(bundle.getParcelableArrayList("SELECTED_SIDES"));
        }
        getViewModel().selectedSides.setValue(selected);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        setTitle(getString(R.string.ng_dish_set_side));
        binding = UpdateSideBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    /**
     * With the limit on, both a max count and at least one side are required. With it off, an
     * empty selection needs the user to confirm that the sides will be cleared.
     */
    protected void onSaveClick() {
        if (getViewModel().limitCountEnabled.get()) {
            validateAndSubmit();
        } else {
            confirmEmptySides();
        }
    }

    private void validateAndSubmit() {
        // This check runs before the empty-selection check, so a user missing both sees only the
        // max-count message.
        if (TextHelper.isEmpty(getViewModel().maxCount.get())) {
            showToast("请设置加料最大可选份数");
            return;
        }
        if (CollectionUtils2.isEmpty(getViewModel().selectedSides.getValue())) {
            showToast("请添加加料");
            return;
        }
        submitUpdate();
    }

    private void confirmEmptySides() {
        // With the limit off, an empty selection submits only after the dialog is confirmed, and
        // then clears every side from the dishes.
        if (CollectionUtils2.isEmpty(getViewModel().selectedSides.getValue())) {
            DialogBuilder.create()
                    .setMessage(getString(R.string.ng_dish_batch_delete_side_tip))
                    .setNegativeText(getString(R.string.ng_cancel))
                    .setPositiveText(getString(R.string.ng_confirm))
                    .setOnNegativeClickListener(Dialog::dismiss)
                    .setOnPositiveClickListener(this::onConfirmClear)
                    .build(getActivity()).show();
        } else {
            submitUpdate();
        }
    }

    /**
     * The fields follow the limit switch. With the limit on and maxCount "3", the config is 1 and
     * the max is 3. With it off, both are 0 whatever the text says. 0 is also passed as the
     * fallback when the text is converted.
     */
    private void submitUpdate() {
        UpdateSideTO data = new UpdateSideTO();
        data.setSpuIds(spuIds);
        // The request carries only the ids of the selected sides.
        data.setSideSpuIds(CollectionUtils2.map(getViewModel().selectedSides.getValue(), DishSideTO::getId));
        data.setSideSpuCountConfig(getViewModel().limitCountEnabled.get() ? 1 : 0);
        data.setMaxSideSpuCount(getViewModel().limitCountEnabled.get() ? NumberHelper.toInt(getViewModel().maxCount.get(), 0) : 0);
        getViewModel().updateSides(data);
    }

    /**
     * Null values are skipped so the list keeps its last content.
     */
    private void setItems(Items items) {
        if (items == null) {
            return;
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    protected void openSelectSidePage() {
        Bundle bundle = new Bundle();
        // The current selection goes to the picker so its rows start checked.
        bundle.putSerializable("SELECTED_SIDES", getViewModel().selectedSides.getValue());
        // The listener is attached to the page instance that startPage returns, right after it is
        // started, and the picker's result replaces the selection as a whole.
        SelectSideFragment fragment = (SelectSideFragment) startPage(SelectSideFragment.class, bundle);
        fragment.setOnSidesSelectedListener(this::onSidesSelected);
    }

    private void onSelectSideClick(View view) {
        openSelectSidePage();
    }

    private void onSideRemoved(DishSideTO side) {
        getViewModel().removeSide(side);
    }

    private void onSidesSelected(ArrayList<DishSideTO> sides) {
        getViewModel().selectedSides.setValue(sides);
    }

    /**
     * The dialog is closed before submitting, and the submit sends an empty side list.
     */
    private void onConfirmClear(Dialog dialog) {
        dialog.dismiss();
        submitUpdate();
    }

    private void onConfirmButtonClick(View view) {
        onSaveClick();
    }

    @NonNull
    @Override
    protected SelectSidesViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(SelectSidesViewModel.class);
    }
}

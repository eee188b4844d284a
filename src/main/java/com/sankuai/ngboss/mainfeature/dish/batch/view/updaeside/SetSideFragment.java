/*
 * Lets the user choose side items for a batch of dishes and save them, with an optional maximum
 * count. One multi-type list shows a header row, group-name strings and side rows, and is filled
 * from the callback registered on the view model's items. Side choices go out to
 * SideSelectFragment and come back through its listener into the view model's sides field.
 * Deleting a row goes through removeSide. Saving branches on emptyFlag, validating or asking for
 * confirmation before submitUpdate builds an UpdateSideTO for selectedSpuIds and passes it to
 * updateSide.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.SetSideBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SetSideFragment extends BaseDishBatchFragment {

    protected SideHeaderAdapter headerAdapter;
    protected SideItemAdapter itemAdapter;
    private SetSideBinding binding;
    /**
     * One adapter serves the whole list, and setupSideList registers one binder per row class, so
     * each item's runtime class picks its row layout.
     */
    private MultiTypeAdapter sideListAdapter = new MultiTypeAdapter();


    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }


    @Override
    protected View onInitBusinessView(LayoutInflater inflater,
        ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        setTitle(getString(R.string.ng_dish_set_side));
        // binding must exist before setupSideList runs, because that method wires the binding's
        // save button and recycler.
        binding = SetSideBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setupSideList();
        return binding.getRoot();
    }

    protected void openSideSelector() {
        Bundle bundle = new Bundle();
        // The current sides go out as a Serializable under SELECTED_SIDES, which is the key
        // SideSelectFragment reads to preselect rows.
        bundle.putSerializable("SELECTED_SIDES",
            ((SelectSidesViewModel) getViewModel()).sides.b());
        SideSelectFragment fragment = (SideSelectFragment) startPage(
            SideSelectFragment.class, bundle);
        // The result of startPage is cast to SideSelectFragment so the listener can be attached;
        // the confirmed list is then handed to sides.b through onSelectedSidesChanged.
        fragment.setSideSelectedListener(list -> onSelectedSidesChanged(
            (ArrayList) list));
    }

    private void onSelectedSidesChanged(ArrayList list) {
        ((SelectSidesViewModel) getViewModel()).sides.b(list);
    }

    private void onSaveClick(View v) {
        onConfirmClick();
    }


    protected void setupSideList() {
        binding.saveButton.setOnClickListener(v -> onSaveClick(v));
        itemAdapter = new SideItemAdapter();
        // The header shares this fragment's view model, and both its check and action buttons call
        // back here to open the selector.
        headerAdapter = new SideHeaderAdapter(v -> onOpenSelectorClick(v), (SelectSidesViewModel) getViewModel());
        itemAdapter.setDeleteListener(side -> onItemDeleted(side));
        sideListAdapter.register(DishSideTO.class, itemAdapter);
        sideListAdapter.register(String.class, new SideGroupAdapter());
        sideListAdapter.register(FakeHeaderVO.class, headerAdapter);
        binding.sideRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sideRecycler.setAdapter(sideListAdapter);
        binding.sideRecycler.setHasFixedSize(true);

        ((SelectSidesViewModel) getViewModel()).items.a(this, items -> onItemsChanged(items));

        // This fragment's own arguments are read as a Parcelable list under SELECTED_SIDES;
        // without them the view model is seeded with an empty list.
        Bundle bundle = getArguments();
        ArrayList selectedSides = new ArrayList<>();
        if (bundle != null && bundle.getParcelableArrayList("SELECTED_SIDES") != null) {
            selectedSides.addAll(bundle.getParcelableArrayList("SELECTED_SIDES"));
        }
        ((SelectSidesViewModel) getViewModel()).sides.b(selectedSides);
    }

    private void onOpenSelectorClick(View v) {
        openSideSelector();
    }

    private void onItemDeleted(DishSideTO side) {
        SelectSidesViewModel viewModel = (SelectSidesViewModel) getViewModel();
        viewModel.removeSide(side);
    }


    private void onItemsChanged(Items items) {
        // A null emission is ignored, so the list keeps the rows it already shows.
        if (null == items) {
            return;
        }
        sideListAdapter.setItems(items);
        sideListAdapter.notifyDataSetChanged();
    }

    /**
     * When emptyFlag is true the save carries a maximum count, so both the count text and the side
     * list are required; otherwise the save goes through confirmThenSave.
     */
    protected void onConfirmClick() {
        if (((SelectSidesViewModel) getViewModel()).emptyFlag.a()) {
            validateBeforeSave();
        } else {
            confirmThenSave();
        }
    }

    private void validateBeforeSave() {
        // The checks run in order, so an empty count text is reported before an empty side list,
        // and the update is sent only when both pass.
        if (StringUtils.isEmpty(((SelectSidesViewModel) getViewModel()).selectedText.a())) {
            showToast("请设置加料最大可选份数");
        } else if (CollectionUtils2.isEmpty(((SelectSidesViewModel) getViewModel()).sides.b())) {
            showToast("请添加加料");
        } else {
            submitUpdate();
        }
    }

    private void confirmThenSave() {
        // With no count limit, an empty side list would be sent as an empty side id list, so a
        // dialog built from the delete-side tip must be confirmed first; cancelling just dismisses
        // it.
        if (CollectionUtils2.isEmpty(((SelectSidesViewModel) getViewModel()).sides.b())) {
            ConfirmDialog2.builder().setMessage(getString(R.string.ng_dish_batch_delete_side_tip))
                    .setCancelText(getString(R.string.ng_cancel))
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setCancelListener((DialogClickListener) Dialog::dismiss)
                    .setConfirmListener(dialog -> onDeleteConfirmed(dialog))
                    .build(getActivity()).show();
        } else {
            submitUpdate();
        }
    }

    private void onDeleteConfirmed(Dialog dialog) {
        dialog.dismiss();
        submitUpdate();
    }

    private void submitUpdate() {
        UpdateSideTO updateTO = new UpdateSideTO();
        updateTO.setSpuIds(selectedSpuIds);
        updateTO.setSideSpuIds(
                CollectionUtils2.map(((SelectSidesViewModel) getViewModel()).sides.b(), DishSideTO::getId));
        // The config and the count move together. With emptyFlag true the config is 1 and the
        // count is parsed from selectedText, so "5" sends 5, with 0 passed as the parse fallback.
        // With emptyFlag false both values are 0.
        updateTO.setSideSpuCountConfig(((SelectSidesViewModel) getViewModel()).emptyFlag.a() ? 1 : 0);
        updateTO.setMaxSideSpuCount(
                ((SelectSidesViewModel) getViewModel()).emptyFlag.a()
                        ? NumberUtils.parseInt(((SelectSidesViewModel) getViewModel()).selectedText.a(), 0) : 0);

        ((SelectSidesViewModel) getViewModel()).updateSide(updateTO);
    }

    /**
     * ViewModelProviders scoped to this fragment returns the same instance across configuration
     * changes, and every getViewModel cast in this class assumes this type.
     */
    protected SelectSidesViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SelectSidesViewModel.class);
    }
}

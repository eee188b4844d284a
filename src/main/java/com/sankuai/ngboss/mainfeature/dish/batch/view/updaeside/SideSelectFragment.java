/*
 * Shows side items by group so the user can pick them. A single-choice group list sits beside a
 * multi-type list of the chosen group's sides, with a select-all toggle and a confirm button.
 * Sides load whenever the fragment is added and arrive through the sidesByGroup observer as a map
 * keyed by group name; onGroupsLoaded fills in the group names, and selectGroup fills in the side
 * list. The selection lives in SideSelectAdapter, is seeded from the SELECTED_SIDES argument, and
 * its count drives the title. Confirm hands the selection to the caller's listener, and with
 * can_add an add button opens the side creation page.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.databinding.SideSelectBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateSideViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import unnamed.DishSideCreateOrEditFragment;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.ui.divider.DividerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class SideSelectFragment extends BaseStateFragment {

    private SideSelectBinding binding;
    /**
     * This stays false unless the arguments set can_add; it decides whether the add button shows
     * and which empty status is used.
     */
    private boolean canAdd = false;
    private ArrayAdapter nameAdapter;
    private MultiTypeAdapter listAdapter;
    private SideSelectAdapter sideAdapter;
    /**
     * Holds the first side of the current group and is used only to prefill the group fields on
     * the add page; it is null when that group is empty.
     */
    private DishSideTO selectedSide;
    private OnSideSelectedListener sideSelectedListener;
    /**
     * Kept across reloads so the same group stays checked after the sides are fetched again.
     */
    private String selectedGroupName;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        if (getArguments() != null) {
            canAdd = getArguments().getBoolean("can_add", false);
        }
        setTitle(getString(R.string.ng_dish_select_side));
        setNoticeButtonListener(v -> onNoticeButtonClick(v));
        binding = SideSelectBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
        setupSideList();
        setupSelectAllButton();
        return binding.getRoot();
    }

    private void onNoticeButtonClick(View v) {
        // Status 4 is the one onGroupsLoaded shows for empty data when canAdd is true, so here the
        // button opens the add page; in status 2 it reloads the sides.
        if (getStatus() == 4) {
            openAddSidePage();
        } else if (getStatus() == 2) {
            ((UpdateSideViewModel) getViewModel()).loadSides();
        }
    }

    private void onConfirmClick(View v) {
        // The listener runs after finishPage is requested and receives the adapter's selection as
        // it is at that moment.
        finishPage();
        if (null != sideSelectedListener) {
            sideSelectedListener.onSelected(sideAdapter.getSelectedSides());
        }
    }

    private void setupSelectAllButton() {
        binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        binding.selectAllButton.setOnClickListener(v -> onSelectAllClick(v));
    }

    private void onSelectAllClick(View v) {
        // Only DishSideTO entries are collected, so items of any other class are left out of the
        // bulk change.
        List items = listAdapter.getItems();
        List<DishSideTO> sideItems = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof DishSideTO) {
                sideItems.add((DishSideTO) o);
            }
        }

        // The button's current label sets the mode. The select label adds every side of the group
        // and switches to the cancel label; the cancel label removes them and switches back.
        if (binding.selectAllButton.getText().equals(getString(R.string.ng_dish_group_select))) {
            sideAdapter.addSelectedSides(sideItems);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_cancel_select));
        } else {
            sideAdapter.removeSelectedSides(sideItems);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        }
    }

    @Override
    public void onFragmentAdd() {
        // The results of this load reach onGroupsLoaded through the sidesByGroup observer attached
        // in setupSideList.
        BaseViewModel viewModel = getViewModel();
        ((UpdateSideViewModel) viewModel).loadSides();
    }

    @Override
    public void onFragmentRemove() {

    }

    private void setupSideList() {
        // The group list is set up first because onGroupsLoaded and selectGroup both use
        // nameAdapter.
        setupGroupList();
        sideAdapter = new SideSelectAdapter();
        listAdapter = new MultiTypeAdapter();
        listAdapter.register(DishSideTO.class, sideAdapter);
        if (getArguments() != null) {
            // The preselection is applied before any sides load, so the selection already holds
            // the caller's sides when the rows arrive.
            sideAdapter.addSelectedSides((ArrayList<DishSideTO>)getArguments().getSerializable("SELECTED_SIDES"));
        }
        binding.sideRecycler.setAdapter(listAdapter);
        binding.sideRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.sideRecycler.addItemDecoration(DividerHelper.createDivider(getContext(), 1, R.drawable.ng_recycler_divider_left_30));
        // Each selection change reports a count n, which is formatted into the title.
        sideAdapter.setSelectionListener(n -> setTitleWithCount(n));
        ((UpdateSideViewModel) getViewModel()).sidesByGroup.observe(this, m -> onGroupsLoaded(m));
        binding.addButton.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        binding.addButton.setText(getString(R.string.ng_dish_add_side));
        binding.addButton.setOnClickListener(v -> onAddClick(v));
    }

    private void setTitleWithCount(int n) {
        setTitle(getString(R.string.ng_dish_select_side_n, n));
    }

    private void onGroupsLoaded(Map m) {
        if (CollectionUtils2.isEmpty(m)) {
            // An empty map shows status 4 when adding is allowed and status 3 otherwise; status 4
            // is the one in which the notice button opens the add page.
            showStatus(canAdd ? 4 : 3);
        } else {
            // Auto-notify is turned off so that clear and addAll cause one refresh instead of one
            // per call.
            nameAdapter.setNotifyOnChange(false);
            nameAdapter.clear();
            nameAdapter.addAll(m.keySet());
            nameAdapter.notifyDataSetChanged();

            // Keep the previously chosen group if it still exists, otherwise fall back to the first one
            int position = nameAdapter.getPosition(selectedGroupName);
            // getPosition returns -1 for a name that is missing or null, as on the first load
            // while selectedGroupName is still null, so index 0 is checked instead.
            binding.groupList.setItemChecked(position < 0 ? 0 : position, true);

            if (CollectionUtils2.isNotEmpty(m.keySet())) {
                // The group is selected explicitly because setItemChecked alone does not fire the
                // item click listener, and selecting is what loads the group's sides.
                selectGroup(position < 0 ? 0 : position);
            }
        }
    }

    private void onAddClick(View v) {
        openAddSidePage();
    }

    private void
    openAddSidePage() {
        // Without permission 10076 the method returns without opening the page.
        if (!PermissionManager.getInstance().hasPermission(10076)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title",
                getString(R.string.ng_dish_side_new_prompt_text));
        bundle.putString("action", "add");
        bundle.putString("add_dish", "addDish");
        DishSideTO DishSideTO = new DishSideTO();
        // The new side is prefilled with the group of selectedSide, so it goes into the group on
        // screen when that group has sides; otherwise the group fields are left unset.
        if (null != selectedSide) {
            DishSideTO.setGroupName(selectedSide.getGroupName());
            DishSideTO.setGroupId(selectedSide.getGroupId());
        }
        DishSideTO.setOrgType(1);
        bundle.putSerializable("iDishRelated", DishSideTO);
        startPage(DishSideCreateOrEditFragment.class, bundle);
    }

    private void setupGroupList() {
        // Single choice keeps exactly one group checked, matching the one group whose sides are
        // listed.
        binding.groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.groupList.setOnItemClickListener((parent, view, position, id) -> onGroupItemClick(parent, view, position, id));
        nameAdapter = new ArrayAdapter<String>(getContext(), R.layout.ng_single_item, R.id.ng_name);
        binding.groupList.setAdapter(nameAdapter);
    }

    private void onGroupItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectGroup(position);
    }

    private void selectGroup(int position) {
        // String.valueOf turns the item into the name used both for the view model lookup and for
        // later getPosition calls.
        selectedGroupName = String.valueOf(nameAdapter.getItem(position));
        List sides = ((UpdateSideViewModel) getViewModel()).getSidesByGroup(selectedGroupName);
        listAdapter.setItems(sides);
        listAdapter.notifyDataSetChanged();
        // containsAll decides the toggle label. For an empty group it holds trivially, so the
        // cancel label appears.
        if (sideAdapter.getSelectedSideSet().containsAll(sides)) {
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_cancel_select));
        } else {
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        }
        // For example, a group of 3 sides shows 共 3 个.
        binding.countText.setText("共 " + sides.size() + " 个");
        // This is reset on every group change, so the add page always prefills from the group now
        // on screen.
        selectedSide = CollectionUtils2.isNotEmpty(sides) ? ((DishSideTO) sides.get(0)) : null;
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_add_side_empty);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_side);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010131";
    }


    protected UpdateSideViewModel createViewModel() {
        // The ViewModel is scoped to this fragment, and every getViewModel cast in this class
        // assumes this type.
        return ViewModelProviders.of(this).get(UpdateSideViewModel.class);
    }

    public void setSideSelectedListener(OnSideSelectedListener l) {
        this.sideSelectedListener = l;
    }

    public interface OnSideSelectedListener {
        void onSelected(ArrayList<DishSideTO> arrayList);
    }
}

/*
 * Lets the user pick sides group by group and hand the picked list back to whoever opened the
 * page. onFragmentAdd asks the view model to load sides, and the sideGroups observer fills the
 * left group list from the map keys. Choosing a group loads that group's sides into the right-hand
 * list through getSidesByGroup. SideSelectAdapter keeps the selection across group switches and
 * reports its count to the title. Confirm closes the page and passes the selected list to the
 * listener. The add button and the empty-state button can open the side creation page with the
 * current group filled in.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateSideViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import unnamed.DishSideCreateOrEditFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.ui.divider.DividerHelper;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.SelectSideBinding;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择加料页面
 */
public class SelectSideFragment extends BaseStateFragment<UpdateSideViewModel> {
    /**
     * Binding is created in onInitBusinessView before initView runs, so every handler below relies
     * on it being non-null.
     */
    private SelectSideBinding binding;
    private ArrayAdapter groupAdapter;
    /**
     * Name of the group shown on the right, kept so a data refresh can reselect the same group.
     */
    private String currentGroup;
    private MultiTypeAdapter multiTypeAdapter;
    private SideSelectAdapter sideAdapter;
    /**
     * First side of the current group, or null when the group is empty; used only to prefill the
     * group of a new side.
     */
    private DishSideTO selectedSide;
    private OnSidesSelectedListener sidesSelectedListener;
    /**
     * Read from the "can_add" argument; decides the add button's visibility and which empty status
     * is shown.
     */
    private boolean canAdd = false;

    /**
     * The label starts as "select", matching a state in which the current group is not fully
     * selected.
     */
    private void initSelectAllButton() {
        binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        binding.selectAllButton.setOnClickListener(this::onSelectAllClick);
    }

    /**
     * The button text is the only toggle state: the "select" label selects every side on screen
     * and switches to "cancel", otherwise it unselects them and switches back.
     */
    private void onSelectAllClick(View v) {
        List all = multiTypeAdapter.getItems();
        List<DishSideTO> sides = new ArrayList<>();
        // Only DishSideTO rows are collected, so any other row type in the adapter is ignored.
        for (Object item : all) {
            if (item instanceof DishSideTO) {
                sides.add((DishSideTO) item);
            }
        }
        if (binding.selectAllButton.getText().equals(getString(R.string.ng_dish_group_select))) {
            sideAdapter.selectSides(sides);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_cancel_select));
        } else {
            sideAdapter.unselectSides(sides);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        }
    }

    /**
     * The page is finished before the listener is called, so the listener receives the selection
     * after this page has already been asked to close.
     */
    private void onConfirmClick(View v) {
        finishPage();
        if (sidesSelectedListener != null) {
            sidesSelectedListener.onSidesSelected(sideAdapter.getSelectedSideList());
        }
    }

    public interface OnSidesSelectedListener {
        void onSidesSelected(ArrayList<DishSideTO> sides);
    }

    public void setOnSidesSelectedListener(OnSidesSelectedListener listener) {
        this.sidesSelectedListener = listener;
    }

    /**
     * The adapter is created and seeded with the preselected sides before the list is bound, so
     * rows already show as checked on their first draw.
     */
    private void initView() {
        initListView();
        sideAdapter = new SideSelectAdapter();
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(DishSideTO.class, sideAdapter);
        if (getArguments() != null) {
            // Preselected sides from the opener come under "SELECTED_SIDES" as a serializable
            // list.
            ArrayList<DishSideTO> args = (ArrayList<DishSideTO>) getArguments().getSerializable("SELECTED_SIDES");
            sideAdapter.selectSides(args);
        }
        binding.sideRecyclerView.setAdapter(multiTypeAdapter);
        binding.sideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sideRecyclerView.addItemDecoration(DividerHelper.createDivider(getContext(), 1, R.drawable.ng_recycler_divider_left_30));
        // Each change in the selection count rewrites the title with that count.
        sideAdapter.setOnSelectedCountChangedListener(this::updateTitleCount);
        getViewModel().sideGroups.observe(this, this::onSidesChanged);
        // canAdd must already be set here, which is why onInitBusinessView reads the arguments
        // before calling initView.
        binding.addSideButton.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        binding.addSideButton.setText(getString(R.string.ng_dish_add_side));
        binding.addSideButton.setOnClickListener(this::onAddSideClick);
    }

    private void updateTitleCount(int count) {
        setTitle(getString(R.string.ng_dish_select_side_n, count));
    }

    /**
     * Single choice mode keeps exactly one group row highlighted. The ArrayAdapter shows each
     * group key in the ng_name view of ng_single_item.
     */
    private void initListView() {
        binding.groupListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.groupListView.setOnItemClickListener(this::onGroupItemClick);
        groupAdapter = new ArrayAdapter(getContext(), R.layout.ng_single_item, R.id.ng_name);
        binding.groupListView.setAdapter(groupAdapter);
    }

    private void onAddSideClick(View view) {
        openAddSidePage();
    }

    private void onGroupItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectGroup(position);
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onFragmentAdd() {
        // Each time the fragment is added, the sides are reloaded. The result arrives through the
        // sideGroups observer in onSidesChanged.
        getViewModel().loadSides();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010131";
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
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        // Must come before initView, which uses canAdd for the add button.
        if (getArguments() != null) {
            canAdd = getArguments().getBoolean("can_add", false);
        }
        setTitle(getString(R.string.ng_dish_select_side));
        setNoticeButtonListener(this::onNoticeButtonClick);
        binding = SelectSideBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        initView();
        initSelectAllButton();
        return binding.getRoot();
    }

    private void onNoticeButtonClick(View view) {
        // Status 4 is the empty state shown when adding is allowed, and it opens the add page.
        // Status 2 retries the load.
        if (getStatus() == 4) {
            openAddSidePage();
        } else if (getStatus() == 2) {
            getViewModel().loadSides();
        }
    }

    private void openAddSidePage() {
        // Without permission 10076 the call returns and nothing is opened or shown.
        if (!PermissionManager.getInstance().hasPermission(10076)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_side_new_prompt_text));
        bundle.putString("action", "add");
        bundle.putString("add_dish", "addDish");
        // The template side takes the current group's name and id from selectedSide, so the new
        // side defaults to the group being viewed.
        DishSideTO iDishRelated = new DishSideTO();
        //新建加料时选择跟这个分组一致
        if (selectedSide != null) {
            iDishRelated.setGroupName(selectedSide.getGroupName());
            iDishRelated.setGroupId(selectedSide.getGroupId());
        }
        iDishRelated.setOrgType(1);
        bundle.putSerializable("iDishRelated", iDishRelated);
        startPage(DishSideCreateOrEditFragment.class, bundle);
    }

    /**
     * An empty or missing map shows an empty status and leaves the old group list untouched.
     */
    private void onSidesChanged(Map map) {
        if (CollectionUtils2.isMapEmpty(map)) {
            showStatus(canAdd ? 4 : 3);
            return;
        }
        // Notification is turned off so that clear and addAll do not each refresh the list. The
        // single notifyDataSetChanged then redraws it once.
        groupAdapter.setNotifyOnChange(false);
        groupAdapter.clear();
        groupAdapter.addAll(map.keySet());
        groupAdapter.notifyDataSetChanged();
        // The previous group is found again by name. With keys [A, B, C] and currentGroup "B" the
        // index is 1. With currentGroup "Z", or null on the first load, getPosition gives -1 and
        // the first group is used.
        int index = groupAdapter.getPosition(currentGroup);
        binding.groupListView.setItemChecked(index < 0 ? 0 : index, true);
        if (CollectionUtils2.isNotEmpty(map.keySet())) {
            selectGroup(index >= 0 ? index : 0);
        }
    }

    @NonNull
    @Override
    protected UpdateSideViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateSideViewModel.class);
    }

    /**
     * Replaces the right-hand list with the sides of the chosen group. The select-all label is
     * reset to show whether every one of them is already selected. For an empty group containsAll
     * is true, so the label reads "cancel".
     */
    private void selectGroup(int index) {
        currentGroup = String.valueOf(groupAdapter.getItem(index));
        List<DishSideTO> side = getViewModel().getSidesByGroup(currentGroup);
        multiTypeAdapter.setItems(side);
        multiTypeAdapter.notifyDataSetChanged();
        if (sideAdapter.getSelectedSides().containsAll(side)) {
            binding.selectAllButton.setText(this.getString(R.string.ng_dish_group_cancel_select));
        } else {
            binding.selectAllButton.setText(this.getString(R.string.ng_dish_group_select));
        }
        binding.countTextView.setText("共 " + side.size() + " 个");
        // Kept in step with the group so that openAddSidePage prefills the group being viewed.
        selectedSide = CollectionUtils2.isNotEmpty(side) ? side.get(0) : null;
    }
}

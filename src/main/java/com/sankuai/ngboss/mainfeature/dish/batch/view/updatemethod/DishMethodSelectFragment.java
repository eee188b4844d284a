/*
 * Lets the user pick dish methods group by group and hands the picks back through a view model
 * scoped to the activity. The left list shows the keys of the screen view model's methodsByGroup
 * map. Tapping a group loads its methods into the right-hand list, where DishMethodSelectAdapter
 * keeps the checked set across groups. The checked set starts from
 * DishMethodSelectViewModel.selectedMethods and is written back there only on confirm, just before
 * the page closes. A select-all button toggles the current group's selectable methods, and its own
 * label decides which way the next tap goes.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DishMethodSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateMethodViewModel;
import unnamed.DishMethodFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishMethodSelectBinding;
import com.sankuai.ngboss.ui.divider.DividerHelper;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
public class DishMethodSelectFragment extends BaseStateFragment<UpdateMethodViewModel> {

    private DishMethodSelectBinding binding;
    private ArrayAdapter itemAdapter;
    private DishMethodSelectAdapter methodAdapter;
    private MultiTypeAdapter groupAdapter;
    /**
     * Name of the group shown on the right. It is kept so that a refreshed group list checks the
     * same group again while that name is still present.
     */
    private String selectedGroup;
    private DishMethodSelectViewModel selectViewModel;
    /**
     * First method of the shown group, or null when the group is empty. Only its group name and id
     * are passed on to the add-method page.
     */
    private DishMethodCategorySelectVO selectedMethod;
    /**
     * Read from ARG_FILTER_WEIGHT. When true, methods with flexible price type 30 are kept out of
     * select-all and out of the fully-selected check, and the tip is shown.
     */
    private boolean filterWeight;
    /**
     * Read from can_add. It shows or hides the add button and picks which status is shown when no
     * groups come back.
     */
    private boolean canAdd = false;

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onFragmentAdd() {
        // Methods are fetched again each time the page is added. The result arrives through
        // methodsByGroup, which setupRecyclerView observes.
        getViewModel().fetchMethods();
    }

    @NonNull
    @Override
    protected UpdateMethodViewModel obtainViewModel() {
        // Scoped to the activity, so the selection outlives this page and is seen by the page that
        // opened it. The returned screen view model is scoped to this fragment under its own key.
        selectViewModel = ViewModelProviders.of(requireActivity()).get(DishMethodSelectViewModel.class);
        return ViewModelProviders.of(this).get("DishMethodSelect", UpdateMethodViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010129";
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_no_add_method);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_add_method);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishMethodSelectBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The arguments must be read before initView runs, because the weight filter and the add
        // button's visibility are applied there.
        if (getArguments() != null) {
            this.filterWeight = getArguments().getBoolean("ARG_FILTER_WEIGHT", false);
            this.canAdd = getArguments().getBoolean("can_add", false);
        }
        setTitle(getString(R.string.ng_dish_select_method));
        setNoticeButtonListener(this::onNoticeClick);
        initView();
        setupSelectAllButton();
        return binding.getRoot();
    }

    private void onNoticeClick(View view) {
        // The notice button does two jobs depending on status: in status 4 it opens the add page,
        // and in status 2 it fetches again. Any other status does nothing.
        if (getStatus() == 4) {
            openAddMethodPage();
        } else if (getStatus() == 2) {
            getViewModel().fetchMethods();
        }
    }

    private void onAddClick(View view) {
        openAddMethodPage();
    }

    private void openAddMethodPage() {
        // Without permission 10063 the tap ends here.
        if (!PermissionManager.getInstance().hasPermission(10063)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.ng_dish_method_new_prompt_text));
        args.putString("action", "add");
        args.putString("add_dish", "addDish");
        DishMethodVo dishMethodVo = new DishMethodVo();
        // When a group is shown, the new method is prefilled with that group's name and id.
        // Otherwise the group fields are left unset.
        if (selectedMethod != null) {
            dishMethodVo.setMethodGroupName(selectedMethod.getMethodGroupName());
            dishMethodVo.setMethodGroupId(selectedMethod.getMethodGroupId());
        }
        dishMethodVo.setDishRelated(1);
        args.putParcelable("iDishRelated", dishMethodVo);
        startPage(DishMethodFragment.class, args);
    }

    private void setupListView() {
        // Single choice mode lets setItemChecked highlight one group row at a time.
        binding.groupListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        binding.groupListView.setOnItemClickListener(this::onGroupItemClick);
        itemAdapter = new ArrayAdapter(getContext(), R.layout.ng_single_item, R.id.ng_name);
        binding.groupListView.setAdapter(itemAdapter);
    }
    
    private void setupRecyclerView() {
        methodAdapter = new DishMethodSelectAdapter();
        methodAdapter.setWeightFilter(filterWeight);
        groupAdapter = new MultiTypeAdapter();
        // MultiTypeAdapter hands each DishMethodCategorySelectVO item to methodAdapter, which
        // binds the rows and records which ones are checked.
        groupAdapter.register(DishMethodCategorySelectVO.class, methodAdapter);
        binding.methodRecyclerView.setAdapter(groupAdapter);
        binding.methodRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.methodRecyclerView.addItemDecoration(DividerHelper.createDivider(getContext(), LinearLayoutManager.VERTICAL,
                R.drawable.ng_recycler_divider_left_30));
        // Each check change reports the new selected count, and that count goes into the title.
        methodAdapter.setSelectListener(this::updateTitle);
        getViewModel().methodsByGroup.observe(this, this::onMethodGroupsChanged);
        DishMethodSelectViewModel selectViewModel = ViewModelProviders.of(getActivity()).get(DishMethodSelectViewModel.class);
        // Preloads the selection saved on an earlier confirm so those methods show as checked. The
        // title just below counts them, so 3 saved methods give n = 3.
        if (selectViewModel.selectedMethods.getValue() != null) {
            methodAdapter.addItems(selectViewModel.selectedMethods.getValue());
        }

        int titleNum = methodAdapter.getSelectedItems() == null ? 0 : methodAdapter.getSelectedItems().size();
        setTitle(getString(R.string.ng_dish_select_method_n, titleNum));
        ELog.info("DishMethodSelect", "initItemView: selected " + selectViewModel.selectedMethods.getValue());
    }

    private void updateTitle(int numCheckedMethods) {
        setTitle(getString(R.string.ng_dish_select_method_n, numCheckedMethods));
    }

    private void setupSelectAllButton() {
        binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        binding.selectAllButton.setOnClickListener(this::onSelectAllClick);
    }

    /**
     * An empty or null map shows status 4 when adding is allowed and status 3 otherwise, and
     * leaves the previous group list as it was.
     */
    private void onMethodGroupsChanged(Map groups) {
        if (CollectionUtils2.isEmptyMap(groups)) {
            showStatus(canAdd ? 4 : 3);
            return;
        }
        // Change notification is held off during clear and addAll so that the list view redraws
        // once rather than after each call.
        itemAdapter.setNotifyOnChange(false);
        itemAdapter.clear();
        itemAdapter.addAll(groups.keySet());
        itemAdapter.notifyDataSetChanged();
        // If the previous group is gone, or none was picked yet, getPosition returns -1 and the
        // first group is used. For groups [A, B] with selectedGroup B, index is 1 and B stays
        // shown.
        int index = itemAdapter.getPosition(selectedGroup);
        binding.groupListView.setItemChecked(index < 0 ? 0 : index, true);
        if (!groups.isEmpty()) {
            selectGroup(index >= 0 ? index : 0);
        }
    }

    private void selectGroup(int index) {
        selectedGroup = String.valueOf(itemAdapter.getItem(index));
        List<DishMethodCategorySelectVO> newMethods = getViewModel().getMethodsByGroup(selectedGroup);
        // The right-hand list is replaced as a whole, while checks made in other groups stay in
        // methodAdapter.
        groupAdapter.setItems(newMethods);
        groupAdapter.notifyDataSetChanged();
        // Only the methods that can be selected count. An empty group counts as fully selected,
        // because containsAll on an empty list is true.
        List<DishMethodCategorySelectVO> selectable = new ArrayList<>();
        for (DishMethodCategorySelectVO method : newMethods) {
            if (!(filterWeight && method.getFlexiblePriceType() == 30)) {
                selectable.add(method);
            }
        }
        if (methodAdapter.getSelectedItems().containsAll(selectable)) {
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_cancel_select));
        } else {
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        }
        // The count includes every method in the group, even weight-priced ones that the filter
        // keeps from being selected.
        binding.countText.setText("共 " + newMethods.size() + " 个");
        selectedMethod = CollectionUtils2.isNotEmpty(newMethods) ? newMethods.get(0) : null;
    }

    private void onSelectAllClick(View view) {
        // Keeps only the method rows that can be selected: with the weight filter on, weight-priced
        // (type 30) methods are left out as their rows are. Any other item type is ignored.
        List<?> data = groupAdapter.getItems();
        List<DishMethodCategorySelectVO> newSelected = new ArrayList<>();
        for (Object o : data) {
            if (o instanceof DishMethodCategorySelectVO
                    && !(filterWeight && ((DishMethodCategorySelectVO) o).getFlexiblePriceType() == 30)) {
                newSelected.add((DishMethodCategorySelectVO) o);
            }
        }
        // The label stands for the state. If it reads select-all, the group's selectable methods
        // are added; otherwise they are removed. selectGroup resets the label each time a group is
        // shown.
        if (binding.selectAllButton.getText().equals(getString(R.string.ng_dish_group_select))) {
            methodAdapter.addItems(newSelected);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_cancel_select));
        } else {
            methodAdapter.removeItems(newSelected);
            binding.selectAllButton.setText(getString(R.string.ng_dish_group_select));
        }
    }

    private void initView() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.filterWeightTip.setVisibility(filterWeight ? View.VISIBLE : View.GONE);
        binding.addButton.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        binding.addButton.setOnClickListener(this::onAddClick);
        setupListView();
        setupRecyclerView();
    }

    private void onConfirmClick(View view) {
        // Only confirm publishes the selection. Leaving the page any other way keeps the activity
        // view model's earlier value.
        selectViewModel.selectedMethods.setValue(methodAdapter.getSelectedItems());
        finishPage();
    }

    private void onGroupItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectGroup(position);
    }
}

/*
 * Lets the user pick one lunch box from a single-select list. Boxes load when the fragment is
 * added. Each lunchBoxes update from the view model fills selectModel, and any name given through
 * setCustomItemName is toggled on as the current choice. Tapping an item passes it to
 * confirmCallback and closes the page at once. An add button, hidden when the can_add argument is
 * false, opens the parameter page for a new box, but only with permission 10118.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.FragmentLunchBoxSelectBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParameterPage;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.ui.select.NGSelectView;
import com.sankuai.ngboss.ui.select.SingleSelectModel;

public class LunchBoxSelectFragment extends BaseStateFragment {

    private FragmentLunchBoxSelectBinding binding;
    private SingleSelectModel<LunchBoxItem> selectModel;
    private CategorySelectCallback<LunchBoxItem> confirmCallback;
    private LunchBoxItem selectedItem;
    /**
     * Starts as true and is overridden in onCreate by the can_add argument. It also sets the
     * empty-list status: 4 when adding is allowed, 3 when it is not.
     */
    private boolean canAdd = true;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            canAdd = getArguments().getBoolean("can_add", true);
        }
    }

    @Override
    protected View onInitBusinessView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = FragmentLunchBoxSelectBinding.inflate(layoutInflater, viewGroup, false);
        binding.setFragment(this);
        setupView();
        return binding.f();
    }

    @Override
    public void onFragmentAdd() {
        ((UpdateBoxViewModel) getViewModel()).loadLunchBoxes(true);
    }

    private void setupView() {
        this.setTitle(getResources().getString(R.string.ng_dish_batch_select_box_title));
        setNoticeButtonListener((this::onAddClick));
        selectModel = new SingleSelectModel<>();
        // selectedItem is applied here and again after each loaded list in showLunchBoxes.
        if (selectedItem != null) {
            selectModel.toggleItem(selectedItem);
        }
        binding.selectView.setSelectState(selectModel);
        binding.selectView.setOnItemClickListener(new NGSelectView.SelectListener() {
            @Override
            public void onItemClick(int i) {
                if (confirmCallback != null) {
                    // i indexes selectModel's items, which is the list set by showLunchBoxes.
                    confirmCallback.onConfirm(selectModel.getItems().get(i));
                }
                // The page closes after every tap, even when no callback is set.
                finishPage();
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddLunchBox();
            }
        });
        binding.addContainer.setVisibility(canAdd ? View.VISIBLE : View.GONE);

        ((UpdateBoxViewModel) getViewModel()).lunchBoxes
                .a(LunchBoxSelectFragment.this, to -> showLunchBoxes(to));
    }

    /**
     * Status 4, set for an empty list when adding is allowed, opens the add page. Status 2
     * reloads. Any other status does nothing.
     */
    private void onAddClick(View view) {
        if (getStatus() == 4) {
            openAddLunchBox();
        } else if (getStatus() == 2) {
            ((UpdateBoxViewModel) getViewModel()).loadLunchBoxes(true);
        }
    }

    private void showLunchBoxes(LunchBoxListTO to) {
        if (to == null || CollectionUtils2.isEmpty(to.getItems())) {
            // A null response and an empty item list both lead to an empty status: 4 offers
            // adding, and 3 is used when can_add is false.
            showStatus(canAdd ? 4 : 3);
        } else {
            selectModel.setItems(to.getItems());
            if (selectedItem != null) {
                selectModel.toggleItem(selectedItem);
            }
            binding.selectView.refresh();
        }
    }

    private void openAddLunchBox() {
        // Without permission 10118 the method returns with no feedback.
        if (!PermissionManager.getInstance().hasPermission(10118)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_lunch_box_text));
        bundle.putBoolean("right", false);
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        startPage(DishParameterPage.class, bundle);
    }

    protected UpdateBoxViewModel createViewModel() {
        return ViewModelProviders.of(this).get(UpdateBoxViewModel.class);
    }

    public void setConfirmCallback(CategorySelectCallback<LunchBoxItem> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setCustomItemName(String name) {
        // Empty names are ignored, so any earlier selectedItem is kept.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        // The new item has id 0 and only its name set. It takes effect when setupView or the next
        // showLunchBoxes toggles it.
        LunchBoxItem item = new LunchBoxItem(0L);
        item.setName(name);
        selectedItem = item;
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_no_lunch_box_prompt_text);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    @Override
    public void onFragmentRemove() {

    }

}

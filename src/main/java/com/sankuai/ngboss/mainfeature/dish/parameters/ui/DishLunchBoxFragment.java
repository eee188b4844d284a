/*
 * Lists lunch boxes and tracks whether box fees are charged per order. initView builds the list
 * adapter and registers two view model observers. One renders the box list; the other applies the
 * charge setting, updating the static per-order flag and the selected box id. onFragmentAdd loads
 * the list and updates departments. Clicks open the add, edit, sort and charge-setting pages; the
 * add and sort paths first check a permission code and return silently without it. The add, edit
 * and sort paths also record a click event tagged with this page's id.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishLunchBoxBinding;
import unnamed.DishLunchBoxManagerFragment;
import unnamed.EventTracker;
import unnamed.LunchBoxAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ItemActionHandler;
import unnamed.ViewHelper;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import me.drakeet.multitype.MultiTypeAdapter;

public class DishLunchBoxFragment extends BaseStateFragment<DishLunchBoxViewModel> implements ItemActionHandler, LunchBoxAdapter.OnLunchBoxClickListener {

    /**
     * 按单计费
     */
    public static boolean boxSaleByOrder = false;
    private DishLunchBoxBinding binding;

    /**
     * Multi-type adapter for the list; only LunchBoxItem rows are registered in initView.
     */
    private MultiTypeAdapter lunchBoxAdapter;

    private LunchBoxAdapter boxItemBinder;

    /**
     * Box id from the charge setting; it stays null until a setting with a charge-type entry
     * arrives.
     */
    private Long boxId;

    @NonNull
    @Override
    protected DishLunchBoxViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishLunchBoxViewModel.class);
    }

    private void initData() {
        // Registered once from initView; the two observers update the list and the charge mode
        // independently.
        getViewModel().getLunchBoxItems().observe(this, list -> {
            renderLunchBoxes(list);
        });
        getViewModel().getBusinessSetting().observe(this, req -> {
            applyChargeSetting(req);
        });
    }

    private void initView() {

        setNoticeButtonListener(this::onNoticeButtonClick);

        setTitle(getString(R.string.ng_dish_lunch_box_manager_prompt_text));
        // This page has no right-hand button.
        setRightVisibility(false);

        boxItemBinder = new LunchBoxAdapter();
        boxItemBinder.setClickListener(this);
        lunchBoxAdapter = new MultiTypeAdapter();
        lunchBoxAdapter.register(LunchBoxItem.class, boxItemBinder);

        binding.recyclerView.setAdapter(lunchBoxAdapter);

        binding.lineView.setOnClickListener(this::openSaleSetting);

        initData();
    }

    private void loadLunchBoxes() {
        getViewModel().loadLunchBoxList();
        // Also asks the view model to update departments with a one-element list.
        getViewModel().updateDepartments(Arrays.asList(1713));
    }

    private void renderLunchBoxes(ArrayList<LunchBoxItem> list) {
        // A null or empty list shows the empty state (4); otherwise content (1) is shown.
        if (CollectionUtils2.isEmpty(list)) {
            showStatus(4);
        } else {
            showStatus(1);

            // Copies the items into a new list for the adapter.
            List<LunchBoxItem> items = new ArrayList<>();

            items.addAll(list);

            lunchBoxAdapter.setItems(items);
            lunchBoxAdapter.notifyDataSetChanged();
        }
    }

    private void applyChargeSetting(BusinessSettingReq businessSettingReq) {
        // A null setting, or one without a charge-type entry, leaves the mode and box id
        // unchanged.
        if (businessSettingReq != null && businessSettingReq.getBoxChargeTypeSetting() != null) {
            // Charge type 2 sets per-order charging; any other value clears it. The flag is
            // static, so every instance sees the latest value.
            boxSaleByOrder = businessSettingReq.getBoxChargeTypeSetting().getChargeType() == 2;
            boxId = businessSettingReq.getBoxChargeTypeSetting().getBoxId();
            // Redraws the rows after the charge mode changes.
            lunchBoxAdapter.notifyDataSetChanged();
        }
    }

    private void onNoticeButtonClick(View view) {
        // In the empty state the notice button opens the add page; in any other status it reloads
        // the list.
        if (getStatus() == 4) {
            openAddLunchBox();
        } else {
            loadLunchBoxes();
        }
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_no_lunch_box_prompt_text);
    }

    @Override
    public String getTitle() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    @Override
    public void onFragmentAdd() {
        loadLunchBoxes();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected String getPageCid() {
        // Page id attached to every click event tracked here.
        return "c_eco_ng010152";
    }

    private void openAddLunchBox() {
        // Without permission 10118 the add page is not opened and nothing is tracked.
        if (!PermissionManager.getInstance().hasPermission(10118)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010420_mc", getPageCid());

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_lunch_box_text));
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        // Dishes can be linked to a new box only when charging is not per order.
        bundle.putBoolean("link_dish", !boxSaleByOrder);
        startPage(DishLunchBoxManagerFragment.class, bundle);
    }

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishLunchBoxBinding.inflate(inflater, container,false);
        binding.setLifecycleOwner(this);
        binding.setItem(this);
        binding.setViewState(this);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view) {
        // Without permission 10123 the sort page is not opened.
        if (!PermissionManager.getInstance().hasPermission(10123)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010422_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_LUNCH_BOX.getCode());
        bundle.putString("title", getString(R.string.ng_dish_lunch_box_sort_prompt_text));
        // Sends the list currently held by the view model to the sort page.
        bundle.putParcelableArrayList("data", (ArrayList) getViewModel().getLunchBoxItems().getValue());
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onLunchBoxClick(LunchBoxItem item) {
        EventTracker.trackClick("b_eco_ng010421_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_edit_lunch_box_text));
        int belong = item.getPublishType();
        int systemDefault = item.getSystemDefault();
        // The edit page's right button is enabled only for boxes that are not headquarters-owned
        // and were created by a user.
        bundle.putBoolean("right", belong != BelongTypeEnum.HEAD_QUARTERS.getCode() && systemDefault == SystemDefaultEnum.USER_CREATE.getType());
        bundle.putString("action", "edit");
        bundle.putString("name", item.getName());
        bundle.putLong("id", item.getBoxId());
        bundle.putInt("operation",item.getOperations());
        bundle.putBoolean("BoxSaleByOrder", boxSaleByOrder);
        // The box id is sent only for per-order charging; a missing id falls back to 0.
        if (boxSaleByOrder) {
            bundle.putLong("BoxId", NumberUtils.toLong(boxId, 0L));
        }
        startPage(DishLunchBoxManagerFragment.class, bundle);
    }

    private void openSaleSetting(View view) {
        // Opens the same-named charge-setting page from another package, with no arguments.
        startPage(unnamed.DishLunchBoxFragment.class, null);
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    public void onItemLongClick(View view) {
        // A long press opens the same add flow, including its permission check.
        openAddLunchBox();
    }
}

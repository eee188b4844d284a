/*
 * Shows the shop's lunch boxes in a list and opens the pages for adding, editing and sorting them.
 * onInitBusinessView builds the binding and adapters and starts observing the view model before
 * onFragmentAdd triggers loadData, so the results always have a live observer. The lunch-box list
 * either fills the adapter or switches to the empty state. The business setting updates the
 * per-order charge flag and box id, which later go to the edit page. The add, sort and edit
 * actions each pack a Bundle and open another page.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.databinding.LunchBoxFragmentBinding;
import com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.LunchBoxAdapter;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.ShopScope;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LunchBoxFragment extends BaseStateFragment
    implements ParamsDisplayItem, LunchBoxAdapter.OnLunchBoxItemEditListener {

    /**
     * Created in onInitBusinessView; the binding's variables point back at this fragment for both
     * parameters and UI state.
     */
    private LunchBoxFragmentBinding binding;
    private MultiTypeAdapter multiTypeAdapter;
    private LunchBoxAdapter lunchBoxAdapter;
    /**
     * Static, so every instance of this fragment, and any other class reading it, sees the last
     * value written by any instance; it stays false until a charge setting arrives.
     */
    public static boolean isBoxSaleByOrder;
    /**
     * Null until updateChargeSetting runs with a non-null charge-type setting.
     */
    private Long boxId;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup group) {
        // initViews runs only after the binding exists, because it reads lunchBoxList and
        // lunchBoxTitleLine from it.
        binding = LunchBoxFragmentBinding.inflate(inflater, group, false);
        binding.setLifecycleOwner(this);
        binding.setDishParameters(this);
        binding.setDishUiState(this);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        setNoticeButtonListener(this::onNoticeButtonClick);
        setTitle(getString(R.string.ng_dish_lunch_box_manager_prompt_text));
        setRightVisibility(false);
        lunchBoxAdapter = new LunchBoxAdapter();
        lunchBoxAdapter.setOnItemEditListener(this);
        multiTypeAdapter = new MultiTypeAdapter();
        // Each LunchBoxItem row is drawn by lunchBoxAdapter, which reports edit taps back to
        // onItemEdit.
        multiTypeAdapter.register(LunchBoxItem.class, lunchBoxAdapter);
        binding.lunchBoxList.setAdapter(multiTypeAdapter);
        binding.lunchBoxTitleLine.setOnClickListener(this::onManageClick);
        // Observers are registered here, before any load is started, so results from loadData
        // reach showLunchBoxes and updateChargeSetting.
        observeData();
    }

    private void onNoticeButtonClick(View view) {
        // status 4 is the empty state shown when there are no lunch boxes
        if (getStatus() == 4) {
            onAddLunchBoxClick();
        } else {
            // Any other status retries the load.
            loadData();
        }
    }

    private void onManageClick(View view) {
        LunchBoxSettingUiState page = startPage(LunchBoxSettingUiState.class, null);
    }

    private void observeData() {
        ((DishLunchBoxViewModel) getViewModel())
                .getLunchBoxItems()
                .observe(
                        this,
                        lunchBoxItems -> showLunchBoxes(lunchBoxItems));
        ((DishLunchBoxViewModel) getViewModel())
                .getBusinessSetting()
                .observe(
                        this,
                        businessSettingReq -> updateChargeSetting(businessSettingReq));
    }

    /**
     * With an empty list, the list is hidden behind the empty state, whose button goes to
     * onAddLunchBoxClick through onNoticeButtonClick.
     */
    private void showLunchBoxes(ArrayList<LunchBoxItem> lunchBoxes) {
        if (CollectionUtils2.isEmpty(lunchBoxes)) {
            showStatus(4);
        } else {
            showStatus(1);
            // Copies the boxes into a fresh List<Object> so the adapter gets its own list instead
            // of the view model's.
            List<Object> itemList = new ArrayList<>();
            itemList.addAll(lunchBoxes);
            multiTypeAdapter.setItems(itemList);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    private void updateChargeSetting(BusinessSettingReq businessSettingReq) {
        // When there is no setting, the method returns early and keeps the previous flag and box
        // id.
        if (businessSettingReq == null || businessSettingReq.getBoxChargeTypeSetting() == null) {
            return;
        }
        // charge type 2 means the lunch box is charged per order
        isBoxSaleByOrder =
                businessSettingReq.getBoxChargeTypeSetting().getChargeType() == 2;
        this.boxId = businessSettingReq.getBoxChargeTypeSetting().getBoxId();
        // Rebinds all visible rows once the charge mode changes.
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Uses this fragment as the ViewModelProvider owner, so repeated calls during the fragment's
     * life return the same view model.
     */
    protected DishLunchBoxViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DishLunchBoxViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        loadData();
    }

    /**
     * Asks for the lunch-box list and then sends one fixed department code; the results arrive
     * through the observers set up in observeData.
     */
    private void loadData() {
        ((DishLunchBoxViewModel) getViewModel()).loadLunchBoxList();
        ((DishLunchBoxViewModel) getViewModel()).updateDepartments(Arrays.asList(new Integer[] {1713}));
    }

    @Override
    public void onFragmentRemove() {}

    @Override
    protected String getPageCid() {
        return "c_eco_ng010152";
    }

    @Override
    public String getTitle() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    /**
     * Opens the sort page. It needs permission 10123 and otherwise does nothing, not even
     * tracking.
     */
    @Override
    public void onBindView(View view) {
        if (!PermissionManager.getInstance().hasPermission(10123)) {
            return;
        }
        StatisticTracker.trackClick("b_eco_ng010422_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_LUNCH_BOX.getCode());
        bundle.putString("title", getString(R.string.ng_dish_lunch_box_sort_prompt_text));
        // Passes the list the view model currently holds, not a copy made here, through a raw
        // ArrayList cast.
        bundle.putParcelableArrayList(
                "data", (ArrayList) ((DishLunchBoxViewModel) getViewModel()).getLunchBoxItems().getValue());
        startPage(DishUnitSortPage.class, bundle);
    }

    @Override
    public void onViewClick(View view) {
        onAddLunchBoxClick();
    }

    /**
     * Reached from the list header action and from the empty-state button. Without permission
     * 10118 the tap is ignored.
     */
    private void onAddLunchBoxClick() {
        if (!PermissionManager.getInstance().hasPermission(10118)) {
            return;
        }
        StatisticTracker.trackClick("b_eco_ng010420_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_lunch_box_text));
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        // A new box is linked to dishes only when it is not charged per order.
        bundle.putBoolean("link_dish", !isBoxSaleByOrder);
        startPage(DishLunchBoxEditFragment.class, bundle);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_no_lunch_box_prompt_text);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    /**
     * Called by LunchBoxAdapter when a row's edit action is tapped; it does no permission check of
     * its own.
     */
    @Override
    public void onItemEdit(LunchBoxItem item) {
        StatisticTracker.trackClick("b_eco_ng010421_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_edit_lunch_box_text));
        int publishType = item.getPublishType();
        int systemDefault = item.getSystemDefault();
        // The right-side action is allowed only for boxes not published at headquarters scope that
        // were created by a user. A headquarters box, or one that is not user-created, gets false.
        bundle.putBoolean(
                "right",
                publishType != ShopScope.HEAD_QUARTERS.getCode()
                        && systemDefault == DataSourceType.USER_CREATE.getCode());
        bundle.putString("action", "edit");
        bundle.putString("name", item.getName());
        bundle.putLong("id", item.getBoxId());
        bundle.putInt("operation", item.getOperations());
        bundle.putBoolean("BoxSaleByOrder", isBoxSaleByOrder);
        if (isBoxSaleByOrder) {
            // The shop-level box id is sent only in per-order mode. If no setting has arrived yet,
            // boxId is null and 0 is passed instead.
            bundle.putLong("BoxId", NumberUtils.valueOrDefault(boxId, 0L));
        }
        startPage(DishLunchBoxEditFragment.class, bundle);
    }
}

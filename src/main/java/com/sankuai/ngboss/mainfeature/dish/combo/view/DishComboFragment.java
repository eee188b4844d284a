/*
 * Shows the groups of a combo dish, each followed by its dish rows, in one RecyclerView backed by
 * a MultiTypeAdapter, and opens child pages to add, edit or delete groups. The group list arrives
 * in the fragment arguments. buildGroupItems turns each group's skus into cached short and full
 * row lists, and refreshItems flattens groups, rows and show-more toggles into the adapter's items
 * list. Child pages report back through ResultCallback26 lambdas that change comboGroups, rebuild
 * the rows, and reset the empty and footer views and the percentage tip. readArguments must run
 * before initView, and onBackPressed clears placeholder group ids before handing the final list to
 * the registered ResultCallback.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import kotlin.Unit;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupMoreVO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback26;
import unnamed.ClickGuard;
import unnamed.ComboSkuItem;
import unnamed.DishComboFixedGroupFragment;
import unnamed.DishComboGroupFragment;
import unnamed.DishComboGroupManagerBinding;
import unnamed.DishComboSkuAdapter2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.GroupType;
import unnamed.GroupTypeSelectDialog;
import me.drakeet.multitype.Linker;
import unnamed.NgBoxUtils;
import unnamed.PricingMode;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.functions.Function0;
import unnamed.StringRes3;
import android.arch.lifecycle.ViewModelProviders;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.CollectionUtils6;
import unnamed.ComboSkuItemBinder;
import unnamed.DishComboGroupItemBinder;

/**
 * 获取套餐组列表
 */
public class DishComboFragment extends BaseStateFragment<DishComboViewModel> {

    private DishComboGroupManagerBinding binding;

    /**
     * Receives the final group list when the user leaves through onBackPressed.
     */
    public interface ResultCallback {
        void handleGroups(List<DishComboGroupTO> groups);
    }

    /**
     * The flat list shown by the adapter, which refreshItems clears and refills with
     * DishComboGroupTO headers, ComboSkuItem rows and DishComboGroupMoreVO toggles in display
     * order.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;

    private ArrayList<DishComboGroupTO> comboGroups;
    /**
     * Defaults to automatic pricing, in which mode the percentage tip stays hidden and the row
     * binder is built with a true flag.
     */
    private int priceType = PricingMode.AUTO_PRICE.getCode();
    /**
     * Only ever incremented, so each placeholder id handed out by buildGroupItems is distinct
     * within this fragment, starting at 1.
     */
    private long tempGroupIdSeed = 0L;
    private long comboPrice = 0;
    private String action = "";
    private boolean fromDishSource = false;
    /**
     * These caches are keyed by comboGroupId. The short list holds the first five sku rows, the
     * full list holds all rows, and the more map holds each group's toggle.
     */
    private HashMap<Long, List<Object>> shortItemsByGroupId = new HashMap<>();
    private HashMap<Long, List<Object>> fullItemsByGroupId = new HashMap<>();
    /**
     * Holds a toggle only for groups whose full list is longer than the short one. These are the
     * same objects placed in items, so their showMore flag is what refreshItems reads on the next
     * rebuild.
     */
    private HashMap<Long, DishComboGroupMoreVO> moreItemsByGroupId = new HashMap<>();
    private ResultCallback listener;
    private GroupTypeSelectDialog popupWindow;

    /**
     * Defaults to editable. When false, the button bar is hidden, and the value is also forwarded
     * to the edit page.
     */
    private boolean groupPermission = true;

    /**
     * Keys missing from the arguments keep the defaults above, except action, which becomes null,
     * and DISH_SOURCE, which becomes false. With no arguments at all, comboGroups stays null until
     * onFragmentAdd creates an empty list.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.comboGroups = arguments.getParcelableArrayList("combo_group_to_list");
        this.groupPermission = arguments.getBoolean("combo_group_permission", true);
        this.showPrompt = arguments.getBoolean("show_prompt", false);
        this.priceType = arguments.getInt("price_type", PricingMode.AUTO_PRICE.getCode());
        this.comboPrice = arguments.getLong("combo_price", 0L);
        this.action = arguments.getString("action");
        this.fromDishSource = arguments.getBoolean("DISH_SOURCE");
    }

    private void onGroupAddedResult(BaseFragment page, DishComboGroupTO groupTO) {
        page.finishPage();
        binding.groupList.setAdapter(adapter);
        addGroupToList(groupTO);
        // addGroupToList ignores a null result, so the list can still be empty here; rows are
        // rebuilt only when at least one group exists.
        if (CollectionUtils6.isCollectionEmpty(comboGroups)) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            buildGroupItems(this.comboGroups);
        }
        updatePercentTip(this.comboGroups);
    }

    private void onGroupDeleted(BaseFragment page, DishComboGroupTO deletedGroup) {
        page.finishPage();
        if (deletedGroup == null || this.comboGroups == null) {
            return;
        }
        // Removal matches with equals on DishComboGroupTO. If nothing matches, the list is left as
        // it was and the rows are still rebuilt.
        this.comboGroups.remove(deletedGroup);
        buildGroupItems(this.comboGroups);
        if (CollectionUtils6.isCollectionEmpty(this.comboGroups)) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        updatePercentTip(this.comboGroups);
    }

    /**
     * 套餐组编辑完成回调
     */
    private void onGroupEditClosed(BaseFragment page, DishComboGroupTO savedGroup) {
        // Swaps the saved group into the slot whose comboGroupId matches, so its position in the
        // list is kept. A saved group with no id, or with an id not in the list, replaces nothing.
        page.finishPage();
        if (savedGroup != null && comboGroups != null) {
            Long savedId = savedGroup.getComboGroupId();
            for (int i = 0; i < comboGroups.size(); i++) {
                if (savedId != null && savedId.equals(comboGroups.get(i).getComboGroupId())) {
                    comboGroups.set(i, savedGroup);
                    break;
                }
            }
            // Dropping the cached rows first matters when the saved group now has no skus:
            // buildGroupItems skips such groups and would otherwise leave their old rows in the
            // caches.
            shortItemsByGroupId.remove(savedId);
            fullItemsByGroupId.remove(savedId);
            buildGroupItems(comboGroups);
        }
        if (CollectionUtils6.isCollectionEmpty(comboGroups)) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        binding.groupList.setAdapter(adapter);
        updatePercentTip(this.comboGroups);
    }

    /**
     * 套餐组编辑页面
     */
    private void startGroupEdit(DishComboGroupTO groupTO) {
        Bundle args = new Bundle();
        args.putParcelable("combo_group_to", groupTO);
        // Operation type 2 opens the page for an existing group; the add pages use 1.
        args.putInt("operation_type", 2);
        // Sent as a flag that is true only under automatic pricing, rather than as the pricing
        // code itself.
        args.putBoolean("price_type", this.priceType == PricingMode.AUTO_PRICE.getCode());
        args.putLong("combo_price", comboPrice);
        args.putBoolean("combo_group_permission", groupPermission);//true - 套餐组可编辑 false-套餐组只读
        args.putString("action", action);
        args.putBoolean("DISH_SOURCE", fromDishSource);

        // Fixed groups open the fixed-group page and all other types open the general group page.
        // On the fixed page, the delete result is wired through setEditCallback.
        if (groupTO.getType() == GroupType.FIXED_GROUP.getValue()) {
            DishComboFixedGroupFragment fragment = startPage(DishComboFixedGroupFragment.class, args);
            fragment.setSaveCallback(createEditCallback(fragment));
            fragment.setEditCallback(createDeleteCallback(fragment));
        } else {
            DishComboGroupFragment fragment = startPage(DishComboGroupFragment.class, args);
            fragment.setSaveCallback(createEditCallback(fragment));
            fragment.setDeleteCallback(createDeleteCallback(fragment));
        }
    }

    /**
     * 构建套餐组内菜品列表项缓存
     */
    private void buildGroupItems(List<DishComboGroupTO> comboGroups) {
        // Calling this again replaces each group's cached lists through put, so a rebuild after
        // any change refreshes them in place.
        if (comboGroups == null) {
            return;
        }
        for (DishComboGroupTO groupTO : comboGroups) {
            // Groups without skus get no cached rows and no placeholder id, so they appear as bare
            // headers.
            if (CollectionUtils6.isCollectionEmpty(groupTO.getSkuList())) {
                continue;
            }
            List<Object> shortItems = new ArrayList<>();
            List<Object> fullItems = new ArrayList<>();
            for (int i = 0; i < groupTO.getSkuList().size(); i++) {
                DishComboSkuTO skuTO = groupTO.getSkuList().get(i);
                if (skuTO == null) {
                    continue;
                }
                ComboSkuItem item = new ComboSkuItem(groupTO.getType(), skuTO);
                // Only the first five non-null skus go into the short list; with eight skus, the
                // short list holds five rows and the full list eight.
                if (shortItems.size() < 5) {
                    shortItems.add(item);
                }
                fullItems.add(item);
            }
            // New groups still carry id 0. Each gets the next seed value, e.g. 1 then 2, and is
            // marked tempAdd so clearTempGroupIds can blank the id before the list is returned.
            // The cache keys below rely on this unique id.
            if (groupTO.getComboGroupId() == 0L) {
                groupTO.setTempAdd(true);
                groupTO.setComboGroupId(++tempGroupIdSeed);
            }
            shortItemsByGroupId.put(groupTO.getComboGroupId(), shortItems);
            fullItemsByGroupId.put(groupTO.getComboGroupId(), fullItems);
        }
        refreshItems(comboGroups);
    }

    /**
     * Drops toggles whose group no longer has a short list cached, e.g. a group that
     * onGroupEditClosed found emptied of skus.
     */
    private void removeStaleMoreItems() {
        Iterator<Map.Entry<Long, DishComboGroupMoreVO>> iter2 = moreItemsByGroupId.entrySet().iterator();
        while (iter2.hasNext()) {
            Map.Entry<Long, DishComboGroupMoreVO> entry = iter2.next();
            if (!shortItemsByGroupId.containsKey(entry.getKey())) {
                iter2.remove();
            }
        }
    }

    /**
     * Resets placeholder ids to null so ids invented by buildGroupItems are not handed back. It
     * iterates comboGroups directly, which onFragmentAdd makes non-null.
     */
    private void clearTempGroupIds() {
        for (DishComboGroupTO groupTO : comboGroups) {
            if (groupTO.isTempAdd()) {
                groupTO.setComboGroupId(null);
            }
        }
    }

    /**
     * 添加套餐组对应菜品项目List
     */
    private void appendGroupItems(DishComboGroupTO groupTO, boolean isShowMore) {
        // Chooses the expanded or collapsed rows for the group; nothing is added when that list is
        // missing or empty.
        HashMap<Long, List<Object>> targetData = isShowMore ? fullItemsByGroupId : shortItemsByGroupId;
        if (CollectionUtils6.isCollectionEmpty(targetData.get(groupTO.getComboGroupId()))) {
            return;
        }
        List<Object> groupItems = targetData.get(groupTO.getComboGroupId());
        if (groupItems != null) {
            items.addAll(groupItems);
        }
        int shortCount = shortItemsByGroupId.get(groupTO.getComboGroupId()) == null ? 0 : shortItemsByGroupId.get(groupTO.getComboGroupId()).size();
        int fullCount = fullItemsByGroupId.get(groupTO.getComboGroupId()) == null ? 0 : fullItemsByGroupId.get(groupTO.getComboGroupId()).size();
        // A toggle row is added only when the group has more rows than the short list shows. Eight
        // skus give 5 against 8 and add a toggle; three skus give 3 and 3 and add none. The new
        // toggle carries the current expanded state and replaces the cached one.
        if (shortCount != fullCount) {
            DishComboGroupMoreVO moreVO = new DishComboGroupMoreVO(isShowMore, groupTO.getComboGroupId());
            items.add(moreVO);
            moreItemsByGroupId.put(groupTO.getComboGroupId(), moreVO);
        }
    }

    private void refreshItems(List<DishComboGroupTO> comboGroupTOList) {
        items.clear();
        // With no toggles cached, every group is shown collapsed. Otherwise each group follows the
        // showMore flag of its cached toggle, and groups without one stay collapsed.
        if (CollectionUtils6.isMapEmpty(moreItemsByGroupId)) {
            for (DishComboGroupTO group : comboGroupTOList) {
                items.add(group);
                appendGroupItems(group, false);
            }
        } else {
            for (DishComboGroupTO group : comboGroupTOList) {
                items.add(group);
                DishComboGroupMoreVO moreVO = moreItemsByGroupId.get(group.getComboGroupId());
                if (moreVO == null) {
                    appendGroupItems(group, false);
                } else {
                    boolean showMore = moreVO.isShowMore();
                    appendGroupItems(group, showMore);
                }
            }
            removeStaleMoreItems();
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads groupPermission, comboGroups and priceType, so readArguments must run first.
     */
    private void initView() {
        setTitle("套餐菜品");
        binding.buttonBar.setVisibility(groupPermission ? View.VISIBLE : View.GONE);
        if (CollectionUtils6.isCollectionEmpty(comboGroups)) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }

        adapter = new MultiTypeAdapter();
        DishComboGroupItemBinder groupBinder = new DishComboGroupItemBinder();
        groupBinder.setPriceType(priceType);
        groupBinder.setOnGroupClickListener(this::startGroupEdit);
        adapter.register(DishComboGroupTO.class, groupBinder);

        // Sku rows have two possible binders, and the linker picks one from the row's sortIndex: 1
        // selects DishComboSkuAdapter2 and 2 selects ComboSkuItemBinder.
        adapter.register(ComboSkuItem.class)
                .to(new DishComboSkuAdapter2(priceType == PricingMode.AUTO_PRICE.getCode()), new ComboSkuItemBinder())
                .withLinker(new Linker<ComboSkuItem>() {
                    @Override
                    public int index(int index, @NonNull ComboSkuItem contact) {
                        return contact.getSortIndex() - 1;
                    }
                });

        DishComboGroupMoreAdapter moreAdapter = new DishComboGroupMoreAdapter();
        moreAdapter.setMoreClickListener(this::onShowMoreToggled);
        adapter.register(DishComboGroupMoreVO.class, moreAdapter);

        binding.groupList.setAdapter(adapter);
        binding.groupList.setItemAnimator(null);
        binding.groupList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 新增套餐组页面
     */
    private void startAddGroupPage() {
        // Adds a fixed group by opening the fixed-group page in add mode without a combo price.
        Bundle args = new Bundle();
        args.putInt("operation_type", 1);
        args.putBoolean("price_type", priceType == PricingMode.AUTO_PRICE.getCode());
        DishComboFixedGroupFragment fragment = startPage(DishComboFixedGroupFragment.class, args);
        fragment.setSaveCallback(createAddCallback(fragment));
    }

    private void addGroupToList(DishComboGroupTO data) {
        if (comboGroups == null || data == null) {
            return;
        }
        comboGroups.add(data);
    }

    /**
     * 新增套餐组页面，自动计价
     */
    private void startAddGroupPageWithPrice() {
        // Adds an optional group; unlike startAddGroupPage, it opens the general group page and
        // passes comboPrice.
        Bundle arguments4 = new Bundle();
        arguments4.putInt("operation_type", 1);
        arguments4.putBoolean("price_type", priceType == PricingMode.AUTO_PRICE.getCode());
        arguments4.putLong("combo_price", comboPrice);
        DishComboGroupFragment fragment = startPage(DishComboGroupFragment.class, arguments4);
        fragment.setSaveCallback(createAddCallback(fragment));
    }

    /**
     * Ignores rapid repeat taps, builds the type dialog once and reuses it, and does not reopen it
     * while it is showing. Without a context, nothing is built or shown.
     */
    public void showSelectPopup() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (popupWindow == null) {
            if (getContext() == null) {
                return;
            }
            popupWindow = new GroupTypeSelectDialog(getContext(), -1, -1);
            popupWindow.setFixedGroupListener(this::onAddGroupClicked);
            popupWindow.setOptionalGroupListener(this::onAddGroupWithPriceClicked);
        }
        if (popupWindow.isShowing()) {
            return;
        }

        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }


    private boolean showPrompt;

    /**
     * Passes the same comboGroups list to the next page, with no result callback.
     */
    public void openGroupList() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("combo_group_list", comboGroups);
        startPage(DishComboGroupSortFragment.class, args);
    }

    /**
     * Applies only under non-automatic pricing: sums every group's comboPercent and shows a tip
     * when the total is not 100. For example, groups at 30 and 50 sum to 80, and the tip shows
     * that total and the gap to 100. The total is compared with isDoubleEqual rather than ==.
     */
    public void updatePercentTip(List<DishComboGroupTO> data) {
        if (priceType == PricingMode.AUTO_PRICE.getCode() || CollectionUtils6.isCollectionEmpty(data)) {
            binding.headerLayout.setVisibility(View.GONE);
            return;
        }
        double sumPercent = 0.0;
        for (DishComboGroupTO item : data) {
            sumPercent += item.getComboPercent();
        }
        if (!NgBoxUtils.isDoubleEqual(sumPercent, 100.0)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            String msg = ResourceUtils.format(StringRes3.ng_dish_combo_price_percent_tip,
                    NgBoxUtils.formatTwoDecimals(sumPercent) + "%",
                    NgBoxUtils.formatDifference(100.0, sumPercent) + "%");
            binding.countText.setText(msg);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Placeholder ids are cleared before the listener sees the list, so groups that got one
        // here reach the caller with a null id.
        clearTempGroupIds();
        if (listener != null) {
            listener.handleGroups(comboGroups);
        }

        return false;
    }

    public void closePage() {
        finishPage();
    }

    @Override
    public void onFragmentAdd() {
        if (comboGroups == null) {
            comboGroups = new ArrayList<>();
        }
        this.buildGroupItems(this.comboGroups);
        updatePercentTip(comboGroups);
        // The field-control prompt shows only when show_prompt and DISH_SOURCE were both true in
        // the arguments; its close action hides it.
        setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), showPrompt && fromDishSource, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                setDishFieldVisibility(false);
                return null;
            }
        });
    }

    @Override
    public void onFragmentRemove() {

    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishComboGroupManagerBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        readArguments();
        initView();
        return binding.getRoot();
    }

    /**
     * The toggle passed in is not read. refreshItems picks up each group's state from the toggle
     * objects cached in moreItemsByGroupId, which are the same ones shown in the list.
     */
    private void onShowMoreToggled(DishComboGroupMoreVO itemMoreVO) {
        refreshItems(comboGroups);
    };

    /**
     * 添加套餐组的回调
     */
    public ResultCallback26<DishComboGroupTO> createAddCallback(BaseFragment page) {
        return (data) -> this.onGroupAddedResult(page, data);
    }

    private void onAddGroupClicked(View view) {
        this.startAddGroupPage();
    }

    private void onAddGroupWithPriceClicked(View view) {
        this.startAddGroupPageWithPrice();
    }

    private ResultCallback26<DishComboGroupTO> createEditCallback(BaseFragment page) {
        return (data) -> this.onGroupEditClosed(page, data);
    }

    private ResultCallback26<DishComboGroupTO> createDeleteCallback(BaseFragment page) {
        return (deletedData) -> this.onGroupDeleted(page, deletedData);
    }
}

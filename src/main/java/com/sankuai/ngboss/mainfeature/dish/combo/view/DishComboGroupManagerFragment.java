/*
 * Lets the user manage the dish groups of a combo. It reads the groups and pricing settings from
 * the arguments and flattens each group and its SKU rows into one list for a multi-type
 * RecyclerView adapter. It opens child pages to add, edit or delete a group, and each child
 * reports back through a Consumer callback that closes the child, changes the group list and
 * rebuilds the rows. Three maps keyed by group id carry state between rebuilds: preview rows, all
 * rows, and each group's more entry, so a group stays expanded after a rebuild. On back press, the
 * group list, with its temporary ids cleared, goes to the result listener.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupMoreVO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishComboGroupType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishComboPriceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DishComboItemVO;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import unnamed.DishComboGroupViewBinder;
import kotlin.jvm.functions.Function0;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.AddTypePopup;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.DishComboItemViewBinder;
import unnamed.qo5;
import unnamed.PriceTypeFilter;
import unnamed.ManagerFragmentBinding;
import unnamed.Consumer;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class DishComboGroupManagerFragment extends BaseStateFragment<DishComboViewModel> {
    private ManagerFragmentBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * Null until read from the arguments, and replaced by an empty list in onFragmentAdd if still
     * null. This same list object is handed to the result listener on back press.
     */
    private ArrayList<DishComboGroupTO> groups;
    private GroupResultListener resultListener;
    private boolean showPrompt;
    /**
     * Rows given to the adapter: each group, then its SKU rows, then a more row if some rows are
     * hidden. It is cleared and refilled on every refreshList.
     */
    private List<Object> displayItems = new ArrayList();
    /**
     * Compared with the auto-price code throughout. Child pages receive it only as a boolean that
     * is true for auto price.
     */
    private int priceType = DishComboPriceType.AUTO_PRICE.getCode();
    /**
     * Incremented before each use, so the first temporary id is 1.
     */
    private long groupIdCounter = 0;
    private long comboPrice = 0;
    private String action = "";
    private boolean dishSource = false;
    private HashMap<Long, List<Object>> previewItemsByGroup = new HashMap<>();
    private HashMap<Long, List<Object>> allItemsByGroup = new HashMap<>();
    /**
     * Holds the more row last built for each group id. Its show-more flag decides whether that
     * group is expanded on the next refresh.
     */
    private HashMap<Long, DishComboGroupMoreVO> moreItemsByGroup = new HashMap<>();
    private AddTypePopup addPopup = null;
    private boolean groupPermission = true;

    /**
     * Save callback of a creator page. It closes the child, re-attaches the adapter, appends the
     * new group and rebuilds all rows. If the new group's id is 0 and it has SKUs, buildItems
     * gives it a temporary id.
     */
    private void onGroupAdded(BaseFragment page, DishComboGroupTO created) {
        page.finishPage();
        this.binding.groupList.setAdapter(this.adapter);
        addGroupToList(created);
        if (CollectionUtils2.isEmpty(this.groups)) {
            this.binding.emptyLayout.setVisibility(0);
            this.binding.contentLayout.setVisibility(8);
        } else {
            this.binding.emptyLayout.setVisibility(8);
            this.binding.contentLayout.setVisibility(0);
            buildItems(this.groups);
        }
        updatePercentTip(this.groups);
    }

    private void onGroupUpdated(BaseFragment page, DishComboGroupTO updated) {
        page.finishPage();
        // The edited group replaces the one with the same id, and the per-group item lists are
        // rebuilt like on add and remove.
        if (updated != null && this.groups != null) {
            for (int i = 0; i < this.groups.size(); i++) {
                Long id = this.groups.get(i).getComboGroupId();
                if (id != null && id.equals(updated.getComboGroupId())) {
                    this.groups.set(i, updated);
                    // Dropping the old lists matters when the edit left the group with no SKUs.
                    // buildItems then adds no entry for it, so its old rows vanish, and
                    // removeStaleMoreItems also drops its more entry.
                    this.previewItemsByGroup.remove(id);
                    this.allItemsByGroup.remove(id);
                    break;
                }
            }
        }
        if (CollectionUtils2.isEmpty(this.groups)) {
            this.binding.emptyLayout.setVisibility(0);
            this.binding.contentLayout.setVisibility(8);
        } else {
            this.binding.emptyLayout.setVisibility(8);
            this.binding.contentLayout.setVisibility(0);
            buildItems(this.groups);
        }
        this.binding.groupList.setAdapter(this.adapter);
        updatePercentTip(this.groups);
    }

    /**
     * Delete callback of an editor page. The group is removed with List.remove, which matches by
     * equals, and rows are rebuilt from the groups that remain.
     */
    private void onGroupRemoved(BaseFragment page, DishComboGroupTO removed) {
        page.finishPage();
        // With a null group or list, the child page still closes but the display is left as it
        // was.
        if (removed == null || this.groups == null) {
            return;
        }
        this.groups.remove(removed);
        buildItems(this.groups);
        if (CollectionUtils2.isEmpty(this.groups)) {
            this.binding.emptyLayout.setVisibility(0);
            this.binding.contentLayout.setVisibility(8);
        } else {
            this.binding.emptyLayout.setVisibility(8);
            this.binding.contentLayout.setVisibility(0);
        }
        updatePercentTip(this.groups);
    }

    /**
     * Each callback captures its child page so the handler can close that page.
     */
    private Consumer<DishComboGroupTO> buildUpdateCallback(BaseFragment page) {
        return updated -> onGroupUpdated(page, updated);
    }

    private Consumer<DishComboGroupTO> buildRemoveCallback(BaseFragment page) {
        return removed -> onGroupRemoved(page, removed);
    }

    public void closePage() {
        finishPage();
    }

    /**
     * Opens an editor for a tapped group with operation type 2, where the creators pass 1. Fixed
     * groups go to the fixed-group editor and every other type to the optional-group editor. Both
     * editors wire save to onGroupUpdated and delete to onGroupRemoved.
     */
    private void openGroupEditor(DishComboGroupTO item) {
        Bundle args = new Bundle();
        args.putParcelable("combo_group_to", item);
        args.putInt("operation_type", 2);
        args.putBoolean("price_type", this.priceType == DishComboPriceType.AUTO_PRICE.getCode());
        args.putLong("combo_price", this.comboPrice);
        args.putBoolean("combo_group_permission", this.groupPermission);
        args.putString("action", this.action);
        args.putBoolean("DISH_SOURCE", this.dishSource);
        if (item.getType() == DishComboGroupType.FIXED_GROUP.getType()) {
            DishComboFixedGroupUpdateFragment page2 = startPage(DishComboFixedGroupUpdateFragment.class, args);
            page2.setSaveCallback(buildUpdateCallback(page2));
            page2.setDeleteCallback(buildRemoveCallback(page2));
        } else {
            DishComboOptionalGroupUpdateFragment page3 = startPage(DishComboOptionalGroupUpdateFragment.class, args);
            page3.setSaveListener(buildUpdateCallback(page3));
            page3.setDeleteListener(buildRemoveCallback(page3));
        }
    }

    /**
     * Rebuilds the preview and full row lists of each group, then refreshes the display. A group
     * with a null or empty SKU list gets no map entries and shows as a header row only. Example:
     * seven SKUs with one null give six rows in the full list and five in the preview.
     */
    private void buildItems(List<DishComboGroupTO> source) {
        if (source == null) {
            return;
        }
        for (DishComboGroupTO item : source) {
            if (!CollectionUtils2.isEmpty(item.getSkuList())) {
                List<Object> previewItems = new ArrayList<>();
                List<Object> allItems = new ArrayList<>();
                // Null SKUs are skipped and do not count toward the five preview items.
                for (int index = 0; index < item.getSkuList().size(); index++) {
                    DishComboSkuTO sku = item.getSkuList().get(index);
                    if (sku != null) {
                        DishComboItemVO skuVO = new DishComboItemVO(item.getType(), sku);
                        // Only the first five items are shown while the group is collapsed
                        if (previewItems.size() < 5) {
                            previewItems.add(skuVO);
                        }
                        allItems.add(skuVO);
                    }
                }
                // Newly added groups get a temporary local id so they can be tracked in the maps
                if (item.getComboGroupId() == 0) {
                    // The flag lets clearTempGroupIds reset this id to null before the list is
                    // returned.
                    item.setTempAdd(true);
                    this.groupIdCounter++;
                    item.setComboGroupId(Long.valueOf(this.groupIdCounter));
                }
                this.previewItemsByGroup.put(item.getComboGroupId(), previewItems);
                this.allItemsByGroup.put(item.getComboGroupId(), allItems);
            }
        }
        refreshList(source);
    }

    /**
     * Drops the more entry of any group id that no longer has a preview list.
     */
    private void removeStaleMoreItems() {
        Iterator<Map.Entry<Long, DishComboGroupMoreVO>> it = this.moreItemsByGroup.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, DishComboGroupMoreVO> entry = it.next();
            if (!this.previewItemsByGroup.containsKey(entry.getKey())) {
                it.remove();
            }
        }
    }

    /**
     * Called on back press. Ids assigned from groupIdCounter become null in the returned list.
     */
    private void clearTempGroupIds() {
        for (DishComboGroupTO group : this.groups) {
            if (group.isTempAdd()) {
                group.setComboGroupId(null);
            }
        }
    }

    /**
     * The argument is not used. refreshList reads each group's flag from moreItemsByGroup, and
     * that entry is the same object shown as the group's more row.
     */
    private void onMoreToggled(DishComboGroupMoreVO vo) {
        refreshList(this.groups);
    }

    /**
     * Appends the full list when expanded and the preview otherwise, or nothing if that list is
     * missing or empty. A more row is added and recorded only when the preview is shorter than the
     * full list, which means more than five non-null SKUs. Example: seven SKUs give five rows plus
     * a more row when collapsed, and seven rows plus a more row when expanded.
     */
    private void appendGroupItems(DishComboGroupTO group, boolean showMore) {
        HashMap<Long, List<Object>> targetSource;
        if (showMore) {
            targetSource = this.allItemsByGroup;
        } else {
            targetSource = this.previewItemsByGroup;
        }
        if (CollectionUtils2.isEmpty(targetSource.get(group.getComboGroupId()))) {
            return;
        }
        List<Object> items = targetSource.get(group.getComboGroupId());
        if (items != null) {
            this.displayItems.addAll(items);
        }
        List<Object> previewItems = this.previewItemsByGroup.get(group.getComboGroupId());
        int previewSize = previewItems != null ? previewItems.size() : 0;
        List<Object> allItems = this.allItemsByGroup.get(group.getComboGroupId());
        int allSize = allItems != null ? allItems.size() : 0;
        if (previewSize != allSize) {
            DishComboGroupMoreVO moreVO = new DishComboGroupMoreVO(showMore, group.getComboGroupId());
            this.displayItems.add(moreVO);
            this.moreItemsByGroup.put(group.getComboGroupId(), moreVO);
        }
    }

    /**
     * Rebuilds displayItems in group order. If no more entry exists yet, every group is collapsed.
     * Otherwise each group follows the flag of its stored entry, and a group without an entry
     * stays collapsed. Stale entries are pruned after the loop.
     */
    private void refreshList(List<DishComboGroupTO> source) {
        this.displayItems.clear();
        if (CollectionUtils2.isMapEmpty(this.moreItemsByGroup)) {
            for (DishComboGroupTO item : source) {
                this.displayItems.add(item);
                appendGroupItems(item, false);
            }
        } else {
            for (DishComboGroupTO image : source) {
                this.displayItems.add(image);
                DishComboGroupMoreVO moreVO = this.moreItemsByGroup.get(image.getComboGroupId());
                if (moreVO == null) {
                    appendGroupItems(image, false);
                } else {
                    appendGroupItems(image, moreVO.isShowMore());
                }
            }
            removeStaleMoreItems();
        }
        this.adapter.j(this.displayItems);
        // A full data-set change is signalled because no per-row changes are tracked.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Must run after readArguments: the permission, the group binder's price type and the item
     * filter all read fields set there.
     */
    private void initView() {
        setTitle("套餐菜品");
        // The operation bar shows only with group permission. 0 and 8 are View.VISIBLE and
        // View.GONE.
        this.binding.operationLayout.setVisibility(this.groupPermission ? 0 : 8);
        if (CollectionUtils2.isEmpty(this.groups)) {
            this.binding.emptyLayout.setVisibility(0);
            this.binding.contentLayout.setVisibility(8);
        } else {
            this.binding.emptyLayout.setVisibility(8);
            this.binding.contentLayout.setVisibility(0);
        }
        this.adapter = new MultiTypeAdapter();
        DishComboGroupViewBinder groupBinder = new DishComboGroupViewBinder();
        groupBinder.setPriceType(this.priceType);
        groupBinder.setOnGroupClickListener(group -> openGroupEditor(group));
        this.adapter.h(DishComboGroupTO.class, groupBinder);
        // Picks the item binder by the item's group type
        this.adapter.g(DishComboItemVO.class).c(new PriceTypeFilter(this.priceType == DishComboPriceType.AUTO_PRICE.getCode()), new DishComboItemViewBinder()).b(new qo5<DishComboItemVO>() {
            @Override
            public int a(int i, @NonNull DishComboItemVO model) {
                // Group type 1 maps to 0, type 2 to 1, and so on.
                return model.getGroupType() - 1;
            }
        });
        DishComboGroupMoreViewBinder moreBinder = new DishComboGroupMoreViewBinder();
        moreBinder.setOnMoreClickListener(vo -> onMoreToggled(vo));
        this.adapter.h(DishComboGroupMoreVO.class, moreBinder);
        this.binding.groupList.setAdapter(this.adapter);
        this.binding.groupList.setItemAnimator(null);
        this.binding.groupList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onFixedAddClick(View anchor) {
        openFixedGroupCreator();
    }

    /**
     * Creators get operation type 1 and the auto-price flag, and the optional creator also gets
     * the combo price. Only a save callback is set, so a saved group reaches onGroupAdded.
     */
    private void openFixedGroupCreator() {
        Bundle args = new Bundle();
        args.putInt("operation_type", 1);
        args.putBoolean("price_type", this.priceType == DishComboPriceType.AUTO_PRICE.getCode());
        DishComboFixedGroupUpdateFragment page = startPage(DishComboFixedGroupUpdateFragment.class, args);
        page.setSaveCallback(buildAddCallback(page));
    }

    /**
     * A null group is ignored, so onGroupAdded then only rebuilds the existing rows.
     */
    private void addGroupToList(DishComboGroupTO item) {
        if (this.groups == null || item == null) {
            return;
        }
        this.groups.add(item);
    }

    private void onOptionalAddClick(View anchor) {
        openOptionalGroupCreator();
    }

    public Consumer<DishComboGroupTO> buildAddCallback(final BaseFragment page) {
        return created -> onGroupAdded(page, created);
    }

    private void openOptionalGroupCreator() {
        Bundle args = new Bundle();
        args.putInt("operation_type", 1);
        args.putBoolean("price_type", this.priceType == DishComboPriceType.AUTO_PRICE.getCode());
        args.putLong("combo_price", this.comboPrice);
        DishComboOptionalGroupUpdateFragment page = startPage(DishComboOptionalGroupUpdateFragment.class, args);
        page.setSaveListener(buildAddCallback(page));
    }

    /**
     * Missing keys leave the defaults: permission on, prompt off, auto price, combo price 0. The
     * group list stays null if its key is absent.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.groups = args.getParcelableArrayList("combo_group_to_list");
        this.groupPermission = args.getBoolean("combo_group_permission", true);
        this.showPrompt = args.getBoolean("show_prompt", false);
        this.priceType = args.getInt("price_type", DishComboPriceType.AUTO_PRICE.getCode());
        this.comboPrice = args.getLong("combo_price", 0L);
        this.action = args.getString("action");
        this.dishSource = args.getBoolean("DISH_SOURCE");
    }

    /**
     * The popup is built on first use and then reused. A fast repeat tap or a missing context
     * returns without showing it, and a popup already showing is not shown again.
     */
    public void showAddPopup() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (this.addPopup == null) {
            Context mContext = getContext();
            if (mContext == null) {
                return;
            }
            this.addPopup = new AddTypePopup(mContext, -1, -1);
            this.addPopup.setOnFixedGroupClickListener(view -> onFixedAddClick(view));
            this.addPopup.setOnOptionalGroupClickListener(view -> onOptionalAddClick(view));
        }
        if (!this.addPopup.isShowing()) {
            this.addPopup.showAtLocation(this.binding.rootLayout, 17, 0, 0);
        }
    }

    /**
     * The current list goes to the sort page under combo_group_list, and no result callback is
     * attached here.
     */
    public void openSortPage() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("combo_group_list", this.groups);
        startPage(DishComboGroupSortFragment.class, args);
    }

    /**
     * The tip appears only for non-auto pricing with at least one group whose percentages do not
     * total 100. Example: 30 and 50 give a total of 80, so the text is filled with 80% and the
     * remainder 100 minus 80, which is 20%.
     */
    public void updatePercentTip(List<DishComboGroupTO> source) {
        if (this.priceType == DishComboPriceType.AUTO_PRICE.getCode() || CollectionUtils2.isEmpty(source)) {
            this.binding.percentTipLayout.setVisibility(8);
            return;
        }
        double totalPercent = 0.0d;
        for (DishComboGroupTO item : source) {
            totalPercent += item.getComboPercent();
        }
        if (NumberUtils.isEqual(totalPercent, 100.0d)) {
            this.binding.percentTipLayout.setVisibility(8);
        } else {
            this.binding.percentTipLayout.setVisibility(0);
            this.binding.percentTipText.setText(ResourceUtils.getString(R.string.ng_dish_combo_price_percent_tip, NumberUtils.format(totalPercent) + "%", NumberUtils.subtract(100.0d, totalPercent) + "%"));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Runs even with no listener set, so temporary ids are always cleared before the list
        // leaves this page.
        clearTempGroupIds();
        GroupResultListener groupResultListener = this.resultListener;
        if (groupResultListener != null) {
            groupResultListener.onResult(this.groups);
            return false;
        }
        return false;
    }

    @Override
    public void onFragmentRemove() {
    }

    public void setResultListener(GroupResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * refreshList uses the adapter created in initView, so this must run after onInitBusinessView.
     * The field prompt is enabled only when show_prompt and DISH_SOURCE are both true, and its
     * close action hides the field.
     */
    @Override
    public void onFragmentAdd() {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        buildItems(this.groups);
        updatePercentTip(this.groups);
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), this.showPrompt && this.dishSource, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                DishComboGroupManagerFragment.this.setDishFieldVisibility(false);
                return null;
            }
        });
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is created and bound to this fragment before readArguments and initView,
        // because initView writes to its views.
        this.binding = ManagerFragmentBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.setFragment(this);
        readArguments();
        initView();
        return this.binding.getRoot();
    }

    @Override
    @NonNull
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    /**
     * Receives the group list when the user leaves the page with back.
     */
    public interface GroupResultListener {
        void onResult(List<DishComboGroupTO> list);
    }
}

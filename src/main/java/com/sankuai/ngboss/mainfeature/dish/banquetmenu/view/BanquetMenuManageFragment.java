/*
 * Lists banquet menus grouped by category and sends the user on to the create, edit, view, sort
 * and push-record pages. The view model's banquet menu list feeds a RecyclerView: the category
 * binder draws BanquetMenuCategoryTO rows and the item binder draws BanquetMenuItemTO rows.
 * Clicking a category with two or more menus turns them into sort items and opens
 * BanquetMenuManageSortFragment. Clicking a menu opens the create/edit page when it can be edited,
 * and the read-only detail page otherwise. The right title button is shown only for chain
 * merchants and opens push records according to the A/B strategy.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push.BanquetMenuPushListFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BanquetMenuCategoryBinder;
import unnamed.MenuSortItem;
import unnamed.EventTracker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuItemBinder;
import unnamed.BanquetMenuManageBinding;
import unnamed.JsonUtils;

/**
 * 宴会套餐管理
 *
 */
public final class BanquetMenuManageFragment extends BaseStateFragment<BanquetMenuManageViewModel> {

    /**
     * Holds a mixed list of categories and menu items in the order the view model supplies;
     * initView registers both binders on it.
     */
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @NotNull
    private BanquetMenuCategoryBinder categoryAdapter = new BanquetMenuCategoryBinder();

    @NotNull
    private BanquetMenuItemBinder itemAdapter = new BanquetMenuItemBinder();
    /**
     * Set in onInitBusinessView before initView and initData run. Each access checks it and throws
     * an uninitialized-property exception if it is unset.
     */
    private BanquetMenuManageBinding binding;

    private void initView() {

        // A null banquet list counts as size 0, so nothing opens. A category with 3 menus opens
        // the sort page with those 3 in order.
        categoryAdapter.setOnCategoryClickListener(category -> {
            int size = 0;
            if (category.getBanquetList() != null)
                size = category.getBanquetList().size();

            if (size <= 1) {
                // 0或1个元素不弹出排序
                return Unit.INSTANCE;
            }
            if (category.getBanquetList() != null)
                openSortPage(category.getBanquetList());
            return Unit.INSTANCE;
        });
        itemAdapter.setOnItemClick((menu) -> {
            // Menus without an id are ignored.
            if (menu.getBanquetId() != null) {
                long banquetId = menu.getBanquetId();
                if (menu.canEdit()) {
                    // 可编辑的套餐, 跳转编辑页面
                    Bundle bundle = new Bundle();
                    // Action type 1 with the id here, and type 0 with no id from the add button,
                    // tell the shared create/edit page which case it is handling.
                    bundle.putInt("key_action_type", 1);
                    bundle.putLong("key_banquet_menu_id", banquetId);
                    startPage(BanquetMenuCreateOrEditFragment.class, bundle);
                } else {
                    // 不可编辑的套餐, 跳转详情页
                    Bundle bundle = new Bundle();
                    // "menu_id" is the key that BanquetMenuDetailFragment.initArguments reads.
                    bundle.putLong("menu_id", banquetId);
                    startPage(BanquetMenuDetailFragment.class, bundle);
                }
            }
            return Unit.INSTANCE;
        });

        // Every element class in the list needs a binder registered here, or the adapter cannot
        // draw it.
        adapter.register(BanquetMenuItemTO.class, itemAdapter);
        adapter.register(BanquetMenuCategoryTO.class, categoryAdapter);
        BanquetMenuManageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BanquetMenuManageBinding banquetMenuManageBinding = this.binding;
        if (banquetMenuManageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            banquetMenuManageBinding = null;
        }
        banquetMenuManageBinding.addButton.setOnClickListener(view -> {
            // The click is tracked before the permission check, so clicks without permission are
            // still recorded.
            EventTracker.trackClick("b_eco_6v1t8s0q_mc", getPageCid());
            if (!PermissionManager.getInstance().hasPermission(10145)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("key_action_type", 0);
            startPage(BanquetMenuCreateOrEditFragment.class, bundle);
        });
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Loads once when the fragment is added; the notice button repeats the same call.
        getViewModel().loadBanquetMenus();
    }

    /**
     * Converts the menus to name/id pairs in the same order and passes them as JSON under "MENUS",
     * the key BanquetMenuManageSortFragment parses. An empty result is serialized from null
     * instead of from an empty list. The category click handler calls this only with two or more
     * menus.
     */
    private void openSortPage(List<BanquetMenuItemTO> menus) {

        Collection<MenuSortItem> extraVarietyList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(menus, 10));
        for (BanquetMenuItemTO menu : menus) {
            extraVarietyList.add(new MenuSortItem(menu.getBanquetName(), menu.getBanquetId()));
        }

        if (extraVarietyList.isEmpty()) {
            extraVarietyList = null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("MENUS", JsonUtils.toJson(extraVarietyList));
        startPage(com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuManageSortFragment.class, bundle);
    }

    @Override
    @NotNull
    protected BanquetMenuManageViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        BanquetMenuManageBinding binding = BanquetMenuManageBinding.inflate(inflater, container, false);
        this.binding = binding;
        BanquetMenuManageBinding banquetMenuManageBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        binding.setLifecycleOwner(this);
        setTitle("宴会套餐");
        setRightText("查看下发记录");
        setRightButtonColor(getResources().getColor(R.color.NGSubTitleColor));
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // Hidden when there is no current merchant or the merchant is not a chain.
        setRightVisibility(currentMerchant != null && currentMerchant.isChainPoi());
        setRightClickListener(view -> {
            // 查看下发记录入口，按实验分组打开不同页面
            if (Intrinsics.areEqual("s1", AbTestManager.Companion.getInstance().getStrategy())) {
                if (PermissionManager.getInstance().hasPermission(10235)) {
                    PageNavigator.openUrl(this, "erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.merchant.example/default");
                }
            } else {
                if (PermissionManager.getInstance().hasPermission(10144)) {
                    startPage(BanquetMenuPushListFragment.class, new Bundle());
                }
            }
        });
        setNoticeButtonListener(view -> getViewModel().loadBanquetMenus());
        // Both initView and initData read binding, so they run only after it is assigned above.
        initView();
        initData();
        BanquetMenuManageBinding banquetMenuManageBinding2 = this.binding;
        if (banquetMenuManageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            banquetMenuManageBinding = banquetMenuManageBinding2;
        }
        View root = banquetMenuManageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private final void initData() {
        // Each emission replaces the adapter's whole list and redraws it. The empty view gets 0
        // (VISIBLE) for an empty list and 8 (GONE) otherwise.
        getViewModel().getBanquetMenuList().observe(this, menus -> {
            if (menus != null) {
                BanquetMenuManageBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }
                binding.emptyView.setVisibility(menus.isEmpty() ? 0 : 8);

                // The view model's list is used directly as the item list, so it can hold only the
                // two classes registered in initView.
                List<Object> items = (List<Object>) menus;
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Page id sent with click tracking, such as the add button's click in initView.
        return "c_eco_tz07cz7s";
    }
}

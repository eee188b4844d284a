/*
 * Shows the banquet menu list as a RecyclerView that mixes menu items and categories, fed from
 * BanquetMenuManageViewModel. A load starts when the fragment is added and again from the notice
 * button. The view model's item state then replaces the adapter contents through the observer set
 * up in initData. onInitBusinessView inflates the binding and sets up the title bar before
 * initView and initData run, since both read the binding. Menu clicks open the edit or detail
 * page, categories with several menus open a sort page, and the title view and the right title
 * button open pages only after a permission check.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuDetailFragment;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetCategoryAdapter;

/** 宴会套餐列表页面。 */
public final class BanquetMenuFragment extends BaseStateFragment<BanquetMenuManageViewModel> {
  /**
   * Outer RecyclerView adapter; initView registers the two binders below into it by data class, so
   * each row is drawn by the binder for its item's type.
   */
  @NotNull
  private MultiTypeAdapter adapter = new MultiTypeAdapter();
  @NotNull
  private BanquetCategoryAdapter categoryAdapter = new BanquetCategoryAdapter();
  @NotNull
  private BanquetMenuAdapter2 itemAdapter = new BanquetMenuAdapter2();
  /**
   * Assigned in onInitBusinessView and null before that; initView and the observer throw if they
   * find it unset.
   */
  private DishBanquetMenuManageFragmentBinding binding;

  @Override
  public void onFragmentAdd() {
    super.onFragmentAdd();
    // Starts the first load; results arrive through the item state observed in initData, not as a
    // return value.
    this.getViewModel().loadBanquetList();
  }

  @Override
  @NotNull
  protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    binding = DishBanquetMenuManageFragmentBinding.inflate(inflater, container, false);
    binding.setLifecycleOwner(this);
    setTitle("宴会套餐");
    setRightText("查看下发记录");
    setRightButtonColor(getResources().getColor(ColorRes2.NGSubTitleColor));
    MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
    // The right button shows only when a current merchant exists and its isChainPoi is true; a
    // null merchant hides it.
    setRightVisibility(currentMerchant != null && currentMerchant.isChainPoi());
    setRightClickListener((view) -> {
      // The destination depends on whether the A/B test user id equals the fixed value; each
      // branch checks its own permission, and a missing permission makes the click do nothing.
      if (Intrinsics.areEqual("s1", AbTestManager.getInstance().getUserId())) {
        if (PermissionManager.getInstance().hasPermission(10235)) {
          Router.open(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.app.example/default");
        }
      } else {
        if (PermissionManager.getInstance().hasPermission(10144)) {
          startPage(BanquetMenuPushFragment.class, new Bundle());
        }
      }
    });
    // Retrying from the notice state reloads the list the same way the first load does.
    setNoticeButtonListener((view) -> {
      this.getViewModel().loadBanquetList();
    });
    // The binding is already assigned here, which matters because initView attaches the adapter to
    // its list and initData writes to its panel.
    this.initView();
    this.initData();
    View root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  private final void initView() {
    this.categoryAdapter.setOnCategoryClick((it) -> {
      Intrinsics.checkNotNullParameter(it, "it");
      List<BanquetMenuItemTO> banquetList = it.getBanquetList();
      // A null menu list counts as zero menus, so clicking such a category, or one with exactly
      // one menu, does nothing.
      int count = banquetList != null ? banquetList.size() : 0;
      // 只有包含多个套餐的分类才打开选择页
      if (count > 1) {
        banquetList = it.getBanquetList();
        if (banquetList != null) {
          this.openMenuSelection(banquetList);
        }
      }
      return Unit.INSTANCE;
    });
    this.itemAdapter.setItemClickListener((menu) -> {
      Intrinsics.checkNotNullParameter(menu, "menu");
      // Menus without an id are ignored on click.
      Number banquetId = menu.getBanquetId();
      if (banquetId != null) {
        long id = banquetId.longValue();
        // Editable menus open the edit page with action type 1 plus the id; others open the detail
        // page, which takes the id under a different key.
        if (menu.canEdit()) {
          Bundle bundle = new Bundle();
          bundle.putInt("key_action_type", 1);
          bundle.putLong("key_banquet_menu_id", id);
          Unit unit = Unit.INSTANCE;
          this.startPage(BanquetMenuEditFragment.class, bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putLong("menu_id", id);
          Unit unit = Unit.INSTANCE;
          this.startPage(BanquetMenuDetailFragment.class, bundle);
        }
      }
      return Unit.INSTANCE;
    });
    // Registration maps each data class to its binder, so a single list can hold, for example, a
    // category row followed by standalone menu rows.
    this.adapter.register(BanquetMenuItemTO.class, this.itemAdapter);
    this.adapter.register(BanquetMenuCategoryTO.class, this.categoryAdapter);
    DishBanquetMenuManageFragmentBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      currentBinding = null;
    }

    RecyclerView recyclerView = currentBinding.dishList;
    recyclerView.setAdapter(this.adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    binding.titleView.setOnClickListener((view) -> {
      // The click is tracked before the permission check, so taps without permission are still
      // recorded against this page's cid.
      EventTracker.trackClick("b_eco_6v1t8s0q_mc", this.getPageCid());
      if (!PermissionManager.getInstance().hasPermission(10145)) {
        return;
      } else {
        Bundle bundle = new Bundle();
        // Action type 0 with no id, unlike the edit path, which sends type 1 together with an id.
        bundle.putInt("key_action_type", 0);
        Unit unit = Unit.INSTANCE;
        this.startPage(BanquetMenuEditFragment.class, bundle);
      }
    });
  }

  @Override
  @NotNull
  protected BanquetMenuManageViewModel obtainViewModel() {
    // Scoped to this fragment, so the same view model instance survives configuration changes.
    ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuManageViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
    return (BanquetMenuManageViewModel) viewModel;
  }

  @Override
  @NotNull
  protected String getPageCid() {
    // Page identifier that is also sent with the title-view click tracking.
    return "c_eco_tz07cz7s";
  }

  private final void openMenuSelection(List<BanquetMenuItemTO> menus) {
    // Turns each menu into a name-and-id selectable item in list order; the size argument only
    // presizes the list.
    Collection<SelectableItem3> items = new ArrayList<>(ListUtils.collectionSizeOrDefault(menus, 10));
    for (BanquetMenuItemTO it : menus) {
      items.add(new SelectableItem3(it.getBanquetName(), it.getBanquetId()));
    }

    Collection<SelectableItem3> selection;
    // An empty conversion is serialized as null rather than as an empty array; from the category
    // click the list always has at least two items.
    if (!items.isEmpty()) {
      selection = items;
    } else {
      selection = null;
    }

    Bundle bundle = new Bundle();
    // The sort page receives the items as a JSON string under the MENUS key.
    bundle.putString("MENUS", JsonUtils3.toJson(selection));
    Unit unit = Unit.INSTANCE;
    this.startPage(BanquetMenuSortFragment.class, bundle);
  }

  private void initData() {
    this.getViewModel().getItemsState().observe(this, (menuList) -> {
      // A null emission is ignored and leaves the current rows in place.
      if (menuList != null) {
        DishBanquetMenuManageFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          currentBinding = null;
        }

        // 0 is View.VISIBLE and 8 is View.GONE, so the right panel appears only when the list is
        // empty.
        currentBinding.rightPanel.setVisibility(menuList.isEmpty() ? 0 : 8);
        this.adapter.setItems(menuList);
        // Every emission triggers a full refresh that redraws all rows.
        this.adapter.notifyDataSetChanged();
      }
    });
  }
}

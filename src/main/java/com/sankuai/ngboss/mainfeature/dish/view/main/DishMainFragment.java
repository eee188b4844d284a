/*
 * Builds the dish management home screen as a RecyclerView list. The list has one header item with
 * two tappable halves, followed by titled entries. Taps on the entries are routed by title to open
 * methods. Most of these check a numeric permission code, record a tracking event, then open a
 * native fragment, a web page or a routed page. Two LiveData streams from DishMainViewModel change
 * the screen after loadData. Dish helper data inserts an extra entry after the group-buy entry.
 * Category detail can redirect straight to a web page or to the display category list. The items
 * list and groupBuyIndex are filled in initData and later changed by addDishHelperItem.
 */
package com.sankuai.ngboss.mainfeature.dish.view.main;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuManageFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.CategoryEntranceFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryManageFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryManagerListFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSpecsFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishTagMainFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishUnitFragment;
import com.sankuai.ngboss.mainfeature.dish.record.DishRecordFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.PublishListFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainManagerItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMainViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishMainManagerItemBinder;
import unnamed.DisplayCategoryHelper;
import unnamed.DishMainItemBinder;
import unnamed.WebRouter;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainItemVO;
import unnamed.DishMainBinding;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.VersionManager;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.DishSourceBase;

public class DishMainFragment extends BaseBusinessFragment<DishMainViewModel> {

    private DishMainBinding binding;
    private MultiTypeAdapter adapter;

    private List<Object> items;

    /**
     * Holds the index of the group-buy entry as it was before any dish helper entry is inserted.
     * It depends on whether the banquet entry was added.
     */
    private int groupBuyIndex; // 关联团购劵的位置，菜品助手插入其后

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishMainBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // initData must run before initView: initView gives items to the adapter and then calls
        // loadData, so the list and both observers must already exist.
        initData();
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected DishMainViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMainViewModel.class);
    }

    /**
     * Sets the fixed order of entries shown on the screen. Each title string here must match a
     * case in onMenuItemClick, or a tap on that entry does nothing.
     */
    private void initData() {
        items = new ArrayList<>();
        // The header item carries two titles and icons. Its taps go to openDishRecord and
        // openDishMenu, not to onMenuItemClick.
        DishMainManagerItemVO one = new DishMainManagerItemVO(ResourceUtils.getString(R.string.ng_dish_manager),
                ResourceUtils.getDrawable(R.drawable.ng_dish_manager),
                ResourceUtils.getString(R.string.ng_dish_record),
                ResourceUtils.getDrawable(R.drawable.ng_dish_record));
        items.add(one);
        DishMainItemVO semi = new DishMainItemVO("菜品分类", getString((R.string.ng_dish_category_tips)));
        items.add(semi);
        DishMainItemVO dish_time_menu = new DishMainItemVO("时段菜单", getString(R.string.ng_dish_time_menu_tips));
        items.add(dish_time_menu);
        // The banquet entry appears only when the version manager reports support for
        // BANQUET_MENU. Every later entry shifts down by one when it is present.
        if (VersionManager.Companion.getInstance().isSupported(VersionEnum.BANQUET_MENU)) {
            DishMainItemVO dish_banquet_menu = new DishMainItemVO("宴会套餐", getString(R.string.ng_dish_banquet_menu_tips));
            items.add(dish_banquet_menu);
        }
        DishMainItemVO spec = new DishMainItemVO("规格", getString(R.string.ng_dish_spec_tips));
        items.add(spec);
        DishMainItemVO dish_method = new DishMainItemVO("做法", getString(R.string.ng_dish_methods_tips));
        items.add(dish_method);
        DishMainItemVO dish_extra_item = new DishMainItemVO("加料", getString(R.string.ng_dish_side_tips));
        items.add(dish_extra_item);
        DishMainItemVO dish_order = new DishMainItemVO("手机点餐菜品管理", getString(R.string.ng_dish_order_tips));
        items.add(dish_order);
        DishMainItemVO dish_box = new DishMainItemVO("餐盒", getString(R.string.ng_dish_box_tips));
        items.add(dish_box);
        DishMainItemVO unit = new DishMainItemVO("单位", getString(R.string.ng_dish_unit_tips));
        items.add(unit);
        DishMainItemVO tag = new DishMainItemVO("标签", getString(R.string.ng_dish_tag_tips));
        items.add(tag);
        DishMainItemVO groupBuy = new DishMainItemVO("关联团购劵", "");
        items.add(groupBuy);
        DishMainItemVO record = new DishMainItemVO("菜品下发记录", "");
        items.add(record);

        // Worked example: with the banquet entry present, the group-buy entry sits at 11 and the
        // record entry at 12. Without it they sit at 10 and 11.
        groupBuyIndex = items.indexOf(groupBuy);

        // Observers are registered here, before initView calls loadData, so results from that load
        // reach the two handlers.
        getViewModel().getCategoryDetail().observe(this, this::handleDisplayCategorySwitch);
        getViewModel().getDishHelper().observe(this, this::handleDishHelper);
    }

    private void initView() {
        adapter = new MultiTypeAdapter();
        DishMainItemBinder dishMainItemBinder = new DishMainItemBinder();
        dishMainItemBinder.setItemClickListener(this::onMenuItemClick);
        adapter.h(DishMainItemVO.class, dishMainItemBinder);
        DishMainManagerItemBinder dishMainManagerItemBinder = new DishMainManagerItemBinder();
        dishMainManagerItemBinder.setTitleClickListener(this::openDishRecord);
        dishMainManagerItemBinder.setNoticeClickListener(this::openDishMenu);
        adapter.h(DishMainManagerItemVO.class, dishMainManagerItemBinder);
        adapter.j(items);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the insert done by addDishHelperItem with notifyDataSetChanged
        // shows without animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 最后一项底部留出间距
                if (parent.getChildViewHolder(view).getAdapterPosition() == adapter.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px120);
                }
            }
        });
        // This starts the loads whose results arrive through the observers registered in initData.
        getViewModel().loadData();
    }

    /**
     * The title argument is ignored. This entry has no permission check, unlike the other open
     * methods.
     */
    private void openDishRecord(String title) {
        EventTracker.track("b_eco_ng010307_mc", getPageCid());
        startPage(DishRecordFragment.class, null);
    }

    private void openDishMenu(String title) {
        if (!PermissionManager.getInstance().hasPermission(10001)) {
            return;
        }
        EventTracker.track("b_eco_ng010308_mc", getPageCid());
        ((DishMenuFragment) startPage(DishMenuFragment.class, null)).setProvider(new DishSourceBase());
    }

    /**
     * Titles are matched exactly against the literals used in initData and addDishHelperItem. Any
     * unmatched title falls through the switch and does nothing.
     */
    public void onMenuItemClick(String title) {
        switch (title) {
            case "菜品助手":
                openDishHelper();
                break;
            case "菜品分类":
                openCategoryManage();
                break;
            case "时段菜单":
                openPeriodMenu();
                break;
            case "宴会套餐":
                openBanquetMenu();
                break;
            case "规格":
                openDishSpecs();
                break;
            case "做法":
                openDishMethods();
                break;
            case "加料":
                openSideDish();
                break;
            case "手机点餐菜品管理":
                openOrderDishManage();
                break;
            case "餐盒":
                openLunchBox();
                break;
            case "单位":
                openDishUnit();
                break;
            case "标签":
                openDishTag();
                break;
            case "关联团购劵":
                openGroupBuy();
                break;
            // The record entry picks its destination from the A/B strategy. Strategy "s1" needs
            // one permission code and opens a routed page after tracking. Any other strategy,
            // including null, needs a different code and starts PublishListFragment.
            case "菜品下发记录": // 按AB实验分组选择入口
                if ("s1".equals(AbTestManager.getInstance().getStrategy())) {
                    if (PermissionManager.getInstance().hasPermission(10235)) {
                        EventTracker.track("b_eco_pmtxnneu_mc", getPageCid());
                        PageNavigator.openPage(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.app.example/default");
                    }
                } else {
                    if (PermissionManager.getInstance().hasPermission(10043)) {
                        startPage(PublishListFragment.class, null);
                    }
                }
                break;
        }
    }

    private void openGroupBuy() {
        if (!PermissionManager.getInstance().hasPermission(10237)) {
            return;
        }
        EventTracker.track("b_eco_15i56x0a_mc", getPageCid());
        // Opens a relative web path through WebRouter, not through a native fragment.
        WebRouter.open(getActivity(), "/web/fe.rms-online/h5.html#/groupBuy");
    }

    private void openOrderDishManage() {
        if (!PermissionManager.getInstance().hasPermission(10236)) {
            return;
        }
        EventTracker.track("b_eco_ahyrmjd3_mc", getPageCid());
        // This does not navigate here. It only asks the view model to request the order dish
        // management data.
        getViewModel().requestOrderDishManage();
    }

    private void openDishUnit() {
        if (!PermissionManager.getInstance().hasPermission(10004)) {
            return;
        }
        EventTracker.track("b_eco_ng010311_mc", getPageCid());
        startPage(DishUnitFragment.class, null);
    }

    private void openDishTag() {
        if (!PermissionManager.getInstance().hasPermission(10008)) {
            return;
        }
        EventTracker.track("b_eco_ng010315_mc", getPageCid());
        startPage(DishTagMainFragment.class, null);
    }

    private void openDishSpecs() {
        if (!PermissionManager.getInstance().hasPermission(10005)) {
            return;
        }
        EventTracker.track("b_eco_ng010312_mc", getPageCid());
        startPage(DishSpecsFragment.class, null);
    }

    private void openLunchBox() {
        if (!PermissionManager.getInstance().hasPermission(10117)) {
            return;
        }
        EventTracker.track("b_eco_ng010316_mc", getPageCid());
        String url = "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box";
        PageNavigator.openPage(this, url);
    }

    private void openBanquetMenu() {
        if (!PermissionManager.getInstance().hasPermission(10144)) {
            return;
        }
        EventTracker.track("b_eco_uxzm4d0d_mc", getPageCid());
        startPage(BanquetMenuManageFragment.class, null);
    }

    /**
     * The tracking event is recorded before the version check, so it is logged even when
     * checkVersion returns false and the page stays closed.
     */
    private void openPeriodMenu() {
        if (!PermissionManager.getInstance().hasPermission(10003)) {
            return;
        }
        EventTracker.track("b_eco_ng010310_mc", getPageCid());
        if (!VersionManager.Companion.getInstance().checkVersion(this, VersionEnum.TIME_INTERVAL_DISH)) {
            return;
        }
        String url = "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-period-menu&mrn_component=boss-period-menu";
        PageNavigator.openPage(this, url);
    }

    private void openDishMethods() {
        if (!PermissionManager.getInstance().hasPermission(10006)) {
            return;
        }
        EventTracker.track("b_eco_ng010313_mc", getPageCid());

        String url = "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-methods&mrn_component=boss-dish-methods";
        PageNavigator.openPage(this, url);
    }

    private void openSideDish() {
        if (!PermissionManager.getInstance().hasPermission(10007)) {
            return;
        }
        EventTracker.track("b_eco_ng010314_mc", getPageCid());
        String url = "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish";
        PageNavigator.openPage(this, url);
    }

    private void openCategoryManage() {
        if (!PermissionManager.getInstance().hasPermission(10002)) {
            return;
        }
        EventTracker.track("b_eco_ng010309_mc", getPageCid());
        // Which native page opens depends on whether DisplayCategoryHelper reports the display
        // category feature as enabled.
        if (DisplayCategoryHelper.INSTANCE.isEnabled()) {
            startPage(CategoryEntranceFragment.class, null);
        } else {
            startPage(DishCategoryManageFragment.class, null);
        }
    }

    @Override
    public String getPageCid() { return "c_eco_ng010107"; }

    @Override
    public Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DISH_HOME.getCode();
    }

    private void openDishHelper() {
        // Reads the last value the dish helper LiveData delivered. If nothing has arrived yet, or
        // the URL is empty, the tap does nothing.
        DishHelperTO to = getViewModel().getDishHelper().getValue();
        if (to != null && !TextUtils.isEmpty(to.getUrl())) {
            WebRouter.openUrl(getActivity(), to.getUrl());
        }
    }

    /**
     * 跳转到展示分类管理列表页
     */
    private void openDisplayCategoryList(int groupCode) {
        Bundle bundle = new Bundle();
        // The group code is passed under this bundle key. DisplayCategoryManagerListFragment must
        // read the same key.
        bundle.putInt("key_display_category_code", groupCode);
        startPage(DisplayCategoryManagerListFragment.class, bundle);
    }

    /**
     * 开关打开时添加菜品助手入口
     */
    private void handleDishHelper(DishHelperTO dishHelperTO) {
        // The entry is added only when getHasSwitchOn is true. A count of 3 gives the label
        // "3个急需优化", while a count of 0 or less gives an empty label.
        if (dishHelperTO != null) {
            int number = dishHelperTO.getUnQualifiedSpuNum();
            if (dishHelperTO.getHasSwitchOn()) addDishHelperItem( (number > 0) ? (number + "个急需优化") : "");
        }
    }

    /**
     * 在关联团购劵之后插入菜品助手入口
     */
    public void addDishHelperItem(String text) {
        DishMainItemVO vo = new DishMainItemVO("菜品助手", getString(R.string.ng_dish_helper_tips), text);
        // Inserting at groupBuyIndex + 1 puts the entry directly after the group-buy entry,
        // pushing the record entry down by one. For example, with no banquet entry, index 10 gives
        // position 11. Each call inserts another entry.
        items.add(groupBuyIndex + 1, vo);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs whenever category detail is delivered. A switch value of 2 opens the inactive dish web
     * page without any permission check. Any other non-null value goes to handleCategoryGroupCode,
     * but only if permission 10020 is held.
     */
    private void handleDisplayCategorySwitch(CategoryDetailTO to) {
        if (to != null && to.getDisplayCategorySwitch() != null) {
            if (to.getDisplayCategorySwitch() == 2) {
                WebRouter.open(getActivity(), "/web/fe.rms-orderdish-mobile/index.html#/inactivedish");
            } else if (PermissionManager.getInstance().hasPermission(10020)) {
                handleCategoryGroupCode(to);
            }
        }
    }

    /**
     * 根据点餐分类组编码跳转
     */
    private void handleCategoryGroupCode(CategoryDetailTO to) {
        // Codes 201 and 202 open the display category list with that code. Code 100 opens the same
        // inactive dish web page used for switch value 2. Other codes, or a null code, leave the
        // screen as it is.
        if (to.getDianCanCategoryGroupCode() != null) {
            int type = to.getDianCanCategoryGroupCode();
            switch (type) {
                case 201:
                    openDisplayCategoryList(201);
                    break;
                case 202:
                    openDisplayCategoryList(202);
                    break;
                case 100:
                    WebRouter.open(getActivity(), "/web/fe.rms-orderdish-mobile/index.html#/inactivedish");
                    break;
            }
        }
    }

}

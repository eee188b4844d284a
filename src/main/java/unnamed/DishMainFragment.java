/*
 * Builds the dish home page as a RecyclerView of feature rows. A tap on a row is routed by its
 * title text to a page, a web path or a scheme link, and each route is gated by a FeatureSwitch id
 * and usually reported to Analytics3. onInitBusinessView inflates the binding. Then initData fills
 * the items list and subscribes to the view model's category-detail and dish-helper data, and
 * initView registers row binders on a MultiTypeAdapter and asks the view model to load the helper.
 * When the helper data arrives with its switch on, a helper row is inserted after the group-buy
 * row. The mobile-order entry navigates only indirectly: it loads category detail, and the
 * observer picks the page.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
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

import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishTagManagerFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainManagerItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMainViewModel;

import java.util.ArrayList;
import me.drakeet.multitype.MultiTypeAdapter;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishMainFragment extends LowVersionTipFragment<DishMainViewModel> {

    private DishMainFragmentBinding binding;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    /**
     * Position of the group-buy row, recorded once in initData; the helper row is inserted right
     * after it. Without the banquet row it is 10 (manager row at 0 through group buy at 10); with
     * the banquet row it is 11.
     */
    private int groupBuyIndex;

    private void openDishManagement(String text) {
        Analytics3.reportClick("b_eco_ng010307_mc", getPageCid());
        startPage(DishRecordFragment.class, null);
    }

    /**
     * Gated by switch 10001; startPage returns the opened page, which is cast to
     * DishLibraryFragment so it can be handed a default combined query.
     */
    private void openDishHelper(String text) {
        if (!FeatureSwitch.getInstance().isEnabled(10001)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010308_mc", getPageCid());
        DishLibraryFragment fragment = (DishLibraryFragment) startPage(DishLibraryFragment.class, null);
        fragment.setQuery(new DefaultDishCombineQuery());
    }

    /**
     * Uses the latest helper value held by the view model; if none has loaded yet or its URL is
     * empty, the tap does nothing.
     */
    private void openHelperUrl() {
        DishHelperTO helperTO = getViewModel().getDishHelper().getValue();
        if (helperTO != null && !TextUtils.isEmpty(helperTO.getUrl())) {
            WebNavigator2.openUrl(getActivity(), helperTO.getUrl());
        }
    }

    /**
     * Passes the group code (201 or 202, from handleCategoryGroupCode) to the display-category
     * page under key_display_category_code.
     */
    private void openDisplayCategory(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_display_category_code", type);
        startPage(DisplayCategoryFragment.class, bundle);
    }

    private void openBanquetMenu() {
        // 宴会套餐
        if (!FeatureSwitch.getInstance().isEnabled(10144)) {
            return;
        }
        Analytics3.reportClick("b_eco_uxzm4d0d_mc", getPageCid());
        startPage(BanquetMenuFragment.class, null);
    }

    private void openLunchBox() {
        // 餐盒
        if (!FeatureSwitch.getInstance().isEnabled(10117)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010316_mc", getPageCid());
        ActivityRouter.openScheme(this, "erpbosspro://www.menuhub.example/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box");
    }

    private void openDishCategory() {
        // 菜品分类
        if (!FeatureSwitch.getInstance().isEnabled(10002)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010309_mc", getPageCid());
        // Which category page opens depends on whether OtherPriceManager reports distinct display
        // categories as enabled.
        if (OtherPriceManager.INSTANCE.isDistinctCategoryEnabled()) {
            startPage(DisplayCategoryEntranceFragment.class, null);
        } else {
            startPage(DishCategoryManageFragment.class, null);
        }
    }

    private void openDishMethods() {
        // 做法
        if (!FeatureSwitch.getInstance().isEnabled(10006)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010313_mc", getPageCid());
        ActivityRouter.openScheme(this, "erpbosspro://www.menuhub.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-methods&mrn_component=boss-dish-methods");
    }

    private void openSideDish() {
        // 加料
        if (!FeatureSwitch.getInstance().isEnabled(10007)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010314_mc", getPageCid());
        ActivityRouter.openScheme(this, "erpbosspro://www.menuhub.example/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish");
    }

    private void openDishSpec() {
        // 规格管理
        if (!FeatureSwitch.getInstance().isEnabled(10005)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010312_mc", getPageCid());
        startPage(DishSpecFragment.class, null);
    }

    private void openDishTags() {
        // 标签
        if (!FeatureSwitch.getInstance().isEnabled(10008)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010315_mc", getPageCid());
        startPage(DishTagManagerFragment.class, null);
    }

    private void openPeriodMenu() {
        // 时段菜单
        if (!FeatureSwitch.getInstance().isEnabled(10003)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010310_mc", getPageCid());
        // The click is reported before this version check, so it is counted even when the check
        // returns false and the link is not opened.
        if (!VersionManager.Companion.getInstance().checkAndNotify(this, StoreFeatureSwitch.TIME_INTERVAL_DISH)) {
            return;
        }

        ActivityRouter.openScheme(this, "erpbosspro://www.menuhub.example/mrn?mrn_biz=rms&mrn_entry=boss-period-menu&mrn_component=boss-period-menu");
    }

    private void openUnitSettings() {
        // 单位配置
        if (!FeatureSwitch.getInstance().isEnabled(10004)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010311_mc", getPageCid());
        startPage(DishUnitFragment.class, null);
    }

    private void openGroupBuy() {
        if (!FeatureSwitch.getInstance().isEnabled(10237)) {
            return;
        }

        Analytics3.reportClick("b_eco_15i56x0a_mc", getPageCid());
        WebNavigator2.openResolvedUrl(getActivity(), "/web/fe.rms-online/h5.html#/groupBuy");
    }


    private void openMobileOrderManage() {
        if (!FeatureSwitch.getInstance().isEnabled(10236)) {
            return;
        }

        Analytics3.reportClick("b_eco_ahyrmjd3_mc", getPageCid());
        // No page opens here: the loaded detail arrives through the category-detail observer
        // registered in initData, and handleDisplayCategorySwitch decides where to go.
        getViewModel().loadCategoryDetail();
    }

    /**
     * The cases in onDishItemClick compare against these same title strings, so renaming a row
     * requires renaming its case too. Row order here is the on-screen order.
     */
    private void initData() {
        items = new ArrayList<>();
        // 菜品管理
        DishMainManagerItemVO manager = new DishMainManagerItemVO(
            ResourceUtils.getString(R.string.ng_dish_manager),
            ResourceUtils.getDrawable(R.drawable.ng_dish_manager),
            ResourceUtils.getString(R.string.ng_dish_record),
            ResourceUtils.getDrawable(R.drawable.ng_dish_record));
        items.add(manager);
        // 菜品分类
        DishMainItem dishCategory = new DishMainItem("菜品分类", getString(R.string.ng_dish_category_tips));
        items.add(dishCategory);
        // 时段菜单
        DishMainItem timeMenu = new DishMainItem("时段菜单", getString(R.string.ng_dish_time_menu_tips));
        items.add(timeMenu);
        // 宴会套餐
        if (VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.BANQUET_MENU)) {
            DishMainItem banquetMenu = new DishMainItem("宴会套餐", getString(R.string.ng_dish_banquet_menu_tips));
            items.add(banquetMenu);
        }
        // 规格管理
        DishMainItem spec = new DishMainItem("规格", getString(R.string.ng_dish_spec_tips));
        items.add(spec);
        // 做法
        DishMainItem methods = new DishMainItem("做法", getString(R.string.ng_dish_methods_tips));
        items.add(methods);
        // 加料
        DishMainItem side = new DishMainItem("加料", getString(R.string.ng_dish_side_tips));
        items.add(side);
        // 手机点餐菜品管理
        DishMainItem order = new DishMainItem("手机点餐菜品管理", getString(R.string.ng_dish_order_tips));
        items.add(order);
        // 餐盒
        DishMainItem box = new DishMainItem("餐盒", getString(R.string.ng_dish_box_tips));
        items.add(box);
        // 单位管理
        DishMainItem unit = new DishMainItem("单位", getString(R.string.ng_dish_unit_tips));
        items.add(unit);
        // 标签
        DishMainItem tag = new DishMainItem("标签", getString(R.string.ng_dish_tag_tips));
        items.add(tag);
        // 关联团购券
        DishMainItem groupBuy = new DishMainItem("关联团购券", "");
        items.add(groupBuy);
        // 菜品下发记录
        DishMainItem release = new DishMainItem("菜品下发记录", "");
        items.add(release);

        // Taken before any helper row exists and not updated afterwards.
        groupBuyIndex = items.indexOf(groupBuy);

        // Both observers follow this fragment's lifecycle; the helper observer may insert into
        // items, so the list must already be built at this point.
        getViewModel().getCategoryDetail().observe(this, this::handleDisplayCategorySwitch);
        // 菜品助手
        getViewModel().getDishHelper().observe(this, this::handleHelperState);
    }

    /**
     * Registers one binder per row class: DishMainItem rows report taps to onDishItemClick, and
     * the single manager row splits into a left action (dish records) and a right action (dish
     * library).
     */
    private void initView() {
        adapter = new MultiTypeAdapter();
        // 功能列表项
        DishMainItemBinder dishItemBinder = new DishMainItemBinder();
        dishItemBinder.setOnItemClickListener(this::onDishItemClick);
        adapter.register(DishMainItem.class, dishItemBinder);
        // 菜品管理
        DishMainManagerAdapter managerItemAdapter = new DishMainManagerAdapter();
        managerItemAdapter.setLeftListener(this::openDishManagement);
        managerItemAdapter.setRightListener(this::openDishHelper);
        adapter.register(DishMainManagerItemVO.class, managerItemAdapter);
        // 填充数据
        adapter.setItems(items);
        binding.recyclerView.setAdapter(adapter);
        // Item animations are turned off, so the notifyDataSetChanged after a helper insertion
        // redraws without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 最后一项底部留白
                if (parent.getChildViewHolder(view).getAdapterPosition() == adapter.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px120);
                }
            }
        });
        // Requested only once the adapter exists, because a helper result leads to
        // addDishHelperItem, which notifies the adapter.
        getViewModel().loadDishHelper();
    }

    /**
     * Group code 201 or 202 opens the display-category page with that code, 100 opens the
     * inactive-dish web page, and any other code does nothing. The null check comes first because
     * switching on a null Integer would throw while unboxing.
     */
    private void handleCategoryGroupCode(CategoryDetailTO categoryDetailTO) {
        Integer dianCanCategoryGroupCode = categoryDetailTO.getDianCanCategoryGroupCode();
        if (categoryDetailTO.getDianCanCategoryGroupCode() != null) {
            switch (dianCanCategoryGroupCode) {
                case 201:
                    openDisplayCategory(201);
                    break;
                case 202:
                    openDisplayCategory(202);
                    break;
                case 100:
                    WebNavigator2.openResolvedUrl(getActivity(), "/web/fe.rms-orderdish-mobile/index.html#/inactivedish");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null detail or a null switch value does nothing. Switch value 2 opens the inactive-dish
     * web page without any feature-switch check; any other value needs switch 10020 before the
     * group code is examined.
     */
    private void handleDisplayCategorySwitch(CategoryDetailTO categoryDetailTO) {
        if (categoryDetailTO == null) {
            return;
        }
        if (categoryDetailTO.getDisplayCategorySwitch() != null) {
            if (categoryDetailTO.getDisplayCategorySwitch() == 2) {
                WebNavigator2.openResolvedUrl(getActivity(), "/web/fe.rms-orderdish-mobile/index.html#/inactivedish");
            } else {
                if (!FeatureSwitch.getInstance().isEnabled(10020)) {
                    return;
                }
                handleCategoryGroupCode(categoryDetailTO);
            }
        }
    }

    /**
     * Adds the helper row only when its switch is on. The badge reads, for example, "3个急需优化" for 3
     * unqualified items, and stays empty at 0 or below. Each call with the switch on inserts one
     * more row.
     */
    private void handleHelperState(DishHelperTO categoryDetailTO) {
        if (categoryDetailTO == null) {
            return;
        }
        int unQualifiedSpuNum = categoryDetailTO.getUnQualifiedSpuNum();
        if (categoryDetailTO.getHasSwitchOn()) {
            String content = "";
            if (unQualifiedSpuNum > 0) {
                content = unQualifiedSpuNum + "个急需优化";
            }
            addDishHelperItem(content);
        }
    }

    /**
     * Dispatches on the exact title text and ignores any unmatched text; text must not be null,
     * because a String switch throws NullPointerException on null.
     */
    public void onDishItemClick(String text) {
        switch (text) {
            case "菜品分类":
                openDishCategory();
                break;
            case "时段菜单":
                openPeriodMenu();
                break;
            case "宴会套餐":
                openBanquetMenu();
                break;
            case "规格":
                openDishSpec();
                break;
            case "做法":
                openDishMethods();
                break;
            case "加料":
                openSideDish();
                break;
            case "手机点餐菜品管理":
                openMobileOrderManage();
                break;
            case "菜品助手":
                openHelperUrl();
                break;
            case "餐盒":
                openLunchBox();
                break;
            case "单位":
                openUnitSettings();
                break;
            case "标签":
                openDishTags();
                break;
            case "关联团购券":
                openGroupBuy();
                break;
            case "菜品下发记录":
                // The record page depends on the A/B-test user id. The id "s1" opens the
                // whole-package issue scheme behind switch 10235 and reports a click; any other id
                // opens PublishListFragment behind switch 10043 without reporting.
                String userId = AbTestManager.getInstance().getUserId();
                if ("s1".equals(userId)) {
                    if (!FeatureSwitch.getInstance().isEnabled(10235)) {
                        break;
                    }
                    Analytics3.reportClick("b_eco_pmtxnneu_mc", getPageCid());
                    ActivityRouter.openScheme(this, "erpbosspro://www.menuhub.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.menuhub.example/default");
                } else {
                    if (!FeatureSwitch.getInstance().isEnabled(10043)) {
                        break;
                    }
                    startPage(PublishListFragment.class, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inserting right after group buy places the row ahead of the dish release record row; the
     * whole list is refreshed rather than a single insertion being notified.
     */
    public void addDishHelperItem(String content) {
        // 菜品助手
        DishMainItem dish_helper = new DishMainItem("菜品助手", getString(R.string.ng_dish_helper_tips), content);
        items.add(groupBuyIndex + 1, dish_helper);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageCid() {
        // Page id sent with every Analytics3.reportClick call in this fragment.
        return "c_eco_ng010107";
    }

    public Integer getPageId() {
        return FloatingAsrButton.PageId.DISH_HOME.getCode();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishMainFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        // initData must run before initView, because initView hands items to the adapter and
        // attaches the adapter to binding.recyclerView, so both the list and the binding must
        // already exist.
        initData();
        initView();

        return binding.getRoot();
    }

    @NonNull
    @Override
    protected DishMainViewModel obtainViewModel() {
        // Scoped to this fragment through ViewModelProviders.
        return ViewModelProviders.of(this).get(DishMainViewModel.class);
    }

}

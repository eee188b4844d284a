/*
 * Shows a fragment's list of side-dish categories, with one header row that carries the side-dish
 * sale switch, and opens the sort, add and detail screens from it. Each onResume asks the view
 * model to refresh. The categoriesData observer then fills the adapter and caches the category
 * list and the sale flag. Switch toggles are pushed into sideStateData. That value comes back
 * through updateSideSaleSetting, which sends a settings update only when it differs from the
 * cached flag. The sort entry passes the cached list onward, and every navigation first checks a
 * permission code, except the detail view.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.databinding.DishRelatedBinding;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.DishLinkItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SideSaleSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.DishSideCategoryBinder;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.DishSideCategoryHeaderBinder;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryListVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideManageViewModel;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 配菜分类管理页面
 */
public class DishSideFragment extends BaseStateFragment implements ParamsDisplayItem {

    // 数据绑定对象
    private DishRelatedBinding binding;

    // 多类型适配器，用于显示配菜分类列表
    private MultiTypeAdapter adapter;

    // 当前页面状态
    private int currentStatus = 1;

    // 配菜分类列表，用于"配菜分类排序"功能
    private ArrayList<DishSideCategoryVO> sideCategories;

    // 配菜售卖状态（true-开启，false-关闭），由 ViewModel 同步
    private boolean sideSaleEnabled;

    /**
     * 提供 ViewModel 实例，用于管理配菜分类数据与营业设置
     */
    @Override
    protected BaseViewModel obtainViewModel() {
        // Delegates to provideViewModel, so every later cast of getViewModel() to
        // DishSideManageViewModel depends on this returning that type.
        return provideViewModel();
    }

    /**
     * 初始化业务视图，绑定数据并触发界面初始化
     */
    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        binding = DishRelatedBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Passes the fragment itself as the binding item, so the layout can use the sort and add
        // labels and handlers this class implements as a ParamsDisplayItem.
        binding.setItem(this);
        // The adapter and observers are created here, before the root view is returned, so they
        // exist before any data arrives.
        setupViews();
        return binding.getRoot();
    }

    /**
     * 初始化配菜管理页面所需的各项视图，并设置数据监听
     */
    private void setupViews() {
        // 设置顶部标题
        setTitle(getString(R.string.ng_dish_supplement_prompt_text));
        // 状态提示区域的按钮点击
        setNoticeButtonListener(this::onNoticeButtonClick);
        // 隐藏标题栏右侧按钮
        setRightVisibility(false);

        // 创建配菜分类列表头部 Binder
        DishSideCategoryHeaderBinder headerBinder = new DishSideCategoryHeaderBinder();
        // 监听头部"配菜售卖状态"开关变化
        headerBinder.setClickListener(this::onSaleSwitchChanged);

        // 创建配菜分类列表 Binder（每一项是一个配菜分类）
        DishSideCategoryBinder sideCategoryBinder = new DishSideCategoryBinder();
        // 监听"配菜分类"点击事件
        sideCategoryBinder.setClickListener(this::onSideItemClick);

        // 使用 multitype 多类型适配器，同时管理头部（DishSideCategoryListVO）和列表项（DishLinkItem）
        adapter = new MultiTypeAdapter();
        // 注册"分类列表头部"的 VO → Binder 映射
        adapter.register(DishSideCategoryListVO.class, headerBinder);
        // 注册"配菜分类"的 VO → Binder 映射
        adapter.register(DishLinkItem.class, sideCategoryBinder);
        // 给 RecyclerView 绑定适配器，列表将按照 multitype 规则渲染不同类型 Item
        binding.recyclerView.setAdapter(adapter);
        // 监听 ViewModel 的数据变化
        observeViewModel();
    }

    /**
     * 状态提示区域按钮的点击回调
     */
    private void onNoticeButtonClick(View view) {
        // currentStatus is recorded in showStatus, so the button acts on the state last shown:
        // status 4 (no categories) opens the add screen and status 2 requests a reload; any other
        // status does nothing.
        if (currentStatus == 4) {
            // 空状态：进入新增配菜分类页
            onViewClick(view);
        } else if (currentStatus == 2) {
            // 重新拉取配菜分类列表数据
            ((DishSideManageViewModel) getViewModel()).refresh();
        }
    }

    /**
     * 点击某个配菜分类后，进入配菜分类详情页
     */
    private Unit onSideItemClick(DishLinkItem item) {
        openCategoryDetail(item);
        // Returns null where a Unit is declared.
        return null;
    }

    /**
     * 配菜售卖状态开关变更（由头部 Binder 透传）
     */
    private Unit onSaleSwitchChanged(Boolean enabled) {
        // Only records the click and forwards the new value; whether a request is sent is decided
        // by the sideStateData observer.
        StatisticTracker.track("b_eco_z6xg05cz_mc", getPageCid());
        ((DishSideManageViewModel) getViewModel()).sideStateData.b(enabled);
        return null;
    }

    /**
     * 监听配菜 ViewModel 数据变化：
     * 1. categoriesData：配菜分类列表（含售卖状态）
     * 2. sideStateData：配菜售卖状态开关
     */
    private void observeViewModel() {
        ((DishSideManageViewModel) getViewModel()).categoriesData.observe(this, this::renderCategories);
        ((DishSideManageViewModel) getViewModel()).sideStateData.observe(this,this::updateSideSaleSetting);
    }

    /**
     * 展示配菜分类列表及售卖开关（头部）
     */
    private void renderCategories(DishSideCategoryListVO data) {
        List<DishSideCategoryVO> items = data.getSideCategories();
        // On an empty or null list the method returns early, so the cached categories, the sale
        // flag and the adapter rows keep their previous contents.
        if (CollectionUtils2.isEmpty(items)) {
            // 如果配菜分类为空，显示空状态提示
            showStatus(4);
            return;
        }

        // 配菜分类不为空，切换到正常状态
        showStatus(1);
        // 更新当前本地保存的配菜分类 & 售卖状态
        sideCategories = data.getSideCategories();
        // Caching the server's flag here means a later sideStateData value equal to it sends no
        // update.
        sideSaleEnabled = data.isSideSaleEnabled();

        // The header VO always sits at position 0 with the categories after it; for example, three
        // categories give four adapter rows.
        List<Object> list = new ArrayList<>();
        list.add(data);
        list.addAll(sideCategories);

        adapter.setItems(list);
        // A full refresh is used because the whole row list is replaced at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * 配菜售卖状态与本地不一致时，提交营业设置更新
     */
    private void updateSideSaleSetting(Boolean enabled) {
        // Example: the cached flag is true and the switch turns off, so false differs, the cache
        // becomes false and a SideSaleSetting of 2 is sent. A repeated false then matches the
        // cache and is ignored.
        if (!enabled.equals(sideSaleEnabled)) {
            // The cache is updated before the request is built, so repeated emissions of the same
            // value do not trigger a second update.
            sideSaleEnabled = enabled;
            // 构建更新营业配置的请求参数（1-开启，2-关闭）
            UpdateBusinessSettingTO to = new UpdateBusinessSettingTO(new BusinessSettingReq(null, new SideSaleSetting(enabled ? 1 : 2)));
            ((DishSideManageViewModel) getViewModel()).updateSetting(to);
        }
    }

    /**
     * 提供当前 Fragment 所使用的 DishSideManageViewModel 实例
     */
    protected DishSideManageViewModel provideViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeated calls return the
        // same view model while the fragment lives.
        return ViewModelProviders.of(this).get(DishSideManageViewModel.class);
    }

    /**
     * 页面恢复时刷新配菜分类数据，确保页面数据是最新的
     */
    @Override
    public void onResume() {
        // Reloads on every resume so the list is current after returning from the add, detail or
        // sort screens.
        super.onResume();
        ((DishSideManageViewModel) getViewModel()).refresh();
    }

    /**
     * 获取排序入口文案
     */
    @Override
    public String getTitle() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    /**
     * 获取新增配菜分类入口文案
     */
    @Override
    public String getSubtitle() {
        return getString(R.string.ng_dish_add_supplement_category_prompt_text);
    }

    /**
     * 点击排序入口后的回调，跳转到配菜分类排序页
     * @param view 点击的控件
     */
    @Override
    public void onBindView(View view) {
        // 校验用户是否有配菜分类排序的操作权限
        if (!PermissionManager.getInstance().hasPermission(10084)) {
            // Without the permission the method returns silently, with no tracking and no
            // navigation.
            return;
        }
        // 上报埋点
        StatisticTracker.track("b_eco_ng010433_mc", getPageCid());
        // 打开配菜分类排序页，并传入当前所有配菜分类列表
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SIDE.getCode());
        bundle.putString("title", getString(R.string.ng_dish_side_category_sort_prompt_text));
        // Sends the list cached by renderCategories; it stays null until a non-empty list has been
        // rendered.
        bundle.putParcelableArrayList("data", sideCategories);
        startPage(DishUnitSortPage.class, bundle);
    }

    /**
     * 点击新增入口后的回调，打开新增配菜分类页
     * @param view 点击的控件
     */
    @Override
    public void onViewClick(View view) {
        // The add entry is guarded by its own permission code, separate from the one the sort
        // entry checks.
        if (!PermissionManager.getInstance().hasPermission(10074)) {
            return;
        }
        // 上报埋点
        StatisticTracker.track("b_eco_ng010432_mc", getPageCid());
        // 打开配菜分类管理页，以新增模式进入
        Bundle bundle = new Bundle();
        // The add flow opens an activity through an Intent, unlike sorting, which goes through
        // startPage.
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishPageType.DISH_SIDE_EDIT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_side_category_add_prompt_text));
        // The "add" action, together with the DISH_SIDE_EDIT code, puts the manager screen in add
        // mode.
        bundle.putString("action", "add");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开配菜分类详情页
     * @param item 要查看详情的配菜分类
     */
    public void openCategoryDetail(DishLinkItem item) {
        // 上报埋点
        StatisticTracker.track("b_eco_ng010436_mc", getPageCid());
        // The detail view has no permission check; only the click is tracked before the activity
        // opens.
        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SIDE_DETAIL.getCode());
        // Carries the clicked item's parent name, parent id and belong value under these exact
        // keys.
        bundle.putString("name", item.getParentName());
        bundle.putLong("mId", item.getParentId());
        bundle.putInt("getBelong", item.getBelong());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取空状态下展示的提示文案
     */
    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_supplement_category_no_prompt_text);
    }

    /**
     * 获取空状态下提示按钮文案
     */
    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_supplement_category_prompt_text);
    }

    /**
     * 切换页面展示状态，并记录当前状态
     */
    @Override
    public void showStatus(int status) {
        // The base class changes the visible state first; the value is then stored for
        // onNoticeButtonClick to read.
        super.showStatus(status);
        currentStatus = status;
    }

    /**
     * 获取当前页面的埋点 CID 编码
     */
    @Override
    protected String getPageCid() {
        // The same page CID is attached to every tracking event sent from this fragment.
        return "c_eco_ng010165";
    }

    /**
     * Left empty, so adding this fragment triggers no action here.
     */
    @Override
    public void onFragmentAdd() {
    }

    /**
     * Left empty, so removing this fragment triggers no action here.
     */
    @Override
    public void onFragmentRemove() {
    }
}

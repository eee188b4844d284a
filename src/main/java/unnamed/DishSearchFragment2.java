/*
 * Runs a dish search page: text typed or submitted in the search box goes to the view model, and
 * its observed dishItems list is shown in a recycler list or, when empty, in an empty-state
 * container. Tapping a result opens a page chosen by dish type, either through URL routing or as a
 * native fragment. Pages opened with request code 1000 report back in onActivityResult, which
 * repeats the last search silently so that edits show up. onInitBusinessView must create the
 * binding before initView and initViewModel use it.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.search.viewmodel.DishSearchViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class DishSearchFragment2 extends BaseStateFragment<DishSearchViewModel> {

    /**
     * Router URLs for the dish, combo and lunch-box pages; onDishItemClick appends per-item query
     * parameters to the dish and combo ones.
     */
    private static String DISH_DETAIL_URL = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";
    private static String COMBO_DETAIL_URL = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";
    private static String LUNCH_BOX_URL = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box-edit";

    private DishSearchFragmentBinding2 binding;
    private MultiTypeAdapter adapter;
    /**
     * Last text typed or submitted, reused to refresh results after a child page returns. It
     * starts empty, so a refresh before any search uses an empty keyword.
     */
    private String keyword = "";

    @Override
    public void onFragmentRemove() {}

    @Override
    public void onFragmentAdd() {}

    @Override
    public String getPageCid() {
        return "c_eco_ng010117";
    }

    /**
     * Opens the side-dish editor through the router with request code 1000. It passes the spu id,
     * and the category id as groupId, so the editor's result triggers a refresh in
     * onActivityResult.
     */
    private void openSideDishPage(@NonNull DishItemVO vo) {
        Intent intent = new Intent();
        intent.putExtra("pageType", "editDish");
        intent.putExtra("fromType", 2);
        intent.putExtra("sideSpuId", vo.getSpuId());
        intent.putExtra("groupId", vo.categoryId);
        ActivityRouter.startForResult(this, "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish", intent, 1000);
    }

    private void initView() {
        // 隐藏原标题栏
        setTitleBarVisibility(false);
        // 设置提示文本
        binding.searchBox.setHintText(getString(StringRes3.ng_dish_search_hint_text));
        // 取消按钮文本
        binding.emptyText.setOnClickListener(this::onBackClick);
        // 适配器
        adapter = new MultiTypeAdapter();
        // 添加搜索结果 item
        DishListBinder itemBinder = new DishListBinder(false);
        itemBinder.setOnDishClickListener(this::onDishItemClick);
        adapter.register(DishItemVO.class, itemBinder);
        // 适配器
        binding.resultList.setAdapter(adapter);
        // With no item animator, rows redraw without change animations when notifyDataSetChanged
        // replaces the list.
        binding.resultList.setItemAnimator(null);
        binding.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置输入文本监听
        binding.searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {

            @Override
            public void onSubmit(String text) {
                // Submitting runs the full search, then hides the keyboard and drops focus from
                // the box.
                keyword = text;
                getViewModel().searchDishes(text);
                NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
                binding.searchBox.clearEditFocus();
            }

            @Override
            public void onEmptyInput() {
                // Emptying the box keeps the last results.
            }

            @Override
            public void onTextEntered(String text) {
                // Each text change updates keyword and runs the silent search variant, so results
                // follow typing.
                keyword = text;
                getViewModel().searchDishesSilently(text);
            }
        });
        // 自动弹出键盘
        NgKeyboardUtils.showSoftInputForView(binding.searchBox.getEditText());
    }

    private void onBackClick(View v) {
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
        finishPage();
    }

    private void onDishItemClick(DishItemVO viewModel) {
        // Only the native single-dish pages read this bundle. KEY_WEIGHT is true only when
        // canWeight equals 1, so 0 or 2 both give false.
        Bundle arg = new Bundle();
        arg.putString( "spuId", viewModel.getSpuId()+"");
        arg.putString( "categoryId", viewModel.getCategoryId()+"");
        arg.putBoolean("KEY_WEIGHT", viewModel.canWeight == 1);
        // Routes by dish type: lunch boxes and side dishes get their own editors, single dishes
        // get the detail page, and every other type is treated as a combo.
        if (viewModel.getType() == DishType.DISH_BOX.getType()) {
            openLunchBoxPage(viewModel);
        } else if (viewModel.getType() == DishType.DISH_SIDE.getType()) {
            openSideDishPage(viewModel);
        } else if (viewModel.getType() == DishType.SINGLE.getType()) {
            // Viewers without edit rights get &pageType=Review. For example, spu id 42, canWeight
            // 0 and no edit right give DISH_DETAIL_URL + "&spuId=42&isWeight=0&pageType=Review".
            String dishUrl = viewModel.canEdit() ? (DISH_DETAIL_URL + "&spuId=" + viewModel.getSpuId() + "&isWeight=" + viewModel.canWeight) : (DISH_DETAIL_URL + "&spuId=" + viewModel.getSpuId() + "&isWeight=" + viewModel.canWeight + "&pageType=Review");
            // WeightModeManager decides between the routed detail page, opened for result 1000,
            // and the native editor or browse page.
            if (!WeightModeManager.INSTANCE.useNativePage()) {
                ActivityRouter.startForResult(this, dishUrl, new Intent(), 1000);
            } else {
                if (viewModel.canEdit()) {
                    startPage(DishUpdateCallback.class, arg);
                } else {
                    startPage(DishBrowseFragment.class, arg);
                }
            }
        } else {
            // Non-editable combos open in review mode. The spu id travels as an intent extra, not
            // as a URL parameter.
            Intent intent = new Intent();
            String comboUrl = COMBO_DETAIL_URL;
            if (viewModel.canEdit()) {
                arg.putInt("operation_type", 2);
            } else {
                comboUrl += "&pageType=Review";
            }
            intent.putExtra("spuId", viewModel.getSpuId()+"");
            ActivityRouter.startForResult(this, comboUrl, intent, 1000);
        }
    }

    /**
     * Runs on every dishItems change. An empty result shows the container and hides the list, and
     * the adapter keeps its old items; otherwise the adapter takes the new list and redraws fully.
     */
    private void showDishList(List dishItemVOS) {
        if (CollectionUtils6.isCollectionEmpty(dishItemVOS)) {
            binding.container.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.VISIBLE);
            adapter.setItems(dishItemVOS);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opened without a request code, so returning from the lunch-box page does not refresh the
     * search.
     */
    private void openLunchBoxPage(@NonNull DishItemVO viewModel) {
        Intent intent = new Intent();
        intent.putExtra("boxId", String.valueOf(viewModel.getSpuId()));
        ActivityRouter.start(getHostActivity(), LUNCH_BOX_URL, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1000 with a non-null data intent refreshes; a page closed without a result
        // intent leaves the list unchanged.
        if (requestCode == 1000) {
            if (data != null) {
                // 数据有更改时刷新
                getViewModel().searchDishesSilently(keyword);
            }
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is created first because initView and initViewModel both read it.
        binding = DishSearchFragmentBinding2.inflate(inflater, container, false);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 关闭键盘
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
    }

    private void initViewModel() {
        // The fragment is the lifecycle owner, so list updates reach showDishList only while it is
        // started.
        getViewModel().dishItems.observe(this, this::showDishList);
    }

    @NonNull
    @Override
    protected DishSearchViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSearchViewModel.class);
    }
}

/*
 * Lets the user search dishes by keyword and opens a tapped dish in the page that fits its type.
 * The edit box callbacks store the text in keyword and pass it to the view model. The view model's
 * searchResult then feeds showSearchResult, which switches between the empty view and the list.
 * Taps go through onDishItemClick, which picks a route page or a native fragment from the dish
 * type, the edit permission and a native-page switch. Pages opened with request code 1000 come
 * back through onActivityResult, which reruns the search with the stored keyword.
 */
package com.sankuai.ngboss.mainfeature.dish.search;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.search.viewmodel.DishSearchViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishNativePageSwitch;
import unnamed.DishSearchFragmentBinding;
import unnamed.DishSearchItemBinder;
import unnamed.LoadingIndicator;
import unnamed.PageNavigator;
import me.drakeet.multitype.MultiTypeAdapter;

public class DishSearchFragment extends BaseStateFragment<DishSearchViewModel> {

    /**
     * Base route for the single-dish page; onDishItemClick appends spuId and isWeight, plus
     * pageType=Review for dishes that cannot be edited.
     */
    private static String dishDetailUrl =
            "erpbosspro://www.portal.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";

    /**
     * Base route for combo dishes; the spuId travels as an intent extra rather than in the query.
     */
    private static String dishComboUrl =
            "erpbosspro://www.portal.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";

    private static String lunchBoxUrl =
            "erpbosspro://www.portal.example/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box-edit";

    private DishSearchFragmentBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * Last text typed or submitted in the edit box, kept so onActivityResult can repeat the same
     * search when a detail page returns.
     */
    private String keyword = "";

    private void initView() {
        setTitleBarVisibility(false);
        binding.searchEditBox.setHintText(getString(R.string.ng_dish_search_hint_text));
        binding.backView.setOnClickListener(this::onBackClick);
        adapter = new MultiTypeAdapter();
        DishSearchItemBinder dishItemBinder = new DishSearchItemBinder(true);
        dishItemBinder.setOnItemClickListener(this::onDishItemClick);
        adapter.h(DishItemVO.class, dishItemBinder);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.searchEditBox.setOnActionCallback(new DishSearchEditBox.OnActionCallback() {
            @Override
            public void onSearch(String query) {
                keyword = query;
                // Submitting calls submitSearch, while each keystroke calls search; after a submit
                // the keyboard is hidden and focus is dropped so the results are not covered.
                getViewModel().submitSearch(query);
                NgKeyboardUtils.hideKeyboard(binding.searchEditBox.getEditText());
                binding.searchEditBox.clearEditFocus();
            }

            @Override
            public void onTextChanged(String text) {
                // Every edit, including one that empties the box, updates keyword and triggers
                // search, so the list follows the text as it is typed.
                keyword = text;
                getViewModel().search(text);
            }

            @Override
            public void onClear() {
                DishSearchEditBox.OnActionCallback.super.onClear();
            }
        });
        // Raises the keyboard as soon as the page is built so the user can type at once;
        // onBackClick and onStop hide it again.
        NgKeyboardUtils.showKeyboard(binding.searchEditBox.getEditText());
    }

    private void onBackClick(View v) {
        NgKeyboardUtils.hideKeyboard(binding.searchEditBox.getEditText());
        finishPage();
    }

    /**
     * Routes a tapped result by dish type. The bundle reaches only the native fragments in the
     * single-dish branch; the other branches build their own intents.
     */
    private void onDishItemClick(DishItemVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("spuId", vo.getSpuId() + "");
        bundle.putString("categoryId", vo.getCategoryId() + "");
        // canWeight is an int flag. Only the value 1 counts as weighable in the bundle, while the
        // URL branches pass the raw value as isWeight.
        bundle.putBoolean("KEY_WEIGHT", vo.canWeight == 1);
        // Lunch boxes open through open with the host activity. Unlike the other branches, they
        // are not started from this fragment with request code 1000.
        if (vo.getType() == DishType.DISH_BOX.getType()) {
            openLunchBoxPage(vo);
        } else if (vo.getType() == DishType.DISH_SIDE.getType()) {
            openSideDishPage(vo);
        } else if (vo.getType() == DishType.SINGLE.getType()) {
            String singleUrl = "";
            // Example: an editable dish with spuId 42 and canWeight 1 gets the base URL plus
            // &spuId=42&isWeight=1; a read-only one also gets &pageType=Review.
            if (vo.canEdit()) {
                singleUrl =
                        dishDetailUrl + "&spuId=" + vo.getSpuId() + "&isWeight=" + vo.canWeight;
            } else {
                singleUrl =
                        dishDetailUrl + "&spuId=" + vo.getSpuId() + "&isWeight=" + vo.canWeight + "&pageType=Review";
            }
            // With the native-page switch off, the route page is used. With it on, the same bundle
            // goes to the edit fragment for editable dishes and to the browse fragment otherwise.
            if (!DishNativePageSwitch.INSTANCE.isEnabled()) {
                PageNavigator.openForResult(this, singleUrl, new Intent(), 1000);
            } else {
                if (vo.canEdit()) {
                    startPage(DishUpdateFragment.class, bundle);
                } else {
                    startPage(DishBrowseFragment.class, bundle);
                }
            }
        } else {
            // Any type other than box, side or single is handled as a combo.
            Intent intent = new Intent();
            String url = dishComboUrl;
            if (vo.canEdit()) {
                bundle.putInt("operation_type", 2);
            } else {
                // Read-only combos open in review mode; editable ones keep the plain URL.
                url += "&pageType=Review";
            }
            intent.putExtra("spuId", vo.getSpuId() + "");
            PageNavigator.openForResult(this, url, intent, 1000);
        }
    }

    /**
     * A null or empty list shows the empty view and returns before the adapter is touched, so the
     * previous rows stay in the adapter while hidden.
     */
    private void showSearchResult(List<DishItemVO> list) {
        if (CollectionUtils2.isEmpty(list)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.j(list);
        adapter.notifyDataSetChanged();
    }

    private void openLunchBoxPage(@NonNull DishItemVO vo) {
        Intent intent = new Intent();
        intent.putExtra("boxId", String.valueOf(vo.getSpuId()));
        PageNavigator.open(getHostActivity(), lunchBoxUrl, intent);
    }

    private void openSideDishPage(@NonNull DishItemVO vo) {
        Intent intent = new Intent();
        intent.putExtra("pageType", "editDish");
        intent.putExtra("fromType", 2);
        intent.putExtra("sideSpuId", vo.getSpuId());
        intent.putExtra("groupId", vo.categoryId);
        PageNavigator.openForResult(this, "erpbosspro://www.portal.example/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish", intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The indicator wraps the refresh. Only a result for request code 1000 with non-null data
        // reruns the search; any other result just shows and hides the indicator.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            getViewModel().search(keyword);
        }
        LoadingIndicator.hide();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView and initViewModel, which both read it. The result
        // observer is added after the adapter is created, so showSearchResult can use it.
        binding = DishSearchFragmentBinding.inflate(inflater, container, false);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the page stops, for example when another page is opened on
        // top.
        NgKeyboardUtils.hideKeyboard(binding.searchEditBox.getEditText());
    }

    @NonNull
    @Override
    protected DishSearchViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSearchViewModel.class);
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public String getPageCid() {
        return "c_eco_ng010117";
    }

    @Override
    public void onFragmentRemove() {

    }

    private void initViewModel() {
        // Every emitted result list, including an empty one, goes to showSearchResult, which
        // chooses between the list and the empty view.
        getViewModel().searchResult.observe(this, this::showSearchResult);
    }
}

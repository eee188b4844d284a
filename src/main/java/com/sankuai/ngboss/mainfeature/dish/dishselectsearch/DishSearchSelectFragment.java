/*
 * A dish search-and-pick screen with a search box on top and the matching dishes listed below it.
 * Before the view is built, callers inject a DishSource, a selection listener, the dish list and
 * the pre-selected ids, and onCreate reads the arguments: combo mode, a selection cap with its
 * message, and a permission key. onInitBusinessView inflates the binding and builds the item
 * adapter from that state. It then hands the dish list to the view model and observes its
 * filteredDishes. Each text change or submit in the box calls the view model's search, and
 * whatever list comes back is drawn, or the empty view is shown.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch;

import android.arch.lifecycle.ViewModelProviders;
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
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.viewmodel.DishSearchSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DefaultOnActionCallback;
import unnamed.DishSearchSelectBinding;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 包含两部分:
 * 1、输入框
 * 2、输入框以下，搜索结果
 *
 */
public class DishSearchSelectFragment extends BaseStateFragment<DishSearchSelectViewModel> {

    /**
     * Handed to the view model's dishes input only once, in initViewModel, so addDishes must run
     * before the view is inflated for the dishes to be searched.
     */
    private ArrayList<DishItemVO> dishes = new ArrayList<>();
    /**
     * Passed to the item adapter in initView, so ids added by then count as already selected when
     * rows are drawn.
     */
    private Set<Long> selectedIds = new HashSet<>();
    private DishSearchSelectBinding binding;
    private MultiTypeAdapter adapter;
    private DishSelectListener selectListener;
    private DishSource dataProvider;
    private boolean chooseCombo = false;
    /**
     * Integer.MAX_VALUE leaves selection effectively uncapped unless the MAX_SELECT_COUNT argument
     * is supplied.
     */
    private int maxSelectCount = Integer.MAX_VALUE;
    private String maxSelectCountText = "";
    private String permissionKey = null;

    /**
     * Must be set before the view is inflated, because initView passes dataProvider into the
     * adapter constructor and nothing reads it again afterwards.
     */
    public void setDataProvider(@NonNull DishSource provider) {
        dataProvider = provider;
    }

    public void setSelectListener(DishSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void addDishes(List<DishItemVO> dishes) {
        if (dishes != null) {
            this.dishes.addAll(dishes);
        }
    }

    public void addSelectedIds(Set<Long> ids) {
        if (ids != null) {
            this.selectedIds.addAll(ids);
        }
    }

    private void initView() {
        setTitleBarVisibility(false);
        binding.searchBox.setHintText(getString(R.string.ng_dish_search_hint_text));
        binding.cancelView.setOnClickListener(this::onCancelClicked);
        adapter = new MultiTypeAdapter();
        BaseDishSelectAdapter dishAdapter;
        // Combo mode swaps in ChooseComboDishSelectAdapter; both adapters take the same data
        // source, cap, cap message and this fragment, and receive the same permission key,
        // selected ids and listener below.
        if (chooseCombo) {
            dishAdapter = new ChooseComboDishSelectAdapter(dataProvider, maxSelectCount, maxSelectCountText, this);
        } else {
            dishAdapter = new DishSelectAdapter(dataProvider, maxSelectCount, maxSelectCountText, this);
        }
        dishAdapter.setPermissionKey(permissionKey);
        dishAdapter.setSelectedIds(selectedIds);
        dishAdapter.setSelectListener(selectListener);
        adapter.register(DishItemVO.class, dishAdapter);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A text change and a submit both run the same search; only a submit also hides the
        // keyboard.
        binding.searchBox.setOnActionCallback(new DishSearchEditBox.OnActionCallback() {
            @Override
            public void onSearchSubmit(String text) {
                getViewModel().search(text);
                NgKeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
            }

            @Override
            public void onTextChanged(String text) {
                getViewModel().search(text);
            }

            @Override
            public void onClear() {
                DefaultOnActionCallback.onClear(this);
            }
        });
        // Raises the keyboard as soon as the view is built, so the user can type at once.
        NgKeyboardUtils.showKeyboard(binding.searchBox.getEditText());
    }

    private void initViewModel() {
        // Every list published on filteredDishes is passed to renderDishes; after that, the
        // collected dishes are supplied as the view model's dishes.
        getViewModel().filteredDishes.observe(this, this::renderDishes);
        getViewModel().dishes.setValue(dishes);
    }

    private void onCancelClicked(View view) {
        NgKeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
        finishPage();
    }

    /**
     * When the list is empty, the empty view is shown, the list is hidden and the adapter keeps
     * its previous items. Otherwise the items are replaced and the whole list is redrawn.
     */
    private void renderDishes(List dishes) {
        if (CollectionUtils2.isEmpty(dishes)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(dishes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments bundle, combo mode stays off, the cap stays at Integer.MAX_VALUE, the
        // cap message stays empty and the permission key stays null.
        if (getArguments() != null) {
            chooseCombo = getArguments().getBoolean("CHOOSE_COMBO", false);
            maxSelectCount = getArguments().getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE);
            maxSelectCountText = getArguments().getString("KEY_MAX_SELECT_COUNT_TXT", "");
            permissionKey = getArguments().getString("DISH_FIELD_PERMISSION_KEY");
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishSearchSelectBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the page stops, for example when it goes to the background
        // or another page covers it.
        NgKeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
    }

    @Override
    public String getPageCid() {
        return "c_eco_ng010117";
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected DishSearchSelectViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSearchSelectViewModel.class);
    }

    public interface DishSelectListener {
        /**
         * 选择菜品后回调
         *
         * @param dish     当前点或取消的dish
         * @param selected 菜品是否被勾选 true 被勾选 false 被取消勾选
         */
        void onDishSelected(@NonNull DishItemVO dish, boolean selected);
    }

}

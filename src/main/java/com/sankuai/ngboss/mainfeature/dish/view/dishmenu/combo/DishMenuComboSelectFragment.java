package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.combo;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.DishSearchSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishBaseAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishSelectCallback;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuComboSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 这个页面是携带选中状态的多选框
 * 搜索没用打平，搜索结果也需要展示选中的状态，缓存了一份选中的map
 */
public class DishMenuComboSelectFragment extends BaseDishSelectFragment {

    /**
     * Selected count per skuId. This instance is handed to selectCountData in createContentView,
     * and onDataLoaded reads counts back from selectCountData.
     */
    private final HashMap<Long, Integer> selectCountMap = new HashMap<>();

    @Override
    protected BaseViewModel getViewModel() {
        return createComboViewModel();
    }

    @Override
    protected DishBaseAdapter createAdapter() {
        return createDishMenuSelectAdapter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        super.createContentView(inflater, container);
        ((DishMenuComboSelectViewModel) getViewModelInstance()).dishListData.removeObservers(this);
        binding.actionButton.setEnabled(false);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        ((DishMenuComboSelectViewModel) getViewModelInstance()).selectCountData.setValue(selectCountMap);
        return binding.getRoot();
    }

    @Override
    protected void requestData() {
        ((DishMenuComboSelectViewModel) getViewModelInstance()).requestDishList(getSelectParams());
    }

    @Override
    protected DishSelectAdapter createDishMenuSelectAdapter() {
        // Order matters: the select adapter must exist before DishComboAdapter wraps it, and only
        // then are the item handlers wired back to it.
        dishSelectAdapter = new DishSelectAdapter((DishMenuSelectViewModel) getViewModelInstance(), adapterListener);
        dishComboAdapter = new DishComboAdapter(dishSelectAdapter, getSelectParams(), (DishMenuComboSelectViewModel) getViewModelInstance());
        dishSelectAdapter.setItemHandlers(dishComboAdapter, new DishSelectCallback());
        // 有限制的情况不能全选操作
        if (getSelectParams().getFilterType() == DishFilterType.NO_FILTER) {
            dishSelectAdapter.setSelectAllData(getSelectParams().getSelectAllData());
        }
        return dishSelectAdapter;
    }

    @Override
    protected void configureSearchFragment(DishSearchSelectFragment dishSearchSelectFragment) {
        super.configureSearchFragment(dishSearchSelectFragment);
        Bundle searchBundle = dishSearchSelectFragment.getArguments();
        // getArguments can be null. The new bundle is attached below, so the combo flag is not
        // lost.
        if (searchBundle == null) {
            searchBundle = new Bundle();
        }
        // 检索的是套餐信息
        searchBundle.putBoolean("CHOOSE_COMBO", true);
        // Selections made in search update counts by the skuId the combo adapter resolves.
        dishSearchSelectFragment.setOnDishSelectListener(this::onComboItemSelected);
        dishSearchSelectFragment.setArguments(searchBundle);
    }

    private void onComboItemSelected(DishItemVO dishItemVO, boolean isAttached) {
        Long skuId = dishComboAdapter.resolveSkuId(dishItemVO);
        ((DishMenuComboSelectViewModel) getViewModelInstance()).updateSelectCount(skuId, dishItemVO.getSelectCount());
    }

    protected DishMenuComboSelectViewModel createComboViewModel() {
        return ViewModelProviders.of(this).get(DishMenuComboSelectViewModel.class);
    }

    private ComboSelectListener listener;

    /**
     * Does nothing when no listener is set.
     */
    public void onConfirmClick(View view) {
        if (listener != null) {
            listener.onItemsSelected(dishSelectAdapter.getSelectedDishes());
        }
    }

    @Override
    protected void onDataLoaded(List listItems) {
        HashMap<Long, Integer> value = ((DishMenuComboSelectViewModel) getViewModelInstance()).selectCountData.getValue();
        // Reapplies cached counts to the freshly loaded items before super renders them. A stored
        // count of 0 marks the item unselected. Items without an entry and non-DishItemVO rows
        // keep their loaded state.
        if (!CollectionUtils.isEmpty(listItems) && !CollectionUtils.isEmpty(value)) {
            for (Object listItem : listItems) {
                if (listItem instanceof DishItemVO) {
                    DishItemVO item = (DishItemVO) listItem;
                    if (value.containsKey(item.getSkuId())) {
                        item.setSelectCount(value.get(item.getSkuId()));
                        dishSelectAdapter.setItemSelected(item.getSkuId(), value.get(item.getSkuId()) > 0);
                    }
                }
            }
        }
        super.onDataLoaded(listItems);
        // Runs after super.onDataLoaded, so the title counts the selections restored above.
        updateTitle(getString(R.string.ng_dish_menu_title_num, dishSelectAdapter.getSelectedIds().size()));
    }

    public interface ComboSelectListener {
        void onItemsSelected(List<DishItemVO> data);
    }
}

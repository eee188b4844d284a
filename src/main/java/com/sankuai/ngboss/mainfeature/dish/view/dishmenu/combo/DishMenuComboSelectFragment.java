/*
 * Combo selection page that builds a DishMenuSelectAdapter wrapped by a DishComboAdapter and keeps
 * per-sku selected counts in a map it shares with the view model. Selections made in the search
 * fragment return through onComboItemSelected into the view model's counts. When the selected list
 * changes, onSelectedListChanged copies those counts onto DishItemVO rows and marks rows with a
 * positive count selected, then lets the base class run and refreshes the title. The confirm
 * button hands getSelectedDishes() to the listener from setListener, if one is set.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.combo;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuComboSelectViewModel;

import unnamed.DishGroupItemAdapter;
import unnamed.DishItemAdapter;
import unnamed.DishMenuSelectAdapter;
import unnamed.DishSearchSelectFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 这个页面是携带选中状态的多选框
 * 搜索没用打平，搜索结果也需要展示选中的状态，缓存了一份选中的map
 */
public class DishMenuComboSelectFragment extends AbstractDishSelectFragment<DishMenuComboSelectViewModel> {

    /**
     * Selected count per skuId. This instance is handed to comboSelectedMap in onInitBusinessView,
     * and onSelectedListChanged reads counts back from comboSelectedMap.
     */
    private final HashMap<Long, Integer> selectCountMap = new HashMap<>();

    private DishComboAdapter dishComboAdapter;

    @Override
    protected DishMenuComboSelectViewModel obtainViewModel() {
        return createComboViewModel();
    }

    @Override
    protected DishItemAdapter createMenuSelectAdapter() {
        return createDishMenuSelectAdapter();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        View root = super.onInitBusinessView(inflater, container);
        // Runs after the super call, so any observer this fragment holds on getDishItems(),
        // including one added during that call, is removed.
        getViewModel().getDishItems().removeObservers(this);
        setNextClickListener(this::onConfirmClick);
        // The same final map instance is set each time the view is built, not a fresh one.
        getViewModel().comboSelectedMap.setValue(selectCountMap);
        return root;
    }

    @Override
    public void reloadDishes() {
        getViewModel().reloadDishes(getSelectConfig());
    }

    protected DishMenuSelectAdapter createDishMenuSelectAdapter() {
        // Stored in the inherited mDishMenuSelectAdapter field, which onSelectedListChanged and
        // onConfirmClick's selection rely on.
        mDishMenuSelectAdapter = new DishMenuSelectAdapter(getViewModel(), getMaxSelectCount(), getMaxSelectCountText(), getAllSelectCountText());
        dishComboAdapter = new DishComboAdapter(mDishMenuSelectAdapter, getSelectConfig(), getViewModel());
        mDishMenuSelectAdapter.setGroupSelector(dishComboAdapter, new DishGroupItemAdapter(mDishMenuSelectAdapter));
        // 有限制的情况不能全选操作
        if (getSelectConfig().getFilterType() == FilterType.NO_FILTER) {
            mDishMenuSelectAdapter.setDefaultSelectItems2(getSelectConfig().getIds());
        }
        return mDishMenuSelectAdapter;
    }

    @Override
    protected void configureSearchFragment(DishSearchSelectFragment dishSearchSelectFragment) {
        super.configureSearchFragment(dishSearchSelectFragment);
        Bundle searchBundle = dishSearchSelectFragment.getArguments();
        // The search fragment may have no arguments yet; setArguments below attaches the bundle
        // either way.
        if (searchBundle == null) {
            searchBundle = new Bundle();
        }
        // 检索的是套餐信息
        searchBundle.putBoolean("CHOOSE_COMBO", true);
        // Set after the super call, so this is the listener left in place even if the super call
        // set one.
        dishSearchSelectFragment.setSelectionListener(this::onComboItemSelected);
        dishSearchSelectFragment.setArguments(searchBundle);
    }

    private void onComboItemSelected(DishItemVO dishItemVO, boolean isAttached) {
        // The item's own count is passed on as is, so a count of 0 is recorded too.
        Long skuId = dishComboAdapter.resolveSkuId(dishItemVO);
        getViewModel().updateSelectCount(skuId, dishItemVO.getSelectCount());
    }

    protected DishMenuComboSelectViewModel createComboViewModel() {
        return ViewModelProviders.of(this).get(DishMenuComboSelectViewModel.class);
    }

    private ComboSelectListener listener;

    public void setListener(ComboSelectListener listener) {
        this.listener = listener;
    }

    public void onConfirmClick(View view) {
        // With no listener set, confirming does nothing.
        if (listener != null) {
            listener.onItemsSelected(getSelectedDishes());
        }
    }

    @Override
    protected void onSelectedListChanged(List<?> listItems) {
        HashMap<Long, Integer> value = getViewModel().comboSelectedMap.getValue();
        // Restoring is skipped when either the list or the map is empty, but the super call and
        // title update below still run.
        if (!CollectionUtils.isEmpty(listItems) && !CollectionUtils.isEmpty(value)) {
            for (Object listItem : listItems) {
                // Rows of any other type are passed over.
                if (listItem instanceof DishItemVO) {
                    DishItemVO item = (DishItemVO) listItem;
                    // Example: map {101→2, 102→0}: row 101 gets count 2 and is marked selected,
                    // row 102 gets 0 and is marked unselected, and a row 103 absent from the map
                    // keeps its existing count and selection.
                    if (value.containsKey(item.getSkuId())) {
                        item.setSelectCount(value.get(item.getSkuId()));
                        mDishMenuSelectAdapter.setItemSelected(item.getSkuId(), value.get(item.getSkuId()) > 0);
                    }
                }
            }
        }
        super.onSelectedListChanged(listItems);
        // Runs after super.onSelectedListChanged, so the title counts the selections restored above.
        setTitle(getString(R.string.ng_dish_menu_title_num, mDishMenuSelectAdapter.getSelectedIds().size()));
    }

    /**
     * Callback for the confirm button; it receives the list from getSelectedDishes().
     */
    public interface ComboSelectListener {
        void onItemsSelected(List<DishItemVO> data);
    }
}

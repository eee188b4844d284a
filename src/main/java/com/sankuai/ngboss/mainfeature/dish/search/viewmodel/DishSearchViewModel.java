package com.sankuai.ngboss.mainfeature.dish.search.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.search.model.SpuListTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import unnamed.BaseCallback2;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishItemUtils;
import unnamed.DishSearchRepository;
import android.arch.lifecycle.MutableLiveData;

public class DishSearchViewModel extends StateViewModel {

    public MutableLiveData<List<DishItemVO>> dishItems = new MutableLiveData<>();

    private DishSearchRepository searchService = new DishSearchRepository();

    @Generated
    public DishSearchViewModel() {
    }

    public void searchDishes(String searchFullTextKey) {
        searchService.searchDishes(searchFullTextKey,
                new DishFilterQuery(),
                new BaseCallback2<SpuListTO>(this) {
                    @Override
                    public void showError(int status, String msg) {
                        postMessage(msg);
                    }

                    @Override
                    public void onSuccess2(SpuListTO data) {
                        if (data == null) {
                            return;
                        }

                        List<DishItemVO> dishItemVOS = DishItemUtils.buildDishItems(0, data.getGoods(), new DefaultDishCombineQuery());
                        dishItems.setValue(dishItemVOS);
                    }
                });
    }
    public void searchDishesSilently(String searchFullTextKey) {
        searchService.searchDishes(searchFullTextKey,
                new DishFilterQuery(),
                new BaseCallback2<SpuListTO>(this, false) {
                    @Override
                    public void showError(int status, String msg) {
                        postMessage(msg);
                    }

                    @Override
                    public void onSuccess2(SpuListTO data) {
                        if (data == null) {
                            return;
                        }

                        List<DishItemVO> dishItemVOS = DishItemUtils.buildDishItems(0, data.getGoods(), new DefaultDishCombineQuery());
                        dishItems.setValue(dishItemVOS);
                    }
                });
    }
}

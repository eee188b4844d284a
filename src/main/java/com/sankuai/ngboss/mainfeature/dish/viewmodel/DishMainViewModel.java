/*
 * Loads two independent pieces of data for the dish main screen, the SPU optimize helper and the
 * category detail, each into its own live data. Null results are dropped, a helper error is only
 * logged, and a category error is passed to postMessage.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.DishMainRepository;
import unnamed.FeatureSwitch;
import android.arch.lifecycle.MutableLiveData;

public final class DishMainViewModel extends BusinessViewModel {
    @NotNull
    private final DishMainRepository repository = new DishMainRepository();
    @NotNull
    private final MutableLiveData<CategoryDetailTO> categoryDetail = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<DishHelperTO> dishHelper = new MutableLiveData<>();

    /**
     * 根据开关加载spu 优化入口
     */
    public final void loadSpuOptimizeHelper() {
        // Returns without a request unless FeatureSwitch reports the switch enabled. false is
        // passed as the fallback.
        if (!FeatureSwitch.getInstance().isEnabled(10149, false)) {
            return;
        }
        repository.fetchSpuOptimizeHelper(new BaseCallback2<DishHelperTO>(this) {
            @Override
            public void onSuccess(DishHelperTO helper) {
                // A null helper leaves the live data unchanged.
                if (helper != null) {
                    getDishHelperLiveData().v(helper);
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                ELog.e("getSpuoptimizeHelper->" + errorCode + "\n" + msg);
            }
        });
    }

    @NotNull
    public final MutableLiveData<DishHelperTO> getDishHelperLiveData() {
        return dishHelper;
    }

    //获取分类栏目数据
    public final void loadCategoryDetail() {
        repository.fetchCategoryDetail(new BaseCallback2<CategoryDetailTO>(this) {
            @Override
            public void onSuccess(CategoryDetailTO detail) {
                // A null detail leaves the live data unchanged.
                if (detail != null) {
                    getCategoryDetailLiveData().v(detail);
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                // Unlike the helper load, this failure message goes to postMessage instead of only
                // the log.
                DishMainViewModel.this.postMessage(msg);
            }
        });
    }

    @NotNull
    public final MutableLiveData<CategoryDetailTO> getCategoryDetailLiveData() {
        return categoryDetail;
    }
}

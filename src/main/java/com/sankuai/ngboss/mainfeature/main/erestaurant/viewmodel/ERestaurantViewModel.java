/*
 * Loads the menu categories through AppMenuCategoryRepository and publishes the admin menu part of
 * the response in menuCategories. Failures and empty responses post status code 2 instead of
 * setting a value.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;

import unnamed.LiveValue;
import com.sankuai.ngboss.mainfeature.main.erestaurant.model.AppMenuCategoryRepository;

public class ERestaurantViewModel extends BusinessViewModel {

    public LiveValue<AppMenuCategoryDataTO.AppMenuCategoryTO> menuCategories;
    private AppMenuCategoryRepository dataSource;

    public ERestaurantViewModel() {
        menuCategories = new LiveValue<>();
        dataSource = new AppMenuCategoryRepository();
    }

    /**
     * Each call starts a new fetch, and its result arrives only through the callback built here.
     */
    public void loadMenuCategories() {
        // The view model itself is passed to the callback only while menuCategories has no value
        // yet. Once categories have been loaded, later reloads pass null.
        NgBossCallback<AppMenuCategoryDataTO> callback = new NgBossCallback<AppMenuCategoryDataTO>(menuCategories.getValue() == null ? this : null) {
            @Override
            public void onFailure(int code, String msg) {
                ERestaurantViewModel.this.postStatusCode(2);
                ELog.error("ERestaurantViewModel", msg);
            }

            @Override
            public void onSuccess(AppMenuCategoryDataTO appMenuCategoryDataTO) {
                // A null response, or one without admin menu data, is handled like a failure, so
                // menuCategories keeps its previous value.
                if (appMenuCategoryDataTO == null || appMenuCategoryDataTO.getAdminAppMenuDataTO() == null) {
                    ERestaurantViewModel.this.postStatusCode(2);
                    ELog.error("ERestaurantViewModel", "数据为空");
                    return;
                }
                menuCategories.setValue(appMenuCategoryDataTO.getAdminAppMenuDataTO());
            }
        };
        dataSource.fetchMenuCategories(callback);
    }
}

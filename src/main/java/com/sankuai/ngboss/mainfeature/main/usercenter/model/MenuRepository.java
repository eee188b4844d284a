package com.sankuai.ngboss.mainfeature.main.usercenter.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.main.model.RmsApi;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the app menu categories shown on the settings page.
 */
public class MenuRepository {

    /**
     * The menu page code asked for. The code names no page for the settings menu; this build's
     * choice is 6, the page the store settings read their menu categories from.
     */
    private static final int SETTINGS_MENU_PAGE_CODE = 6;

    /**
     * Loads the menu categories; a response without menu data gives an empty list.
     */
    public void loadMenu(NgBossCallback<List<MenuCategoryTO>> callback) {
        ServiceFactory.create(RmsApi.class)
                .getAppMenu(SETTINGS_MENU_PAGE_CODE)
                .compose(ResponseTransformer.asyncTransformer())
                .map(MenuRepository::extractMenuCategories)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private static List<MenuCategoryTO> extractMenuCategories(AppMenuCategoryDataTO data) {
        if (data.adminAppMenuDataTO != null && data.adminAppMenuDataTO.adminAppMenuCategoryTOs != null) {
            return data.adminAppMenuDataTO.adminAppMenuCategoryTOs;
        }
        return new ArrayList<>();
    }
}

/*
 * Requests the app menu from RmsApi with the argument 4, unwraps the response off the main thread
 * through the shared transformer, and reduces it to its list of menu categories. The list reaches
 * the caller's callback on the Android main thread, so the callback can touch views directly.
 */
package com.sankuai.ngboss.mainfeature.main.report.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.main.model.RmsApi;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReportCategoryModel {

    public void loadMenuCategories(NgBossCallback<List<MenuCategoryTO>>
                                           callback) {
        ServiceFactory.create(RmsApi.class)
            .getAppMenu(4)
            .compose(ResponseTransformer.asyncTransformer())
            .map(ReportCategoryModel::extractCategories)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * RxJava's map may not return null, so every missing level falls back to an empty list
     * instead; the response's own list is handed on as it is.
     */
    private static List<MenuCategoryTO> extractCategories(AppMenuCategoryDataTO to) throws Exception {
        // Yields an empty list when the response or its menu data is absent.
        if (to != null && to.adminAppMenuDataTO != null
                && to.adminAppMenuDataTO.adminAppMenuCategoryTOs != null) {
            return to.adminAppMenuDataTO.adminAppMenuCategoryTOs;
        } else {
            return new ArrayList<>();
        }
    }
}

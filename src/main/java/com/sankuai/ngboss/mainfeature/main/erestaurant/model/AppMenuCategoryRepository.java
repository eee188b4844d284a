/*
 * Loads the electronic restaurant's menu categories through RmsApi and passes the response to a
 * caller-supplied callback on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.main.model.RmsApi;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 电子餐厅类目信息数据中间层
 */

public class AppMenuCategoryRepository {

    /**
     * 加载电子餐厅类目列表
     */
    public void fetchMenuCategories(NgBossCallback<AppMenuCategoryDataTO> callback) {
        // Each call builds a new service proxy; the shared async transformer runs first, then
        // results move to the main thread so the callback can update views.
        ServiceFactory.create(RmsApi.class)
                .getAppMenu(3)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}

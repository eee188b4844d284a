/*
 * Sends batch dish edits to the server, with one method per request type. Every method builds its
 * request through a proxy from ServiceFactory, applies the shared async response transformer,
 * moves delivery to the Android main thread, and subscribes the caller's callback. Success and
 * failure therefore both reach the callback on the UI thread. The side-dish update is the only
 * call with a typed result; the others deliver Object.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.batch.model.api.DishBatchApi;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchOperateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSaleStateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideResponse;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UploadImageTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DishBatchModel {

    /**
     * 上传商品图片
     *
     * */
    public void uploadImage(UploadImageTO to, NgBossCallback<Object> callback) {

        // observeOn comes after compose, so the callback runs on the main thread whatever threads
        // the transformer chose upstream.
        getApi().uploadImage(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 批量操作商品
     *
     *
     * */
    public void batchOperate(BatchOperateTO to, NgBossCallback<Object> callback) {

        // The operation to perform is carried inside the request object; this method only forwards
        // it.
        getApi().batchOperate(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 更新加料
     *
     *
     * */
    public void updateSide(UpdateSideTO to, NgBossCallback<UpdateSideResponse> callback) {

        // This call yields an UpdateSideResponse body, which the callback receives typed rather
        // than as Object.
        getApi().updateSide(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
    }

    /**
     * 批量修改售卖状态(上架/下架)
     *
     *
     * */
    public void updateSaleState(UpdateSaleStateTO to, NgBossCallback<Object> callback) {

        // Sale-state changes (on or off sale) are sent as one request for all listed goods.
        getApi().updateSaleState(to)
               .compose(ResponseTransformer.asyncTransformer())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(callback);
    }

    /**
     * 删除商品
     *
     *
     * */
    public void deleteGoods(DeleteTO to, NgBossCallback<Object> callback) {

        // Deletion uses the common goods delete endpoint, and the callback receives no typed body.
        getApi().deleteGoods(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 更新分类
     *
     *
     * */
    public void updateCategory(UpdateCategoryTO to, NgBossCallback<Object> callback) {

        // The target category and the goods to move both come from the request object.
        getApi().updateCategory(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * A proxy is requested from ServiceFactory on every call.
     */
    private DishBatchApi getApi() {

        return ServiceFactory.create(DishBatchApi.class);
    }

}

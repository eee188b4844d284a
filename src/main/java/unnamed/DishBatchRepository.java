package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ng.common.network.rx.ResponseTransformer;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchOperateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateInventorySwitchTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateManualDiscountTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSaleStateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UploadImageTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateUnitTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateTagTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBarCodeRequestTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdatePrintTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBoxTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchDepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.api.DishBatchApi;

/**
 * 菜品批量编辑
 */
public class DishBatchRepository {

    /**
     * 更改菜品分类
     *
     * @param updateCategoryTO 更改菜品分类参数
     * @param callback         将结果返回通知UI
     */
    public void updateCategory(@NonNull UpdateCategoryTO updateCategoryTO, BaseCallback2<Object> callback) {
        // Every call applies the default scheduling transformer first, then observeOn the main
        // thread. Because observeOn comes last, callback results arrive on the main thread and can
        // update UI.
        getService().updateCategory(updateCategoryTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }


    /**
     * 删除菜品
     *
     * @param deleteTO 删除菜品的参数
     * @param callback 将结果返回通知UI
     */
    public void deleteItems(@NonNull DeleteTO deleteTO, BaseCallback2<Object> callback) {
        // Same scheduling as updateCategory: the result is delivered on the main thread.
        getService().deleteGoods(deleteTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜品批量操作
     *
     * @param batchOperateTO 批量操作的参数
     * @param callback       将结果返回通知UI
     */
    public void batchOperate(@NonNull BatchOperateTO batchOperateTO, BaseCallback2<Object> callback) {
        // Same scheduling as updateCategory: the result is delivered on the main thread.
        getService().batchOperate(batchOperateTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }
    /**
     * 菜品图片上传
     *
     * @param uploadImageTO 上传图片的参数
     * @param callback      将结果返回通知UI
     */
    public void uploadImage(@NonNull UploadImageTO uploadImageTO, BaseCallback2<Object> callback) {
        // Same scheduling as updateCategory: the result is delivered on the main thread.
        getService().uploadImage(uploadImageTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * 批量修改售卖状态
     *
     * @param updateSaleStateTO 菜品、状态及生效时间
     * @param callback          将结果返回通知UI
     */
    public void updateSaleState(@NonNull UpdateSaleStateTO updateSaleStateTO, BaseCallback2<Object> callback) {
        getService().updateSaleState(updateSaleStateTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Switches inventory management of the listed spus on or off.
     */
    public void updateInventorySwitch(@NonNull UpdateInventorySwitchTO to, BaseCallback2<Object> callback) {
        getService().updateInventorySwitch(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Allows or forbids manual discount on the listed spus.
     */
    public void updateManualDiscount(@NonNull UpdateManualDiscountTO to, BaseCallback2<Object> callback) {
        getService().updateManualDiscount(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Sets one unit on the listed spus.
     */
    public void updateUnit(@NonNull UpdateUnitTO to, BaseCallback2<Object> callback) {
        getService().updateUnit(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the tags of one type on the listed spus.
     */
    public void updateTag(@NonNull UpdateTagTO to, BaseCallback2<Object> callback) {
        getService().updateTag(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the barcodes of the listed skus.
     */
    public void updateBarCode(@NonNull UpdateBarCodeRequestTO to, BaseCallback2<Object> callback) {
        getService().updateBarCode(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the printers of the listed spus.
     */
    public void updatePrint(@NonNull UpdatePrintTO to, BaseCallback2<Object> callback) {
        getService().updatePrint(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the number or letter mnemonic codes of the listed spus.
     */
    public void updateMnemonicCodes(@NonNull UpdateMnemonicCodeTO to, BaseCallback2<UpdateMnemonicCodeResponseTO> callback) {
        getService().updateMnemonicCodes(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the methods of the listed spus (single or multiple choice, required, default per group).
     */
    public void updateMethod(@NonNull UpdateMethodTO to, BaseCallback2<Object> callback) {
        getService().updateMethod(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the lunch boxes of the listed dishes and combos.
     */
    public void updateBox(@NonNull UpdateBoxTO to, BaseCallback2<Object> callback) {
        getService().updateBox(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the department (or following the category) of the listed spus.
     */
    public void updateDepartment(@NonNull BatchDepartmentTO to, BaseCallback2<Object> callback) {
        getService().updateDepartment(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Batch setting of the tax rate (or following the category) of the listed spus.
     */
    public void updateTaxRate(@NonNull com.sankuai.ngboss.mainfeature.rate.model.BatchTaxRateTO to, BaseCallback2<Object> callback) {
        getService().updateTaxRate(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取服务实体
     */
    private DishBatchApi getService() {
        // Looked up from the registry on every call; no instance is kept here.
        return ServiceRegistry.getService(DishBatchApi.class);
    }


    /**
     * Batch setting of the prices of the listed skus.
     */
    public void updatePrices(@NonNull com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO to, BaseCallback2<Object> callback) {
        getService().updatePrices(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }
}

package com.sankuai.ngboss.mainfeature.dish.batch.model.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchOperateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSaleStateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideResponse;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSideTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UploadImageTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateTagTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBarCodeRequestTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdatePrintTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBoxTO;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchDepartmentTO;

import io.reactivex.Observable;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateInventorySwitchTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateManualDiscountTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateUnitTO;

/**
 * Uses the same "rmsAPI" key as DishAssociationApi. All paths are relative to the service that key
 * selects.
 */
@UniqueKey("rmsAPI")
public interface DishBatchApi {


    /**
     * 更新商品图片
     *
     *
     * */
    @POST("/api/v1/goods/poi/goods/batchupload-img")
    Observable<ApiResponse2<Object>> uploadImage(@Body UploadImageTO to);


    /**
     * 批量操作商品
     *
     *
     * */
    @POST("/api/v1/goods/poi/spu/batch-operate")
    Observable<ApiResponse2<Object>> batchOperate(@Body BatchOperateTO to);

    /**
     * 更新加料
     *
     *
     * */
    @POST("/api/v1/goods/poi/goods_update_sidespu_config")
    Observable<ApiResponse2<UpdateSideResponse>> updateSide(@Body UpdateSideTO to);


    /**
     * Batch update of sale status, covering both listing and delisting.
     */
    @POST("/api/v1/goods/poi/goods/batchupdate-goods-status")
    Observable<ApiResponse2<Object>> updateSaleState(@Body UpdateSaleStateTO to);


    /**
     * 删除商品
     *
     *
     * */
    @POST("/api/v1/goods/common/poi/goods/delete")
    Observable<ApiResponse2<Object>> deleteGoods(@Body DeleteTO to);

    /**
     * 修改分类
     *
     *
     * */
    @POST("/api/v1/goods/poi/goods/batchupdate-goods-category")
    Observable<ApiResponse2<Object>> updateCategory(@Body UpdateCategoryTO to);

    /**
     * Batch switch of inventory management for the listed spus. The path is this build's choice:
     * the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-manage-inventory")
    Observable<ApiResponse2<Object>> updateInventorySwitch(@Body UpdateInventorySwitchTO to);

    /**
     * Batch switch of manual discount for the listed spus. The path is this build's choice: the
     * code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-manual-discount")
    Observable<ApiResponse2<Object>> updateManualDiscount(@Body UpdateManualDiscountTO to);

    /**
     * Batch change of the unit of the listed spus. The path is this build's choice: the code
     * states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-unit")
    Observable<ApiResponse2<Object>> updateUnit(@Body UpdateUnitTO to);

    /**
     * Batch setting of the tags of one type on the listed spus. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-tag")
    Observable<ApiResponse2<Object>> updateTag(@Body UpdateTagTO to);

    /**
     * Batch setting of the barcodes of the listed skus. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/sku/batchupdate-barcode")
    Observable<ApiResponse2<Object>> updateBarCode(@Body UpdateBarCodeRequestTO to);

    /**
     * Batch setting of the printers of the listed spus. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-print")
    Observable<ApiResponse2<Object>> updatePrint(@Body UpdatePrintTO to);

    /**
     * Batch setting of the number or letter mnemonic codes of the listed spus. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-mnemonic-code")
    Observable<ApiResponse2<UpdateMnemonicCodeResponseTO>> updateMnemonicCodes(@Body UpdateMnemonicCodeTO to);

    /**
     * Batch setting of the methods of the listed spus (single or multiple choice, required, default per group). The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-method")
    Observable<ApiResponse2<Object>> updateMethod(@Body UpdateMethodTO to);

    /**
     * Batch setting of the lunch boxes of the listed dishes and combos. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/goods/batchupdate-box")
    Observable<ApiResponse2<Object>> updateBox(@Body UpdateBoxTO to);

    /**
     * Batch setting of the department (or following the category) of the listed spus. The path is this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-department")
    Observable<ApiResponse2<Object>> updateDepartment(@Body BatchDepartmentTO to);

    /**
     * Batch setting of the tax rate (or following the category) of the listed spus. The path is
     * this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/spu/batchupdate-tax-rate")
    Observable<ApiResponse2<Object>> updateTaxRate(@Body com.sankuai.ngboss.mainfeature.rate.model.BatchTaxRateTO to);

    /**
     * Batch setting of the sale, cost, member and other prices of the listed skus. The path is
     * this build's choice: the code states none.
     */
    @POST("/api/v1/goods/poi/sku/batchupdate-price")
    Observable<ApiResponse2<Object>> updatePrices(@Body com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO to);
}

/*
 * Declares three HTTP endpoints under /api/v1 that return RxJava 2 Observables of results wrapped
 * in ApiResult4, two of them POSTs with a body and one a GET with a query parameter.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutBindinfoTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutDishMergeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutImportStatusTO;

/**
 * The "rmsAPI" key is also one of the two strings that normalizeApiKey handles.
 */
@UniqueKey("rmsAPI")
public interface SellOutDishApi {

    // 查询外卖估清菜品分类和菜品列表
    @POST("/api/v1/goods/poi/wmgoods/list")
    io.reactivex.Observable<ApiResult4<SellOutDishCategoriesTO>> fetchSellOutDishes(@Body SellOutDishRequest request);

    /**
     * Posts the merge request as the body and emits the import status result.
     */
    @POST("/api/v1/goods/poi/wmgoods/batchimport")
    io.reactivex.Observable<ApiResult4<SelloutImportStatusTO>> importSellOutDishes(@Body SelloutDishMergeRequest request);

    /**
     * business is sent as a query parameter; for example, business 1 requests
     * ...bindInfo-bindparams?business=1.
     */
    @GET("/api/v1/dock/poi/mt-business/bindInfo-bindparams")
    io.reactivex.Observable<ApiResult4<SelloutBindinfoTO>> fetchBindInfo(@Query("business") int business);
}

/*
 * Declares the lunch-box endpoints under the rmsAPI key: list, detail, create, edit binding,
 * reorder and delete. Each call returns an RxJava Observable of an ApiResult4 wrapper. Request
 * bodies are the annotated transfer objects, and detail takes its id from the path.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishLunchBoxSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;

@UniqueKey("rmsAPI")
public interface LunchBoxApi {

    @POST("/api/v2/goods/poi/box/edit-bind")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> editBind(@Body LunchBoxTO req);

    @GET("/api/v1/goods/poi/box/list")
    io.reactivex.Observable<ApiResult4<LunchBoxListTO>> listLunchBoxes();

    @POST("/api/v2/goods/poi/box/create")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> createLunchBox(@Body LunchBoxTO requestTO);

    @POST("/api/v1/goods/poi/box/rank")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> rankLunchBoxes(@Body DishLunchBoxSortTO sortTO);

    @GET("/api/v2/goods/poi/box/{id}")
    io.reactivex.Observable<ApiResult4<LunchBoxDetailTO>> getLunchBoxDetail(@Path("id") long id, @Query("printv2") boolean defaultPrint);

    @POST("/api/v2/goods/poi/box/delete")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> deleteLunchBox(@Body DeleteLunchBoxTo to);
}

/*
 * Declares the HTTP endpoints for banquet menus as an annotated client interface: fetch a detail
 * by id, create, edit, remove, reorder, calculate price percentages, list menus under second-level
 * categories, and read pushed (received) menu details and lists. Every method returns an RxJava
 * Observable of ApiResult4 wrapping the typed response, with request data carried either in the
 * path or as a JSON body.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteBanquetMenuReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuListReqTO;

import org.jetbrains.annotations.NotNull;

/**
 * Every endpoint here shares the rmsAPI key given through the interface-level UniqueKey
 * annotation.
 */
@UniqueKey("rmsAPI")
public interface BanquetMenuApi2 {

    /**
     * The id argument fills the {id} segment, so id 42 requests
     * /api/v1/goods/poi/banquet/detail/42.
     */
    @GET("/api/v1/goods/poi/banquet/detail/{id}")
    @NotNull
    io.reactivex.Observable<ApiResult4<BanquetMenuTO>> getBanquetMenuDetail(@Path("id") long id);

    @POST("/api/v1/goods/poi/banquet/edit")
    @NotNull
    io.reactivex.Observable<ApiResult4<EditResultTO>> editBanquetMenu(@Body @NotNull BanquetMenuTO banquetMenu);

    /**
     * Both pushed-menu reads use POST and carry their query in the request body rather than the
     * path.
     */
    @POST("/api/v1/goods/poi/menu/receive/detail")
    @NotNull
    io.reactivex.Observable<ApiResult4<PushBanquetMenuDetailTO>> getPushBanquetMenuDetail(@Body @NotNull PushBanquetMenuDetailReqTO request);

    @POST("/api/v1/goods/poi/menu/receive/list")
    @NotNull
    io.reactivex.Observable<ApiResult4<PushBanquetMenuList>> getPushBanquetMenuList(@Body @NotNull PushBanquetMenuListReqTO request);

    /**
     * The response is typed as Object, so a reorder yields no structured payload beyond the
     * ApiResult4 wrapper.
     */
    @POST("/api/v1/goods/poi/banquet/rank")
    @NotNull
    io.reactivex.Observable<ApiResult4<Object>> rankBanquetMenu(@Body @NotNull BanquetMenuSortRequest request);

    /**
     * Uses the v2 prefix, as does the second-category listing below; the other endpoints use v1.
     */
    @POST("/api/v2/goods/poi/banquet/calc-percent")
    @NotNull
    io.reactivex.Observable<ApiResult4<BanquetMenuPriceRespTO>> calcBanquetMenuPercent(@Body @NotNull BanquetMenuPriceReqTO request);

    @GET("/api/v2/goods/poi/banquet/list-within-second-category")
    @NotNull
    io.reactivex.Observable<ApiResult4<BanquetMenuListTO>> listBanquetMenuWithinSecondCategory();

    @POST("/api/v1/goods/poi/banquet/remove")
    @NotNull
    io.reactivex.Observable<ApiResult4<DeleteResultTO>> removeBanquetMenu(@Body @NotNull DeleteBanquetMenuReqTO request);

    /**
     * Create takes the same BanquetMenuTO body as edit but answers with a CeateResultTO.
     */
    @POST("/api/v1/goods/poi/banquet/create")
    @NotNull
    io.reactivex.Observable<ApiResult4<CeateResultTO>> createBanquetMenu(@Body @NotNull BanquetMenuTO banquetMenu);
}

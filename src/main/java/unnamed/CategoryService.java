package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PageTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * Display-category endpoints (the same paths as DisplayCategoryApi), answering in ApiResult4 for
 * {@link DisplayCategoryRepository}.
 */
@UniqueKey("rmsAPI")
public interface CategoryService {

    @GET("/api/v2/goods/poi/display-categories/list")
    Observable<ApiResult4<DisplayCategoryList>> getDisplayCategoryList(@Query("level") Integer level,
            @Query("parentId") Long parentId, @Query("categoryGroupCode") Long categoryGroupCode);

    @GET("/api/v2/goods/poi/display-categories/{id}")
    Observable<ApiResult4<DisplayCategoryDetailTO>> getDisplayCategoryDetail(@Path("id") Long id,
            @Query("needSpuDetail") Integer needSpuDetail);

    @POST("/api/v2/goods/poi/display-categories/config/list")
    Observable<ApiResult4<List<EndPointSetting>>> getEndPointSettings(@Body PageTO page);

    @POST("/api/v2/goods/poi/display-categories/poi-config")
    Observable<ApiResult4<BooleanApiResponse>> updateDisplayCategorySetting(@Body DisplayCategorySettingRequestTO request);

    @POST("/api/v2/goods/poi/display-categories/edit")
    Observable<ApiResult4<BooleanApiResponse>> editDisplayCategory(@Body EditDisplayCategoryRequestTO request);

    @POST("/api/v2/goods/poi/category-groups/list")
    Observable<ApiResult4<List<DisplayCategoryGroupItem>>> getDisplayCategoryGroups(@Body DisplayCategoryGroupRequestTO request);

    @POST("/api/v2/goods/poi/display-categories/create")
    Observable<ApiResult4<BooleanApiResponse>> createDisplayCategory(@Body CreateDisplayCategoryRequestTO request);

    @POST("/api/v2/goods/poi/display-categories/batch-bind-goods")
    Observable<ApiResult4<BooleanApiResponse>> batchBindGoods(@Body BatchBindGoodsRequestTo request);

    @POST("/api/v2/goods/poi/display-categories/remove")
    Observable<ApiResult4<RemoveCategoryResultTO>> removeDisplayCategory(@Body DisplayCategoryRemoveRequestTO request);

    @GET("/api/v2/goods/poi/display-categories/tree")
    Observable<ApiResult4<List<DishCategoryTO>>> getDishCategories(@Query("categoryGroupCode") int categoryGroupCode,
            @Query("orgType") Integer orgType, @Query("parentIds") List<Long> parentIds,
            @Query("categoryIds") List<Long> categoryIds);

    @POST("/api/v2/goods/poi/spu/no-display-category-rel")
    Observable<ApiResult4<NoDisplayResponseTo>> getNoDisplayItems(@Body NoDisplayRequestTo request);
}

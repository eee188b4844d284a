/*
 * Declares a Retrofit-style GET endpoint, tagged with the rmsAPI key, that returns goods-name
 * suggestions for a keyword as an RxJava Observable of a wrapped result.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssociationTO;

@UniqueKey("rmsAPI")
public interface DishNameSuggestApi {

    /**
     * 商品名联想词
     *
     * @param keyWord 商品名关键字
     * @param size    查询返回大小
     */
    @GET("/api/v1/goods/common/goods/name-suggest")
    io.reactivex.Observable<ApiResult4<DishAssociationTO>> suggestNames(@Query("keyWord") String keyWord, @Query("size") Integer size);
}

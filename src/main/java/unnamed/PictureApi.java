/*
 * Declares one GET call that fetches pictures by keyword, with page size and page number as query
 * parameters, and returns an Observable of the wrapped PictureResponse.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@UniqueKey("rmsAPI")
public interface PictureApi {
    @NotNull
    @GET("/api/v1/goods/common/picture-new")
    io.reactivex.Observable<ApiResult4<PictureResponse>> fetchPictures(@Nullable @Query("keyWord") String keyword, @Query("pageSize") int pageSize, @Query("pageNo") int pageNum);
}

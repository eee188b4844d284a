/*
 * Service interface for dish photo recognition. One call parses a picture into recognised dishes,
 * and the other stores a recognition record. Each returns an RxJava Observable wrapping the body
 * in ApiResult4.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecordResultTO;

/**
 * parsePicture returns a RecognizeDishListTO, the same type addPicture takes as its body, so a
 * parse result can be posted back as a record. The parse path is v1 and the add path is v2.
 */
@UniqueKey("rmsAPI")
public interface RecognizeDishApi {

    /**
     * 创建识别记录
     */
    @POST("/api/v2/goods/poi/spu/picture-add")
    io.reactivex.Observable<ApiResult4<RecordResultTO>> addPicture(@Body RecognizeDishListTO imageAddReq);

    /**
     * 拍照识别多个菜品
     */
    @POST("/api/v1/goods/poi/spu/picture-parse")
    io.reactivex.Observable<ApiResult4<RecognizeDishListTO>> parsePicture(@Body RecognizeTO imageParseReq);

}

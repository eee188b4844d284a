package com.sankuai.ngboss.mainfeature.dish.photo.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecordResultTO;

import io.reactivex.Observable;

/**
 * 菜谱图片识别。
 */
@UniqueKey("rmsAPI")
public interface RecognizeService {
    // 食物识别
    @POST("/api/v1/goods/poi/spu/picture-parse")
    Observable<ApiResponse2<RecognizeDishListTO>> parsePicture(@Body RecognizeTO recognizeBean);

    // 已识别的菜品信息的上报
    @POST("/api/v2/goods/poi/spu/picture-add")
    Observable<ApiResponse2<RecordResultTO>> addPictureSpus(@Body RecognizeDishListTO recognizedDishList);
}

package com.sankuai.ngboss.mainfeature.dish.photo.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.VoiceRecordDishBean;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.VoiceResponseBean;

import io.reactivex.Observable;

/**
 * 语音录入服务。
 */
@UniqueKey("rmsAPI")
public interface VoiceRecordService {
    // 语音识别
    @POST("/api/v2/goods/poi/spu/voice-add")
    Observable<ApiResponse2<VoiceResponseBean>> addVoiceDishes(@Body VoiceRecordDishBean voiceRecordDishBean);
}

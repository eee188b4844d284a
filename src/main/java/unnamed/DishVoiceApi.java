package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.VoiceRecordDishBean;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.VoiceResponseBean;

/**
 * 菜品语音接口
 */
@UniqueKey("rmsAPI")
public interface DishVoiceApi {

    /**
     * 新增菜品语音
     *
     * @param voiceRecordDishBean 新增语音参数
     * @return 新增成功后返回的语音信息
     */
    @POST("/api/v2/goods/poi/spu/voice-add")
    io.reactivex.Observable<ApiResponse2<VoiceResponseBean>> addVoiceRecord(@Body VoiceRecordDishBean voiceRecordDishBean);
}

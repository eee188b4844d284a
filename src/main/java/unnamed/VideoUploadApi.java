/*
 * Retrofit-style service that sends a PUT to a full URL given per call, with the body written by a
 * BodyWriter, and emits the response body through an RxJava Observable.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.PUT;
import com.sankuai.ng.retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;

@UniqueKey("upload_video")
public interface VideoUploadApi {

    /**
     * 上传视频
     *
     * @param uploadUrl 上传路径
     * @param writer    内容
     * @return 结果
     */
    @PUT
    @NotNull
    io.reactivex.Observable<ResponseBody> uploadVideo(
            @Url @NotNull String uploadUrl, @Body @NotNull BodyWriter writer);
}

package unnamed;

import com.sankuai.meituan.retrofit2.Response;

/**
 * 网络请求回调
 */
public interface NetworkCallback2 {

    /**
     * 成功
     */
    void onSuccess(Response response);

    /**
     * 失败
     */
    void onError(Throwable throwable);
}

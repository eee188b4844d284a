package unnamed;

import com.meituan.msi.api.ApiRequest;

/**
 * API 拦截器
 */
public interface ApiInterceptor<T> {

    /**
     * pre-process
     *
     * @param request 请求参数
     */
    void prepare(ApiRequest<?> request);

    /**
     * post-process
     *
     * @param request 请求参数
     * @param arg     处理对象
     */
    T transform(ApiRequest<?> request, T arg);
}

package unnamed;

/**
 * Receives the outcome of one request: a result with its input and tag, a status with its
 * exception, or any other error.
 */
public interface ResultCallback9<C, S, R> {

    /**
     * 接口成功返回结果回调
     *
     * @param result      需要处理的数据
     * @param originInput 本次请求的原输入
     * @param requestTag  本次请求的tag
     */
    void onResult(R result, C originInput, int requestTag);

    /**
     * 接口错误返回情况
     *
     * @param result      错误code和提示文字
     * @param error       原判断异常
     */
    void onStatus(S result, BaseApiException error);

    /**
     * 其他系统异常
     */
    void onError(Throwable error);

    /**
     * 附上callback和控制器状态的connector
     */
    interface Connector<C, S, R> {
        void attach(ResultCallback9<C, S, R> callback);
    }
}

package unnamed;

import com.meituan.android.mrn.base.service.babel.MrnBabelReportParam;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParamExtra;

/**
 * mrn.babel.report api的调用包装类
 */
public class MrnBabelReporter {
    /**
     * 不带回调地调用 mrn.babel.report
     *
     * @param param 请求参数
     * @param <E>   extra的类型
     */
    public static <E extends MrnBabelReportParamExtra> void report(MrnBabelReportParam<E> param) {
        // With a null callback the response is not delivered to any caller.
        reportWithCallback(param, null);
    }

    /**
     * 调用 mrn.babel.report，结果通过回调返回
     *
     * @param param    请求参数
     * @param <D>      响应 data 字段的类型
     * @param <E>      extra的类型
     * @param callback 回调
     */
    public static <D, E extends MrnBabelReportParamExtra> void reportWithCallback(MrnBabelReportParam<E> param, ResponseCallback<StatusCode<D>> callback) {
        // Both methods send through this api name, so changing it redirects every report.
        MrnBabelRequester.request("mrn.babel.report", param, callback);
    }
}

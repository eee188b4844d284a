/*
 * Reduces map request outcomes to one onResult(result, code) hook. Each failure and each non-200
 * response is first reported to the monitor with this callback's tag and payload. It is then
 * delivered as a null result with an error code. Exceptions are sorted by their cause: HTTP status
 * errors go through the error-code mapper, I/O errors become 1810, and anything else becomes 1890.
 */
package unnamed;

import com.sankuai.meituan.mapfoundation.starship.c;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;

import java.io.IOException;
import java.util.Map;

/**
 * @Description 统一对请求回调进行处理
 */
abstract class MapRequestCallback<R> implements c.c_2<R> {
    private final String tag;
    private final Object payload;

    MapRequestCallback(String str, Object obj) {
        this.tag = str;
        this.payload = obj;
    }

    @Override
    public void onFailure(Exception e) {
        MTMapException mapException;
        Throwable cause = e.getCause();
        // Only the cause is checked, not e itself, so an IOException passed in directly with no
        // cause lands in the 1890 branch.
        if (!(cause instanceof HttpStatusException)) {
            if (!(cause instanceof IOException)) {
                mapException = new MTMapException(1890, "", e.toString());
            } else {
                mapException = new MTMapException(1810, "", e.toString());
            }
        } else {
            HttpStatusException exception = (HttpStatusException) cause;
            int mapErrorCode = MapErrorCodeMapper.mapErrorCode(exception.getStatusCode());
            mapException = new MTMapException(mapErrorCode, "", exception.getErrorMessage());
        }
        MapRequestMonitor.reportError(this.tag, this.payload, mapException);
        onResult(null, mapException.getCode());
    }

    /**
     * 成功的回调，并对结果进行统一的处理<br/>
     * statusCode 不等于 200 时以 null 结果和错误码回调 onResult
     *
     * @param statusCode 结果的状态码
     * @param head       结果的请求头
     * @param response   具体的结果
     */
    @Override
    public void onResponse(int statusCode, Map<String, Object> head, R response) {
        if (statusCode != 200) {
            MTMapException mapException = new MTMapException(statusCode);
            MapRequestMonitor.reportError(this.tag, this.payload, mapException);
            onResult(null, mapException.getCode());
            return;
        }
        // On success the code still goes through the mapper with 200 instead of a fixed constant.
        onResult(response, MapErrorCodeMapper.mapErrorCode(statusCode));
    }

    /**
     * 统一的结果回调
     *
     * @param result 具体的结果
     * @param code   错误码
     */
    protected abstract void onResult(R result, int code);
}

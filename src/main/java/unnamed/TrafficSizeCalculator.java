/*
 * Estimates request and response sizes in bytes. A request counts body, headers and URL, and a
 * response counts body and headers. Any failure is printed, and the size counted so far is
 * returned.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.io.InputStream;
import java.util.Map;

/**
 * 估算请求和响应的字节数（body + headers，请求另加 url）
 */
public class TrafficSizeCalculator {

    private static int byteCount(Map<String, String> hearders){
        if (hearders == null || hearders.size() == 0) {
            return 0;
        }
        StringBuilder buildHeaders = new StringBuilder();
        for (String key : hearders.keySet()) {
            buildHeaders.append(key);
            buildHeaders.append(hearders.get(key));
        }
        // Keys and values are joined without separators and encoded in the platform default
        // charset, so {a=bc} counts as 3 bytes.
        return buildHeaders.toString().getBytes().length;
    }

    public static int requestSize(Request request){
        if(request == null){
            return 0;
        }

        int size = 0;
        try {
            InputStream inputStream = request.input();
            // 重置可能已被读取过的stream
            if (inputStream != null && inputStream.markSupported()) {
                inputStream.reset();
            }
            // available() is an estimate of readable bytes, not a guaranteed body length.
            size += inputStream != null ? inputStream.available() : 0;
            size += byteCount(request.headers()) + request.url().getBytes().length;
        } catch (Throwable t){
            t.printStackTrace();
        }
        return size;
    }

    public static int responseSize(Response response){
        if(response == null){
            return 0;
        }

        int size = 0;
        try {
            size += response.result() != null ? response.result().length : 0;
            size += byteCount(response.headers());
        } catch (Throwable t){
            t.printStackTrace();
        }
        return size;
    }
}

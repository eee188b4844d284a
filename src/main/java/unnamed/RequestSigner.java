package unnamed;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 请求加签接口
 */
public interface RequestSigner {
    /**
     * 根据请求内容生成签名
     */
    String sign(int method, String url, String timestamp, Map<String, Object> urlParams
            , Map<String, Object> postMap, Map<String, String> headers, JsonObject body, String key);
}

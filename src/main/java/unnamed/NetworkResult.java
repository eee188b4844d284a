/*
 * Holds one network response: status code, type, message, raw body bytes, a parsed data object,
 * headers and a cached flag; only type and message are writable from outside.
 */
package unnamed;

import java.util.HashMap;

public class NetworkResult {

    private int code;//响应码
    public int type;//响应类型

    public String message;//响应信息
    private byte[] body;//响应体
    private Object data;//响应实体对象
    private HashMap<String, String> headers;//响应报头
    private boolean cached;//响应是否缓存

    public Object getData() {
        return data;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public boolean isCached() {
        return cached;
    }

    public byte[] getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }
}

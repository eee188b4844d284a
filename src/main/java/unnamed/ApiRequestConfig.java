package unnamed;

import java.util.Map;

/**
 * ApiRequest配置类
 */
public abstract class ApiRequestConfig {
    /**
     * 获取接口调用方法
     *
     * @return 返回接口调用的方法
     */
    public abstract String getMethodName();

    /**
     * 获取协议类型名称
     *
     * @return 返回协议类型
     */
    public abstract String getProtocol();

    /**
     * 获取要进行调用的地址
     *
     * @return 地址
     */
    public abstract String getHost();

    /**
     * 获取接口路径
     *
     * @return 接口路径
     */
    public abstract String getPath();

    /**
     * 接口超时时间
     *
     * @return 超时时间
     */
    public abstract long getTimeout();

    /**
     * 依赖的session key
     */
    public abstract String getSessionKey();

    /**
     * 获取业务类型
     *
     * @return 业务类型
     */
    public abstract String getBizType();

    /**
     * 获取额外信息
     *
     * @return 返回额外信息
     */
    public String getExtraInfo() {
        // Defaults to an empty string, not null.
        return "";
    }

    /**
     * 获取请求头
     *
     * @return 请求头
     */
    public Map<String, String> getHeaders() {
        // Null means no extra headers. Callers must accept null here, not only an empty map.
        return null;
    }

    /**
     * 获取接口别名
     *
     * @return 接口别名
     */
    public String getAlias() {
        // Null means the request has no alias.
        return null;
    }

    /**
     * 是否可重试
     *
     * @return 是否可重试
     */
    public boolean isRetryable() {
        // Retrying is allowed unless a subclass overrides this.
        return true;
    }

    /**
     * 是否使用压缩
     *
     * @return 返回是否使用压缩
     */
    public abstract boolean isCompressed();

    /**
     * 是否进行加密
     *
     * @return 是否进行加密
     */
    public boolean isSecure() {
        // Requests are neither encrypted nor cached unless a subclass overrides these.
        return false;
    }

    /**
     * 是否可缓存
     *
     * @return 是否可以缓存
     */
    public boolean isCacheable() {
        return false;
    }

    /**
     * 获取策略失败重试策略
     *
     * @return 重试策略
     */
    public abstract RequestRetryPolicy getRetryPolicy();

    /**
     * 获取回调监听工厂
     */
    public abstract Call4.CallFactory getListener();
}

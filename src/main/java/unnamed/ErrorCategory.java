package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The kind of a failed KMP API call, with the text shown when the server gives none
 * (see KmpApiException.getDisplayMessage).
 */
public enum ErrorCategory {
    NONE(""),
    BUSINESS("请求失败，请稍后重试"),
    NETWORK("网络连接错误，稍候重试"),
    LOGIN_INVALID("登录已失效，请重新登录"),
    PERMISSION_DENIED("暂无权限"),
    CONFIG_ERROR("配置错误"),
    VERSION("当前版本过低，请升级"),
    DISK_FULL("存储空间不足，请清理后重试"),
    NEED_BUY("该功能需购买后使用");

    @NotNull
    private final String description;

    ErrorCategory(@NotNull String description) {
        this.description = description;
    }

    /**
     * The text shown for this kind of failure.
     */
    @NotNull
    public final String getDescription() {
        return description;
    }

    /**
     * Same as {@link #getDescription()}.
     */
    @NotNull
    public final String getMessage() {
        return description;
    }
}

/*
 * Enumerates live-stream player states, each pairing a numeric code with a Chinese prompt message
 * for display.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LiveStatus {
    /**
     * Codes run 0 through 6, each equal to the constant's position in declaration order.
     */
    NORMAL(0, "正常"),
    LOADING(1, "加载中..."),
    LOADING_ERROR(2, "加载失败，点击刷新"),
    NO_MATCH(3, "播放器与机型不匹配"),
    NO_WIFI(4, "正在使用非Wi-Fi，请注意流量消耗"),
    UPGRADE(5, "设备升级中，无法观看实时直播"),
    OFFLINE(6, "设备已离线,无法观看实时直播");

    private final int code;

    @NotNull
    private final String message;

    LiveStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @NotNull
    public final String getMessage(){
        return message;
    }

    public final int getCode(){
        return code;
    }
}
